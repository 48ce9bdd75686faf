/*
 * Binds R.layout.fragment_set_user_name to six typed child views and its ConstraintLayout root, so
 * a screen can use these fields instead of repeated lookups. inflate builds the tree, may add it
 * to a parent, and passes it to bind. bind checks the children one at a time and either returns a
 * binding with every field set or throws.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

public final class FragmentSetUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  /**
   * Here etAccount is an EditText, so a layout whose etAccount view is only a TextView fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  /**
   * Stores the views as given; nothing here checks them, so direct callers must pass views that
   * really belong to this layout.
   */
  public FragmentSetUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull EditText etAccount, @NonNull View statusBar, @NonNull CardView sureBg) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.etAccount = etAccount;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, even though
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_set_user_name, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetUserNameBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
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

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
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

      // The root must be a ConstraintLayout, or this cast throws once all six lookups have passed.
      return new FragmentSetUserNameBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, etAccount, statusBar, sureBg);
    }
    // For example, if etAccount is absent, id is R.id.etAccount at this point, and statusBar and
    // sureBg are not looked up at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
