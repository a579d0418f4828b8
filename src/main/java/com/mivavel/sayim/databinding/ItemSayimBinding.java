/*
 * Holds typed references to the seven TextViews of the item_sayim card layout, whose root is a
 * MaterialCardView. inflate builds the tree from R.layout.item_sayim and passes its root to bind.
 * bind looks each TextView up by id in a fixed order and calls the private constructor only when
 * every lookup succeeded. Callers therefore fill the card's texts through these public final
 * fields without null checks. A layout lacking any of the seven ids stops bind with a
 * NullPointerException that names the first missing id.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivavel.sayim.R;

public final class ItemSayimBinding implements ViewBinding {
    /**
     * Private, returned through getRoot; typed MaterialCardView because bind casts the inflated
     * root to that class.
     */
    @NonNull private final MaterialCardView rootView;
    @NonNull public final TextView tvDepo;
    @NonNull public final TextView tvDurum;
    @NonNull public final TextView tvFirma;
    @NonNull public final TextView tvKapsam;
    @NonNull public final TextView tvSayimNo;
    @NonNull public final TextView tvSayimTnm;
    @NonNull public final TextView tvTip;

    /**
     * Called only from bind, after all seven lookups returned views, so each argument is already
     * non-null.
     */
    private ItemSayimBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDepo,
            @NonNull TextView tvDurum, @NonNull TextView tvFirma, @NonNull TextView tvKapsam,
            @NonNull TextView tvSayimNo, @NonNull TextView tvSayimTnm, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvDepo = tvDepo;
        this.tvDurum = tvDurum;
        this.tvFirma = tvFirma;
        this.tvKapsam = tvKapsam;
        this.tvSayimNo = tvSayimNo;
        this.tvSayimTnm = tvSayimTnm;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSayimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSayimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; addView below attaches on request, so
        // bind always receives the inflated root itself and never the parent; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_sayim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSayimBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The label lets any failed lookup leave the block at once; id is assigned before each
        // search, so after a break it holds exactly the id that was not found.
        missingId: {
            id = R.id.tvDepo;
            TextView tvDepo = ViewBindings.findChildViewById(rootView, id);
            if (tvDepo == null) {
                break missingId;
            }

            id = R.id.tvDurum;
            TextView tvDurum = ViewBindings.findChildViewById(rootView, id);
            if (tvDurum == null) {
                break missingId;
            }

            id = R.id.tvFirma;
            TextView tvFirma = ViewBindings.findChildViewById(rootView, id);
            if (tvFirma == null) {
                break missingId;
            }

            id = R.id.tvKapsam;
            TextView tvKapsam = ViewBindings.findChildViewById(rootView, id);
            if (tvKapsam == null) {
                break missingId;
            }

            id = R.id.tvSayimNo;
            TextView tvSayimNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSayimNo == null) {
                break missingId;
            }

            id = R.id.tvSayimTnm;
            TextView tvSayimTnm = ViewBindings.findChildViewById(rootView, id);
            if (tvSayimTnm == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the layout root to
            // be a MaterialCardView, otherwise a ClassCastException is thrown here.
            return new ItemSayimBinding((MaterialCardView) rootView, tvDepo, tvDurum, tvFirma,
                    tvKapsam, tvSayimNo, tvSayimTnm, tvTip);
        }
        // The search order is tvDepo, tvDurum, tvFirma, tvKapsam, tvSayimNo, tvSayimTnm, tvTip, so
        // with both tvFirma and tvTip absent only tvFirma is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
