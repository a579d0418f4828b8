/*
 * Gives typed access to the six child views of layout activity_settings, whose root is a
 * CoordinatorLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks each required id in field order and runs the private constructor only when all six are
 * found. A missing id stops bind with a NullPointerException naming the first id not found, so no
 * partly filled binding is ever returned.
 */
package com.mivavel.sayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivavel.sayim.R;

/**
 * Built only by bind, because the constructor is private. getRoot returns the CoordinatorLayout
 * root that bind received.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each field holds the view found under the R.id of the same name. Its declared type must match
   * the layout's view class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnTestConnection;

  @NonNull
  public final TextInputEditText etServerUrl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilServerUrl;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters appear in the same order as the fields and as the arguments in bind. A new view
   * needs a field, a parameter, an assignment and a lookup.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnTestConnection,
      @NonNull TextInputEditText etServerUrl, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilServerUrl, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTestConnection = btnTestConnection;
    this.etServerUrl = etServerUrl;
    this.progressBar = progressBar;
    this.tilServerUrl = tilServerUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no container-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. When
    // attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after addView, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The first absent id in this order is the one reported. If etServerUrl and toolbar are both
      // absent, the message names etServerUrl.
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      MaterialButton btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.etServerUrl;
      TextInputEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilServerUrl;
      TextInputLayout tilServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilServerUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast then needs the root to be a
      // CoordinatorLayout.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, btnSave, btnTestConnection,
          etServerUrl, progressBar, tilServerUrl, toolbar);
    }
    // The id is resolved to its package:type/entry name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
