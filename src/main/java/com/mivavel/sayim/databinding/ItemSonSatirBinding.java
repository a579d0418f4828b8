/*
 * Binds the item_son_satir row layout, a LinearLayout root with four TextViews, to typed fields.
 * inflate creates the views and passes the root to bind. bind finds tvKod, tvMiktar, tvSyncIkon
 * and tvUrun by id before building the binding through its private constructor. Once an instance
 * exists, all four fields are non-null. A missing id makes bind throw a NullPointerException
 * carrying that id's resource name.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavel.sayim.R;

public final class ItemSonSatirBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, as a LinearLayout because bind casts the root to that class.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvKod;
    @NonNull public final TextView tvMiktar;
    @NonNull public final TextView tvSyncIkon;
    @NonNull public final TextView tvUrun;

    private ItemSonSatirBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKod,
            @NonNull TextView tvMiktar, @NonNull TextView tvSyncIkon, @NonNull TextView tvUrun) {
        this.rootView = rootView;
        this.tvKod = tvKod;
        this.tvMiktar = tvMiktar;
        this.tvSyncIkon = tvSyncIkon;
        this.tvUrun = tvUrun;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSonSatirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSonSatirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater; addView below handles it, so the same root
        // reaches bind in both cases, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_son_satir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSonSatirBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is written before each lookup, so a break leaves it on the first missing view; for
        // example, if tvSyncIkon is absent, tvKod and tvMiktar pass and id holds R.id.tvSyncIkon.
        missingId: {
            id = R.id.tvKod;
            TextView tvKod = ViewBindings.findChildViewById(rootView, id);
            if (tvKod == null) {
                break missingId;
            }

            id = R.id.tvMiktar;
            TextView tvMiktar = ViewBindings.findChildViewById(rootView, id);
            if (tvMiktar == null) {
                break missingId;
            }

            id = R.id.tvSyncIkon;
            TextView tvSyncIkon = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncIkon == null) {
                break missingId;
            }

            id = R.id.tvUrun;
            TextView tvUrun = ViewBindings.findChildViewById(rootView, id);
            if (tvUrun == null) {
                break missingId;
            }

            // Reached only when all four views were found; a root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new ItemSonSatirBinding((LinearLayout) rootView, tvKod, tvMiktar, tvSyncIkon,
                    tvUrun);
        }
        // Only reached by a break; getResourceName converts the failing int id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
