/*
 * Binds R.layout.fragment_setting, giving typed access to twenty-one child views and the
 * ConstraintLayout root. All of them are required. inflate creates the tree and bind resolves each
 * id in alphabetical field order. If any of these views is removed from the layout or given
 * another class, bind throws before a binding is made, so layout edits and the field list must
 * change together.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView changeHeader;

  @NonNull
  public final CardView cvHeader;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind; the same holds for
   * statusBar.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CardView emailCard;

  @NonNull
  public final TextView emailTitle;

  /**
   * A ShapeableImageView from the Material library, so the layout must use that class or a
   * subclass for this id; a plain ImageView fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivMineHeader;

  @NonNull
  public final CardView passwordCard;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final CardView phoneCard;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPassword;

  /**
   * tvPhone, tvPhone1 and tvPhone2 are three separate required TextViews; if any one is missing
   * from the layout, bind throws.
   */
  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhone1;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CardView userNameCard;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final TextView zhuXiao;

  /**
   * Arguments follow the field order. Many share the type TextView or CardView, so swapping two of
   * them still compiles and binds the wrong views with no error.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull TextView changeHeader, @NonNull CardView cvHeader, @NonNull View divider,
      @NonNull CardView emailCard, @NonNull TextView emailTitle,
      @NonNull ShapeableImageView ivMineHeader, @NonNull CardView passwordCard,
      @NonNull TextView passwordTitle, @NonNull CardView phoneCard, @NonNull TextView phoneTitle,
      @NonNull View statusBar, @NonNull TextView tvEmail, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhone1, @NonNull TextView tvPhone2,
      @NonNull TextView tvUserName, @NonNull CardView userNameCard,
      @NonNull TextView userNameTitle, @NonNull TextView zhuXiao) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.changeHeader = changeHeader;
    this.cvHeader = cvHeader;
    this.divider = divider;
    this.emailCard = emailCard;
    this.emailTitle = emailTitle;
    this.ivMineHeader = ivMineHeader;
    this.passwordCard = passwordCard;
    this.passwordTitle = passwordTitle;
    this.phoneCard = phoneCard;
    this.phoneTitle = phoneTitle;
    this.statusBar = statusBar;
    this.tvEmail = tvEmail;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvUserName = tvUserName;
    this.userNameCard = userNameCard;
    this.userNameTitle = userNameTitle;
    this.zhuXiao = zhuXiao;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete layout
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent: the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root, which bind needs;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes twenty-one lookups in one pass, stopping at the first one that fails.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.backMenu;
      // findChildViewById searches the views below rootView, and a match of the wrong class throws
      // ClassCastException here rather than reaching the missing-view message.
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.changeHeader;
      TextView changeHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeHeader == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailCard;
      CardView emailCard = ViewBindings.findChildViewById(rootView, id);
      if (emailCard == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.ivMineHeader;
      ShapeableImageView ivMineHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeader == null) {
        break missingId;
      }

      id = R.id.passwordCard;
      CardView passwordCard = ViewBindings.findChildViewById(rootView, id);
      if (passwordCard == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.phoneCard;
      CardView phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tvPhone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userNameCard;
      CardView userNameCard = ViewBindings.findChildViewById(rootView, id);
      if (userNameCard == null) {
        break missingId;
      }

      id = R.id.userNameTitle;
      TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNameTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all twenty-one views were found
      // with the expected types.
      id = R.id.zhuXiao;
      TextView zhuXiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuXiao == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even though
      // every child was found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, backMenu, changeHeader,
          cvHeader, divider, emailCard, emailTitle, ivMineHeader, passwordCard, passwordTitle,
          phoneCard, phoneTitle, statusBar, tvEmail, tvPassword, tvPhone, tvPhone1, tvPhone2,
          tvUserName, userNameCard, userNameTitle, zhuXiao);
    }
    // For example, if tvPhone2 is missing, the break leaves id equal to R.id.tvPhone2 and the
    // message names it, even if userNameCard or zhuXiao are also missing, since those come later
    // in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
