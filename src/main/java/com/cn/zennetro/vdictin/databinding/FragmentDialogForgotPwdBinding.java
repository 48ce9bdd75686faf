/*
 * Gives typed, final references to the nineteen child views of the forgot-password dialog layout,
 * among them four EditText fields, two CheckBox views, two Buttons and a TabLayout. The inflate
 * overloads build the layout and pass its root to bind. bind resolves every child by id in a fixed
 * order and constructs the binding only when all nineteen are present; otherwise it throws a
 * NullPointerException naming the first absent id. Callers then read the fields directly, and
 * getRoot returns the same ConstraintLayout that bind was given.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDialogForgotPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CardView codeBg;

  @NonNull
  public final View dividerAre;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final Button getCode;

  @NonNull
  public final CardView passwordBg;

  @NonNull
  public final CardView passwordConfirmBg;

  @NonNull
  public final TextView phoneAre;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox tvShowNewConfirmPassword;

  @NonNull
  public final CheckBox tvShowNewPassword;

  /**
   * Twenty arguments are stored without checks. With four EditText and five CardView parameters
   * side by side, a reordered call still compiles, so build instances through bind.
   */
  public FragmentDialogForgotPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull CardView codeBg, @NonNull View dividerAre, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull EditText etConfirm, @NonNull EditText etNew,
      @NonNull Button getCode, @NonNull CardView passwordBg, @NonNull CardView passwordConfirmBg,
      @NonNull TextView phoneAre, @NonNull View statusBar, @NonNull CardView sureBg,
      @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull CheckBox tvShowNewConfirmPassword, @NonNull CheckBox tvShowNewPassword) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.codeBg = codeBg;
    this.dividerAre = dividerAre;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.getCode = getCode;
    this.passwordBg = passwordBg;
    this.passwordConfirmBg = passwordConfirmBg;
    this.phoneAre = phoneAre;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvShowNewConfirmPassword = tvShowNewConfirmPassword;
    this.tvShowNewPassword = tvShowNewPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to add the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false, so the call returns the layout root
    // itself; parent, when present, only supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_dialog_forgot_pwd, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, which needs parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogForgotPwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first. If the walk stops at the tenth check
    // (getCode), id holds R.id.getCode and the nine earlier finds are discarded.
    missingId: {
      id = R.id.accountBg;
      CardView accountBg = ViewBindings.findChildViewById(rootView, id);
      if (accountBg == null) {
        break missingId;
      }

      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.btSure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.codeBg;
      CardView codeBg = ViewBindings.findChildViewById(rootView, id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.dividerAre;
      View dividerAre = ViewBindings.findChildViewById(rootView, id);
      if (dividerAre == null) {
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

      id = R.id.etConfirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etNew;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.passwordBg;
      CardView passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.passwordConfirmBg;
      CardView passwordConfirmBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmBg == null) {
        break missingId;
      }

      id = R.id.phoneAre;
      TextView phoneAre = ViewBindings.findChildViewById(rootView, id);
      if (phoneAre == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sureBg;
      CardView sureBg = ViewBindings.findChildViewById(rootView, id);
      if (sureBg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material Components library, not the platform. The layout element
      // under this id must be that class, or the inferred cast throws a ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the other ids here, these two use underscores; their field names are the camel-case
      // forms, so tv_show_new_confirm_password becomes tvShowNewConfirmPassword.
      id = R.id.tv_show_new_confirm_password;
      CheckBox tvShowNewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_show_new_password;
      CheckBox tvShowNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewPassword == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Argument order
      // mirrors the constructor, where the compiler would not catch mix-ups between same-typed
      // views.
      return new FragmentDialogForgotPwdBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, codeBg, dividerAre, etAccount, etCode, etConfirm, etNew, getCode, passwordBg,
          passwordConfirmBg, phoneAre, statusBar, sureBg, tabLayout, title, tvShowNewConfirmPassword,
          tvShowNewPassword);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // and throws Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
