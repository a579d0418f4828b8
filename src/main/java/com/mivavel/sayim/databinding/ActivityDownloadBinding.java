/*
 * Exposes the eleven required views of the activity_download layout as public final fields of one
 * binding object. inflate builds the view tree from the layout, optionally adds it to a parent,
 * then delegates to bind. bind can also be called on any root view that holds these ids. bind
 * walks the ids in declaration order and stops at the first that resolves to nothing. It reports
 * that id in a NullPointerException, so a binding is only created when every view exists. The
 * object holds no state beyond these references and the CoordinatorLayout root that getRoot hands
 * back.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mivavel.sayim.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once by the private constructor and has already passed a null
   * check in bind, so callers can use any of them without checking.
   */
  @NonNull
  public final MaterialButton btnIptal;

  @NonNull
  public final MaterialButton btnSenkronize;

  @NonNull
  public final MaterialButton btnTamYenileme;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAktifTablo;

  @NonNull
  public final TextView tvLocalOzet;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvSayfaBilgi;

  @NonNull
  public final TextView tvSonSync;

  private ActivityDownloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnIptal, @NonNull MaterialButton btnSenkronize,
      @NonNull MaterialButton btnTamYenileme, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAktifTablo, @NonNull TextView tvLocalOzet, @NonNull TextView tvLog,
      @NonNull TextView tvSayfaBilgi, @NonNull TextView tvSonSync) {
    this.rootView = rootView;
    this.btnIptal = btnIptal;
    this.btnSenkronize = btnSenkronize;
    this.btnTamYenileme = btnTamYenileme;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.toolbar = toolbar;
    this.tvAktifTablo = tvAktifTablo;
    this.tvLocalOzet = tvLocalOzet;
    this.tvLog = tvLog;
    this.tvSayfaBilgi = tvSayfaBilgi;
    this.tvSonSync = tvSonSync;
  }

  /**
   * Returns the same object bind received, narrowed to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container and no attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate: attaching is done separately below, so the inflater uses
    // parent only to create layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // When this is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnIptal;
      // findChildViewById is generic, so if the view with this id is not a MaterialButton the
      // assignment throws ClassCastException rather than returning null.
      MaterialButton btnIptal = ViewBindings.findChildViewById(rootView, id);
      if (btnIptal == null) {
        break missingId;
      }

      id = R.id.btnSenkronize;
      MaterialButton btnSenkronize = ViewBindings.findChildViewById(rootView, id);
      if (btnSenkronize == null) {
        break missingId;
      }

      id = R.id.btnTamYenileme;
      MaterialButton btnTamYenileme = ViewBindings.findChildViewById(rootView, id);
      if (btnTamYenileme == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A layout with every view except progressContainer breaks out here after four successful
      // lookups, and the exception then names progressContainer, not any view checked later.
      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAktifTablo;
      TextView tvAktifTablo = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifTablo == null) {
        break missingId;
      }

      id = R.id.tvLocalOzet;
      TextView tvLocalOzet = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalOzet == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvSayfaBilgi;
      TextView tvSayfaBilgi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayfaBilgi == null) {
        break missingId;
      }

      id = R.id.tvSonSync;
      TextView tvSonSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSonSync == null) {
        break missingId;
      }

      // Every local passed here was null-checked above. The cast to CoordinatorLayout fails with
      // ClassCastException if the root of the supplied tree is any other class.
      return new ActivityDownloadBinding((CoordinatorLayout) rootView, btnIptal, btnSenkronize,
          btnTamYenileme, progressBar, progressContainer, toolbar, tvAktifTablo, tvLocalOzet, tvLog,
          tvSayfaBilgi, tvSonSync);
    }
    // The label and this local share a name, but Java keeps labels in a separate namespace, so
    // they do not clash. id still holds the value set just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
