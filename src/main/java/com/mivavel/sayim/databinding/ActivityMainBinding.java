/*
 * Holds typed references to the sixteen required views of the activity_main layout, including five
 * buttons, two cards, the connection icon and badge, the toolbar and six text views. inflate
 * creates the view tree, optionally adds it to a parent, then calls bind. bind checks each view in
 * a fixed order before anything is constructed. The first missing id ends the search with a
 * NullPointerException that names it; if every lookup succeeds, all sixteen views go to the
 * private constructor in one call. getRoot then returns the CoordinatorLayout at the top of that
 * tree, and the binding keeps no further state.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivavel.sayim.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, set exactly once in the constructor and guaranteed non-null by
   * the checks in bind, so callers can use it directly.
   */
  @NonNull
  public final MaterialButton btnCihazDegistir;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSayimAc;

  @NonNull
  public final MaterialButton btnSayimSec;

  @NonNull
  public final MaterialButton btnZimmetIade;

  /**
   * Both cards are required, so the layout must contain cardAktifZimmet and cardSayimYok at all
   * times, even if callers only show one of them.
   */
  @NonNull
  public final MaterialCardView cardAktifZimmet;

  @NonNull
  public final MaterialCardView cardSayimYok;

  @NonNull
  public final ImageView ivConnIcon;

  @NonNull
  public final LinearLayout lyConnBadge;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAktifCihazKod;

  @NonNull
  public final TextView tvAktifCihazTnm;

  @NonNull
  public final TextView tvAktifFirmaDepo;

  @NonNull
  public final TextView tvAktifSayim;

  @NonNull
  public final TextView tvConnText;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The parameter order matches the lookup order in bind; a new view added to the layout needs a
   * field, a parameter here and a matching lookup there.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCihazDegistir, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnSayimAc, @NonNull MaterialButton btnSayimSec,
      @NonNull MaterialButton btnZimmetIade, @NonNull MaterialCardView cardAktifZimmet,
      @NonNull MaterialCardView cardSayimYok, @NonNull ImageView ivConnIcon,
      @NonNull LinearLayout lyConnBadge, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAktifCihazKod, @NonNull TextView tvAktifCihazTnm,
      @NonNull TextView tvAktifFirmaDepo, @NonNull TextView tvAktifSayim,
      @NonNull TextView tvConnText, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnCihazDegistir = btnCihazDegistir;
    this.btnLogout = btnLogout;
    this.btnSayimAc = btnSayimAc;
    this.btnSayimSec = btnSayimSec;
    this.btnZimmetIade = btnZimmetIade;
    this.cardAktifZimmet = cardAktifZimmet;
    this.cardSayimYok = cardSayimYok;
    this.ivConnIcon = ivConnIcon;
    this.lyConnBadge = lyConnBadge;
    this.toolbar = toolbar;
    this.tvAktifCihazKod = tvAktifCihazKod;
    this.tvAktifCihazTnm = tvAktifCihazTnm;
    this.tvAktifFirmaDepo = tvAktifFirmaDepo;
    this.tvAktifSayim = tvAktifSayim;
    this.tvConnText = tvConnText;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the root passed to bind, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters. The attach flag stays false so
    // that the explicit addView below is the single place attaching happens.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When this is true, parent must be non-null; otherwise the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      // The root is added before bind runs, so a failed bind leaves it attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All sixteen lookups search beneath rootView, and rootView itself must be a CoordinatorLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCihazDegistir;
      // findChildViewById infers its return type from the target, so a view with this id that is
      // not a MaterialButton raises ClassCastException at this assignment.
      MaterialButton btnCihazDegistir = ViewBindings.findChildViewById(rootView, id);
      if (btnCihazDegistir == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSayimAc;
      MaterialButton btnSayimAc = ViewBindings.findChildViewById(rootView, id);
      if (btnSayimAc == null) {
        break missingId;
      }

      id = R.id.btnSayimSec;
      MaterialButton btnSayimSec = ViewBindings.findChildViewById(rootView, id);
      if (btnSayimSec == null) {
        break missingId;
      }

      id = R.id.btnZimmetIade;
      MaterialButton btnZimmetIade = ViewBindings.findChildViewById(rootView, id);
      if (btnZimmetIade == null) {
        break missingId;
      }

      id = R.id.cardAktifZimmet;
      MaterialCardView cardAktifZimmet = ViewBindings.findChildViewById(rootView, id);
      if (cardAktifZimmet == null) {
        break missingId;
      }

      id = R.id.cardSayimYok;
      MaterialCardView cardSayimYok = ViewBindings.findChildViewById(rootView, id);
      if (cardSayimYok == null) {
        break missingId;
      }

      // If the first seven views resolve but ivConnIcon does not, the search stops at this eighth
      // check; the exception names ivConnIcon, and the eight views after it are never looked up.
      id = R.id.ivConnIcon;
      ImageView ivConnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnIcon == null) {
        break missingId;
      }

      id = R.id.lyConnBadge;
      LinearLayout lyConnBadge = ViewBindings.findChildViewById(rootView, id);
      if (lyConnBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAktifCihazKod;
      TextView tvAktifCihazKod = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifCihazKod == null) {
        break missingId;
      }

      id = R.id.tvAktifCihazTnm;
      TextView tvAktifCihazTnm = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifCihazTnm == null) {
        break missingId;
      }

      id = R.id.tvAktifFirmaDepo;
      TextView tvAktifFirmaDepo = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifFirmaDepo == null) {
        break missingId;
      }

      id = R.id.tvAktifSayim;
      TextView tvAktifSayim = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifSayim == null) {
        break missingId;
      }

      id = R.id.tvConnText;
      TextView tvConnText = ViewBindings.findChildViewById(rootView, id);
      if (tvConnText == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when none of the sixteen lookups returned null. The root cast to
      // CoordinatorLayout is the last thing that can still fail, with a ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, btnCihazDegistir, btnLogout,
          btnSayimAc, btnSayimSec, btnZimmetIade, cardAktifZimmet, cardSayimYok, ivConnIcon,
          lyConnBadge, toolbar, tvAktifCihazKod, tvAktifCihazTnm, tvAktifFirmaDepo, tvAktifSayim,
          tvConnText, tvWelcome);
    }
    // Only a break reaches this line. id holds the last value assigned, which is the missing
    // view's id, and getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
