/*
 * Gives typed access to the views of the item_cihaz card layout, one ImageView and three TextViews
 * under a MaterialCardView root. inflate creates the tree and forwards its root to bind, which
 * resolves every child by id in a fixed order and only then calls the private constructor. A
 * binding therefore never holds a null field, and a layout without one of these ids raises a
 * NullPointerException naming that id.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivavel.sayim.R;

public final class ItemCihazBinding implements ViewBinding {
    /**
     * Returned by getRoot as MaterialCardView so callers can use card methods on it without
     * casting.
     */
    @NonNull private final MaterialCardView rootView;
    @NonNull public final ImageView ivStatusIcon;
    @NonNull public final TextView tvCihazKod;
    @NonNull public final TextView tvCihazTnm;
    @NonNull public final TextView tvDurum;

    private ItemCihazBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivStatusIcon,
            @NonNull TextView tvCihazKod, @NonNull TextView tvCihazTnm, @NonNull TextView tvDurum) {
        this.rootView = rootView;
        this.ivStatusIcon = ivStatusIcon;
        this.tvCihazKod = tvCihazKod;
        this.tvCihazTnm = tvCihazTnm;
        this.tvDurum = tvDurum;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCihazBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCihazBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of the inflater call and done by addView below, so the root handed
        // to bind is the inflated card itself whether or not it was attached; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cihaz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCihazBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order ivStatusIcon, tvCihazKod, tvCihazTnm, tvDurum; id is set before
        // each one, so if tvCihazTnm is missing, id still holds R.id.tvCihazTnm at the break and
        // the message names it.
        missingId: {
            id = R.id.ivStatusIcon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusIcon == null) {
                break missingId;
            }

            id = R.id.tvCihazKod;
            TextView tvCihazKod = ViewBindings.findChildViewById(rootView, id);
            if (tvCihazKod == null) {
                break missingId;
            }

            id = R.id.tvCihazTnm;
            TextView tvCihazTnm = ViewBindings.findChildViewById(rootView, id);
            if (tvCihazTnm == null) {
                break missingId;
            }

            id = R.id.tvDurum;
            TextView tvDurum = ViewBindings.findChildViewById(rootView, id);
            if (tvDurum == null) {
                break missingId;
            }

            // Only reached when all four lookups returned views; the cast fails with
            // ClassCastException if the layout root is not a MaterialCardView.
            return new ItemCihazBinding((MaterialCardView) rootView, ivStatusIcon, tvCihazKod,
                    tvCihazTnm, tvDurum);
        }
        // Runs only after a break; the readable resource name of the missing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
