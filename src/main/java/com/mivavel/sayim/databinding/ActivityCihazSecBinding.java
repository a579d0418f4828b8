/*
 * Binds the views of the activity_cihaz_sec layout to typed final fields, so callers reach them
 * without looking them up again. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind on a root the caller already has. bind finds each of the
 * eight required child views in a fixed order. It throws on the first one that is absent;
 * otherwise it passes all of them to the private constructor. No other state is kept, and getRoot
 * returns the bound root typed as a CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.mivavel.sayim.R;

public final class ActivityCihazSecBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout headerSayim;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSayimAlt;

  @NonNull
  public final TextView tvSayimBaslik;

  /**
   * Private, so bind is the only way to create an instance. Because bind null-checks every view
   * before calling here, each public field is non-null for the life of the binding.
   */
  private ActivityCihazSecBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout headerSayim, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmpty, @NonNull TextView tvSayimAlt,
      @NonNull TextView tvSayimBaslik) {
    this.rootView = rootView;
    this.headerSayim = headerSayim;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvSayimAlt = tvSayimAlt;
    this.tvSayimBaslik = tvSayimBaslik;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCihazSecBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCihazSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies layout parameters.
    // Attaching happens next, before bind, so the view stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.activity_cihaz_sec, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCihazSecBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // With headerSayim and progressBar present but recyclerView absent, the third check breaks
      // out with id still equal to R.id.recyclerView, and that id is the one the exception names.
      id = R.id.headerSayim;
      LinearLayout headerSayim = ViewBindings.findChildViewById(rootView, id);
      if (headerSayim == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSayimAlt;
      TextView tvSayimAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvSayimAlt == null) {
        break missingId;
      }

      id = R.id.tvSayimBaslik;
      TextView tvSayimBaslik = ViewBindings.findChildViewById(rootView, id);
      if (tvSayimBaslik == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, and it throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new ActivityCihazSecBinding((CoordinatorLayout) rootView, headerSayim, progressBar,
          recyclerView, swipeRefresh, toolbar, tvEmpty, tvSayimAlt, tvSayimBaslik);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
