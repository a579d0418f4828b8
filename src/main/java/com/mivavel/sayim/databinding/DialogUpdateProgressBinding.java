/*
 * Turns the update-progress dialog layout into typed view references. inflate builds the tree from
 * R.layout.dialog_update_progress and passes its root to bind. bind looks up one ProgressBar and
 * five TextViews by id and stores them in final fields. The constructor is private and bind is its
 * only caller, so every field is non-null once an instance exists. Callers write progress, percent
 * and byte texts straight into these fields, and a layout missing any required id fails inside
 * bind instead of yielding a half-filled binding.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavel.sayim.R;

/**
 * Güncelleme ilerleme diyaloğunun XML binding'i: progress bar, yüzde, bytes counter,
 * ipucu, başlık ve sürüm metinleri.
 */
public final class DialogUpdateProgressBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the
     * inflated root to that class.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ProgressBar progressUpdate;
    @NonNull public final TextView tvUpdateBytes;
    @NonNull public final TextView tvUpdateHint;
    @NonNull public final TextView tvUpdatePct;
    @NonNull public final TextView tvUpdateTitle;
    @NonNull public final TextView tvUpdateVersion;

    /**
     * Runs only after bind has found all six views, so it just copies non-null references.
     */
    private DialogUpdateProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressUpdate,
            @NonNull TextView tvUpdateBytes,
            @NonNull TextView tvUpdateHint,
            @NonNull TextView tvUpdatePct,
            @NonNull TextView tvUpdateTitle,
            @NonNull TextView tvUpdateVersion) {
        this.rootView = rootView;
        this.progressUpdate = progressUpdate;
        this.tvUpdateBytes = tvUpdateBytes;
        this.tvUpdateHint = tvUpdateHint;
        this.tvUpdatePct = tvUpdatePct;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateVersion = tvUpdateVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not resolved against any container;
        // the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens explicitly below, so
        // the same root object reaches bind either way; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the first view not
        // found; for example, if tvUpdateHint is absent, progressUpdate and tvUpdateBytes pass and
        // id still holds R.id.tvUpdateHint when control jumps past the block.
        missingId: {
        id = R.id.progressUpdate;
        ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
        if (progressUpdate == null) break missingId;
        id = R.id.tvUpdateBytes;
        TextView tvUpdateBytes = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateBytes == null) break missingId;
        id = R.id.tvUpdateHint;
        TextView tvUpdateHint = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateHint == null) break missingId;
        id = R.id.tvUpdatePct;
        TextView tvUpdatePct = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdatePct == null) break missingId;
        id = R.id.tvUpdateTitle;
        TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateTitle == null) break missingId;
        id = R.id.tvUpdateVersion;
        TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateVersion == null) break missingId;
        // The cast requires the layout root to be a LinearLayout; any other root class ends in
        // ClassCastException, not the missing-view message.
        return new DialogUpdateProgressBinding((LinearLayout) rootView, progressUpdate,
                tvUpdateBytes, tvUpdateHint, tvUpdatePct, tvUpdateTitle, tvUpdateVersion);
        }
        // Reached only through a break; getResourceName turns the int id into its readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
