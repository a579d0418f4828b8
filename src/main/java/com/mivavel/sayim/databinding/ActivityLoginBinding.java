/*
 * Ties the ten required views of the activity_login layout, including the text fields, their
 * enclosing input layouts, the buttons and the progress bar, to public final fields. Creation
 * always flows through bind: inflate builds the tree from the layout and may add it to a parent
 * before calling bind. bind resolves each id in turn and either constructs the binding with all
 * ten views or throws naming the first id it could not find. The root kept for getRoot is a
 * ConstraintLayout, so bind also requires the root it is given to be of that class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivavel.sayim.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brandContainer;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSettings;

  /**
   * The edit text and its surrounding TextInputLayout are separate fields found by separate ids,
   * so each must be present in the layout on its own.
   */
  @NonNull
  public final TextInputEditText etKullaniciAdi;

  @NonNull
  public final TextInputEditText etSifre;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilKullaniciAdi;

  @NonNull
  public final TextInputLayout tilSifre;

  @NonNull
  public final TextView tvServerUrl;

  /**
   * Only bind calls this private constructor, and it does so after confirming that none of the ten
   * views is null, which keeps every field non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brandContainer, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnSettings, @NonNull TextInputEditText etKullaniciAdi,
      @NonNull TextInputEditText etSifre, @NonNull LinearLayout formContainer,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilKullaniciAdi,
      @NonNull TextInputLayout tilSifre, @NonNull TextView tvServerUrl) {
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.btnLogin = btnLogin;
    this.btnSettings = btnSettings;
    this.etKullaniciAdi = etKullaniciAdi;
    this.etSifre = etSifre;
    this.formContainer = formContainer;
    this.progressBar = progressBar;
    this.tilKullaniciAdi = tilKullaniciAdi;
    this.tilSifre = tilSifre;
    this.tvServerUrl = tvServerUrl;
  }

  /**
   * Returns the root bind was given, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached anywhere nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent shape the root's layout
    // parameters while the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true value requires a non-null parent, because parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of an inflated activity_login tree. The ids are searched beneath it,
   * and it is later cast to ConstraintLayout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brandContainer;
      LinearLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.etKullaniciAdi;
      // The generic lookup infers TextInputEditText here, so a view with this id of another class
      // causes ClassCastException instead of a null.
      TextInputEditText etKullaniciAdi = ViewBindings.findChildViewById(rootView, id);
      if (etKullaniciAdi == null) {
        break missingId;
      }

      id = R.id.etSifre;
      TextInputEditText etSifre = ViewBindings.findChildViewById(rootView, id);
      if (etSifre == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If everything up to progressBar resolves but tilKullaniciAdi does not, the block exits at
      // this eighth check, and tilSifre and tvServerUrl are never looked up.
      id = R.id.tilKullaniciAdi;
      TextInputLayout tilKullaniciAdi = ViewBindings.findChildViewById(rootView, id);
      if (tilKullaniciAdi == null) {
        break missingId;
      }

      id = R.id.tilSifre;
      TextInputLayout tilSifre = ViewBindings.findChildViewById(rootView, id);
      if (tilSifre == null) {
        break missingId;
      }

      id = R.id.tvServerUrl;
      TextView tvServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrl == null) {
        break missingId;
      }

      // The constructor call is the only normal exit from the labelled block. Reaching it means
      // all ten lookups returned views, and the cast then checks the root class.
      return new ActivityLoginBinding((ConstraintLayout) rootView, brandContainer, btnLogin,
          btnSettings, etKullaniciAdi, etSifre, formContainer, progressBar, tilKullaniciAdi,
          tilSifre, tvServerUrl);
    }
    // Runs only after a break. The numeric id is converted to its package:type/entry resource
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
