/*
 * Typed holder for the fourteen child views of the register dialog layout plus its
 * ConstraintLayout root. inflate builds the layout and passes it to bind. bind looks up each
 * required child by id in a fixed order and constructs the binding only if all are found. The
 * first absent view ends the lookup and is reported by resource name in a NullPointerException, so
 * callers never receive a partly filled binding.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.fragment_register_dialog, every field non-null once built through
 * bind.
 */
public final class FragmentRegisterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View areaCodeDivider;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Takes the views positionally in field order; calling it directly skips bind's checks.
   */
  public FragmentRegisterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View areaCodeDivider, @NonNull Button btnRegister, @NonNull CheckBox cbAgree,
      @NonNull CheckBox cbShowPassword, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull ImageView ivClose, @NonNull FrameLayout loadingLayout,
      @NonNull TabLayout tabLayout, @NonNull View topSpace, @NonNull TextView tvAgreement,
      @NonNull TextView tvAreaCode, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.areaCodeDivider = areaCodeDivider;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.cbShowPassword = cbShowPassword;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.loadingLayout = loadingLayout;
    this.tabLayout = tabLayout;
    this.topSpace = topSpace;
    this.tvAgreement = tvAgreement;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's root, which ViewBinding callers use as the binding's view.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes produce params suited to that
    // parent, even though it is not attached here.
    View root = inflater.inflate(R.layout.fragment_register_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is added here so inflating and
      // attaching happen in one call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any break skips construction and falls through to the error below.
    missingId: {
      id = R.id.areaCodeDivider;
      View areaCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeDivider == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cbShowPassword;
      CheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root fails
      // here with ClassCastException.
      return new FragmentRegisterDialogBinding((ConstraintLayout) rootView, areaCodeDivider,
          btnRegister, cbAgree, cbShowPassword, etAccount, etCode, etPassword, ivClose,
          loadingLayout, tabLayout, topSpace, tvAgreement, tvAreaCode, tvGetCode);
    }
    // getResourceName gives package:type/name, such as ...:id/etCode when etCode is missing. If
    // both etCode and tvGetCode are absent, etCode is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
