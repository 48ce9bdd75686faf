/*
 * Binds the login dialog layout: one final public field per required view plus the
 * ConstraintLayout root, each filled once through the constructor. Callers either call inflate,
 * which inflates the layout without attaching, optionally adds it to the parent, and then calls
 * bind, or call bind on a root they already hold. bind resolves each id under the root in a fixed
 * order and builds the instance only when every lookup succeeded. The first id that resolves to no
 * view stops the lookup and becomes a NullPointerException naming that id, so a partly bound
 * object is never created.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLoginDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final View dividerAre;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final TextView jumpForgot;

  @NonNull
  public final TextView jumpRegister;

  @NonNull
  public final TextView logInType;

  @NonNull
  public final CardView loginBg;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final TextView noAccount;

  @NonNull
  public final EditText password;

  @NonNull
  public final CardView passwordBg;

  @NonNull
  public final TextView phoneAre;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox readBt;

  @NonNull
  public final TextView readText;

  @NonNull
  public final CheckBox showPwd;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView weChatLogin;

  public FragmentLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull View dividerAre,
      @NonNull Button getCodeButton, @NonNull TextView jumpForgot, @NonNull TextView jumpRegister,
      @NonNull TextView logInType, @NonNull CardView loginBg, @NonNull Button loginBt,
      @NonNull TextView noAccount, @NonNull EditText password, @NonNull CardView passwordBg,
      @NonNull TextView phoneAre, @NonNull ProgressBar progress, @NonNull CheckBox readBt,
      @NonNull TextView readText, @NonNull CheckBox showPwd, @NonNull View statusBar,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull ImageView weChatLogin) {
    this.rootView = rootView;
    this.account = account;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.dividerAre = dividerAre;
    this.getCodeButton = getCodeButton;
    this.jumpForgot = jumpForgot;
    this.jumpRegister = jumpRegister;
    this.logInType = logInType;
    this.loginBg = loginBg;
    this.loginBt = loginBt;
    this.noAccount = noAccount;
    this.password = password;
    this.passwordBg = passwordBg;
    this.phoneAre = phoneAre;
    this.progress = progress;
    this.readBt = readBt;
    this.readText = readText;
    this.showPwd = showPwd;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind expects
    // rather than parent; parent only supplies layout params. A true attachToParent needs a
    // non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label and the String declared after the block share the name missingId; labels have
    // their own namespace in Java, so both compile.
    missingId: {
      id = R.id.account;
      // findChildViewById is generic, so its result is cast to EditText at this assignment; a view
      // with this id but of another class throws ClassCastException instead of being reported as
      // missing.
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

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

      id = R.id.dividerAre;
      View dividerAre = ViewBindings.findChildViewById(rootView, id);
      if (dividerAre == null) {
        break missingId;
      }

      // The id is getCode while the field is getCodeButton; the Button found here goes into that
      // field through the constructor.
      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.jumpForgot;
      TextView jumpForgot = ViewBindings.findChildViewById(rootView, id);
      if (jumpForgot == null) {
        break missingId;
      }

      id = R.id.jumpRegister;
      TextView jumpRegister = ViewBindings.findChildViewById(rootView, id);
      if (jumpRegister == null) {
        break missingId;
      }

      id = R.id.logInType;
      TextView logInType = ViewBindings.findChildViewById(rootView, id);
      if (logInType == null) {
        break missingId;
      }

      id = R.id.loginBg;
      CardView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.loginBt;
      Button loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.noAccount;
      TextView noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordBg;
      CardView passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.phoneAre;
      TextView phoneAre = ViewBindings.findChildViewById(rootView, id);
      if (phoneAre == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.readBt;
      CheckBox readBt = ViewBindings.findChildViewById(rootView, id);
      if (readBt == null) {
        break missingId;
      }

      id = R.id.readText;
      TextView readText = ViewBindings.findChildViewById(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = R.id.showPwd;
      CheckBox showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // TabLayout is the Material components class; the view under this id must be that class for
      // the assignment's cast to pass.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weChatLogin;
      ImageView weChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weChatLogin == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentLoginDialogBinding((ConstraintLayout) rootView, account, accountBg,
          backMenu, dividerAre, getCode, jumpForgot, jumpRegister, logInType, loginBg, loginBt,
          noAccount, password, passwordBg, phoneAre, progress, readBt, readText, showPwd,
          statusBar, tabLayout, title, weChatLogin);
    }
    // Only the first missing id is reported: if both account and password were absent, the message
    // names account because its check runs first. getResourceName gives the full package:id/entry
    // form, so the message points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
