/*
 * Gives typed access to the 23 child views of layout activity_sayim_ekrani, whose root is a
 * CoordinatorLayout, through public final fields that need no further lookup. Both inflate
 * overloads read the layout and pass its root to bind. bind finds every required id in a fixed
 * order, and only after all of them are found does it call the private constructor, so any
 * instance a caller holds has every field set. If the layout lacks any of those ids, bind throws
 * NullPointerException naming the first missing one. getRoot returns the root view for the caller
 * to display or attach.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivavel.sayim.R;

/**
 * The only way to get an instance is bind, directly or through inflate, because the constructor is
 * private.
 */
public final class ActivitySayimEkraniBinding implements ViewBinding {
  /**
   * This is the top of the inflated or bound hierarchy. It is stored as given and is not a child
   * lookup, so no id check covers it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view that bind found under the R.id of the same name. The declared
   * type must match the view class in the layout, because the typed assignment in bind fails with
   * ClassCastException when a view of another class carries that id.
   */
  @NonNull
  public final MaterialButtonToggleGroup birimToggleGroup;

  @NonNull
  public final MaterialButton btnLokasyonDegistir;

  @NonNull
  public final MaterialButton btnManuel;

  @NonNull
  public final MaterialButton btnOkutKaydet;

  @NonNull
  public final MaterialButton btnSonSatiriGeriAl;

  @NonNull
  public final MaterialCardView cardLokasyon;

  @NonNull
  public final MaterialCardView cardUrun;

  @NonNull
  public final TextInputEditText etMiktar;

  @NonNull
  public final ImageView ivUrunFoto;

  /**
   * This field is typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View lokasyonRenkBox;

  @NonNull
  public final LinearLayout offlineBanner;

  @NonNull
  public final RecyclerView rvSonSatirlar;

  @NonNull
  public final TextInputLayout tilMiktar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBekleyen;

  @NonNull
  public final TextView tvBirimFiyat;

  @NonNull
  public final TextView tvLokasyon;

  @NonNull
  public final TextView tvOkutulanBirim;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvSayimNo;

  @NonNull
  public final TextView tvSonOkutmalarBaslik;

  @NonNull
  public final TextView tvUrunKod;

  @NonNull
  public final TextView tvUrunTnm;

  /**
   * Fields, parameters and the constructor call in bind all list the views in the same order.
   * Adding or removing a view means changing all three together.
   */
  private ActivitySayimEkraniBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButtonToggleGroup birimToggleGroup,
      @NonNull MaterialButton btnLokasyonDegistir, @NonNull MaterialButton btnManuel,
      @NonNull MaterialButton btnOkutKaydet, @NonNull MaterialButton btnSonSatiriGeriAl,
      @NonNull MaterialCardView cardLokasyon, @NonNull MaterialCardView cardUrun,
      @NonNull TextInputEditText etMiktar, @NonNull ImageView ivUrunFoto,
      @NonNull View lokasyonRenkBox, @NonNull LinearLayout offlineBanner,
      @NonNull RecyclerView rvSonSatirlar, @NonNull TextInputLayout tilMiktar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBekleyen, @NonNull TextView tvBirimFiyat,
      @NonNull TextView tvLokasyon, @NonNull TextView tvOkutulanBirim, @NonNull TextView tvOperator,
      @NonNull TextView tvSayimNo, @NonNull TextView tvSonOkutmalarBaslik,
      @NonNull TextView tvUrunKod, @NonNull TextView tvUrunTnm) {
    this.rootView = rootView;
    this.birimToggleGroup = birimToggleGroup;
    this.btnLokasyonDegistir = btnLokasyonDegistir;
    this.btnManuel = btnManuel;
    this.btnOkutKaydet = btnOkutKaydet;
    this.btnSonSatiriGeriAl = btnSonSatiriGeriAl;
    this.cardLokasyon = cardLokasyon;
    this.cardUrun = cardUrun;
    this.etMiktar = etMiktar;
    this.ivUrunFoto = ivUrunFoto;
    this.lokasyonRenkBox = lokasyonRenkBox;
    this.offlineBanner = offlineBanner;
    this.rvSonSatirlar = rvSonSatirlar;
    this.tilMiktar = tilMiktar;
    this.toolbar = toolbar;
    this.tvBekleyen = tvBekleyen;
    this.tvBirimFiyat = tvBirimFiyat;
    this.tvLokasyon = tvLokasyon;
    this.tvOkutulanBirim = tvOkutulanBirim;
    this.tvOperator = tvOperator;
    this.tvSayimNo = tvSayimNo;
    this.tvSonOkutmalarBaslik = tvSonOkutmalarBaslik;
    this.tvUrunKod = tvUrunKod;
    this.tvUrunTnm = tvUrunTnm;
  }

  /**
   * This overrides the ViewBinding method with the narrower CoordinatorLayout return type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivitySayimEkraniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySayimEkraniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_sayim_ekrani, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing id therefore still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; otherwise the cast at the end throws ClassCastException,
   * and that happens only after all 23 lookups have succeeded.
   */
  @NonNull
  public static ActivitySayimEkraniBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If both toolbar and etMiktar are
      // absent, the block exits with id equal to R.id.etMiktar, because that view is checked
      // eighth and toolbar fourteenth.
      id = R.id.birimToggleGroup;
      MaterialButtonToggleGroup birimToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (birimToggleGroup == null) {
        break missingId;
      }

      id = R.id.btnLokasyonDegistir;
      MaterialButton btnLokasyonDegistir = ViewBindings.findChildViewById(rootView, id);
      if (btnLokasyonDegistir == null) {
        break missingId;
      }

      id = R.id.btnManuel;
      MaterialButton btnManuel = ViewBindings.findChildViewById(rootView, id);
      if (btnManuel == null) {
        break missingId;
      }

      id = R.id.btnOkutKaydet;
      MaterialButton btnOkutKaydet = ViewBindings.findChildViewById(rootView, id);
      if (btnOkutKaydet == null) {
        break missingId;
      }

      id = R.id.btnSonSatiriGeriAl;
      MaterialButton btnSonSatiriGeriAl = ViewBindings.findChildViewById(rootView, id);
      if (btnSonSatiriGeriAl == null) {
        break missingId;
      }

      id = R.id.cardLokasyon;
      MaterialCardView cardLokasyon = ViewBindings.findChildViewById(rootView, id);
      if (cardLokasyon == null) {
        break missingId;
      }

      id = R.id.cardUrun;
      MaterialCardView cardUrun = ViewBindings.findChildViewById(rootView, id);
      if (cardUrun == null) {
        break missingId;
      }

      id = R.id.etMiktar;
      TextInputEditText etMiktar = ViewBindings.findChildViewById(rootView, id);
      if (etMiktar == null) {
        break missingId;
      }

      id = R.id.ivUrunFoto;
      ImageView ivUrunFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUrunFoto == null) {
        break missingId;
      }

      id = R.id.lokasyonRenkBox;
      View lokasyonRenkBox = ViewBindings.findChildViewById(rootView, id);
      if (lokasyonRenkBox == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      LinearLayout offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.rvSonSatirlar;
      RecyclerView rvSonSatirlar = ViewBindings.findChildViewById(rootView, id);
      if (rvSonSatirlar == null) {
        break missingId;
      }

      id = R.id.tilMiktar;
      TextInputLayout tilMiktar = ViewBindings.findChildViewById(rootView, id);
      if (tilMiktar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBekleyen;
      TextView tvBekleyen = ViewBindings.findChildViewById(rootView, id);
      if (tvBekleyen == null) {
        break missingId;
      }

      id = R.id.tvBirimFiyat;
      TextView tvBirimFiyat = ViewBindings.findChildViewById(rootView, id);
      if (tvBirimFiyat == null) {
        break missingId;
      }

      id = R.id.tvLokasyon;
      TextView tvLokasyon = ViewBindings.findChildViewById(rootView, id);
      if (tvLokasyon == null) {
        break missingId;
      }

      id = R.id.tvOkutulanBirim;
      TextView tvOkutulanBirim = ViewBindings.findChildViewById(rootView, id);
      if (tvOkutulanBirim == null) {
        break missingId;
      }

      id = R.id.tvOperator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tvSayimNo;
      TextView tvSayimNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSayimNo == null) {
        break missingId;
      }

      id = R.id.tvSonOkutmalarBaslik;
      TextView tvSonOkutmalarBaslik = ViewBindings.findChildViewById(rootView, id);
      if (tvSonOkutmalarBaslik == null) {
        break missingId;
      }

      id = R.id.tvUrunKod;
      TextView tvUrunKod = ViewBindings.findChildViewById(rootView, id);
      if (tvUrunKod == null) {
        break missingId;
      }

      id = R.id.tvUrunTnm;
      TextView tvUrunTnm = ViewBindings.findChildViewById(rootView, id);
      if (tvUrunTnm == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field receives a real
      // view.
      return new ActivitySayimEkraniBinding((CoordinatorLayout) rootView, birimToggleGroup,
          btnLokasyonDegistir, btnManuel, btnOkutKaydet, btnSonSatiriGeriAl, cardLokasyon, cardUrun,
          etMiktar, ivUrunFoto, lokasyonRenkBox, offlineBanner, rvSonSatirlar, tilMiktar, toolbar,
          tvBekleyen, tvBirimFiyat, tvLokasyon, tvOkutulanBirim, tvOperator, tvSayimNo,
          tvSonOkutmalarBaslik, tvUrunKod, tvUrunTnm);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A failed tvUrunKod
    // lookup, for example, yields a message ending in id/tvUrunKod.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns no binding, so a partly filled instance never reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
