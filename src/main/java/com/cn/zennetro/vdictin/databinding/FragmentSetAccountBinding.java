/*
 * Binds R.layout.fragment_set_account to seven typed child-view fields and its ConstraintLayout
 * root. Either inflate method creates the tree and hands it to bind. bind finds each child by id
 * in the order the fields are declared and, if one is absent, throws naming that id.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

public final class FragmentSetAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  /**
   * Typed as TextView, not EditText, so only TextView methods can be used on it without a cast.
   */
  @NonNull
  public final TextView etAccount;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TextView title;

  /**
   * Assigns the fields with no validation; bind is the path that checks that each view exists.
   */
  public FragmentSetAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull TextView etAccount, @NonNull View statusBar, @NonNull CardView sureBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.etAccount = etAccount;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same tree as
    // attaching directly, and the value returned is still the layout root.
    View root = inflater.inflate(R.layout.fragment_set_account, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAccountBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.accountBg;
      // The match must be a CardView; a view with this id but another class ends in
      // ClassCastException, not the missing-view message.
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
      TextView etAccount = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSetAccountBinding((ConstraintLayout) rootView, accountBg, backMenu, btSure,
          etAccount, statusBar, sureBg, title);
    }
    // For example, a layout without sureBg leaves id as R.id.sureBg, because accountBg through
    // statusBar were found first; getResourceName turns that id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
