/*
 * Gives typed access to the seven child views of layout activity_yonetici, whose root, unlike the
 * other screens here, is a LinearLayout. Either inflate overload hands the inflated root to bind.
 * bind looks up each id in a fixed order and builds the binding only when all seven are present.
 * The first missing id instead produces a NullPointerException carrying that id's resource name.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.mivavel.sayim.R;

/**
 * The constructor is private, so bind is the only source of instances.
 */
public final class ActivityYoneticiBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot. Its LinearLayout type is checked only
   * by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view found under the R.id of the same name. If the layout puts a
   * different view class under that id, bind fails with ClassCastException on the typed
   * assignment.
   */
  @NonNull
  public final LinearLayout lyCihazlar;

  @NonNull
  public final LinearLayout lySayimlar;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCihazBos;

  @NonNull
  public final TextView tvSayimBos;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The argument order in bind must match this parameter list. Adding a view means extending the
   * fields, these parameters, the assignments and the lookups together.
   */
  private ActivityYoneticiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyCihazlar,
      @NonNull LinearLayout lySayimlar, @NonNull SwipeRefreshLayout swipe,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCihazBos, @NonNull TextView tvSayimBos,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.lyCihazlar = lyCihazlar;
    this.lySayimlar = lySayimlar;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvCihazBos = tvCihazBos;
    this.tvSayimBos = tvSayimBos;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Overrides the ViewBinding method with LinearLayout as the return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoneticiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoneticiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the layout parameters. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yonetici, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoneticiBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If lySayimlar and tvWelcome are
      // both absent, id holds R.id.lySayimlar when the block exits.
      id = R.id.lyCihazlar;
      LinearLayout lyCihazlar = ViewBindings.findChildViewById(rootView, id);
      if (lyCihazlar == null) {
        break missingId;
      }

      id = R.id.lySayimlar;
      LinearLayout lySayimlar = ViewBindings.findChildViewById(rootView, id);
      if (lySayimlar == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCihazBos;
      TextView tvCihazBos = ViewBindings.findChildViewById(rootView, id);
      if (tvCihazBos == null) {
        break missingId;
      }

      id = R.id.tvSayimBos;
      TextView tvSayimBos = ViewBindings.findChildViewById(rootView, id);
      if (tvSayimBos == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. If the root is not a LinearLayout, this
      // cast throws ClassCastException.
      return new ActivityYoneticiBinding((LinearLayout) rootView, lyCihazlar, lySayimlar, swipe,
          toolbar, tvCihazBos, tvSayimBos, tvWelcome);
    }
    // The numeric id becomes its package:type/entry name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
