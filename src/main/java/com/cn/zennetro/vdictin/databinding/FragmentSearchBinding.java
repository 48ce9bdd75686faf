/*
 * Wraps the search screen's view tree and gives typed references to its root and thirteen named
 * child views. Either inflate method builds the tree from R.layout.fragment_search and passes it
 * to bind; a caller that already has the views can call bind directly. bind looks up each child
 * once and returns a binding only when every one is found. After construction each field points at
 * one fixed view and is never reassigned, so holding the binding keeps that whole tree reachable.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ConstraintLayout cvSearch;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final View searchBg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvOtherLanguage;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull View bottom, @NonNull ImageView change, @NonNull ConstraintLayout cvSearch,
      @NonNull EditText etSearchContent, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rc, @NonNull View searchBg,
      @NonNull View statusBar, @NonNull TabLayout tabLayout, @NonNull TextView tvChinese,
      @NonNull TextView tvOtherLanguage) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.bottom = bottom;
    this.change = change;
    this.cvSearch = cvSearch;
    this.etSearchContent = etSearchContent;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.rc = rc;
    this.searchBg = searchBg;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvChinese = tvChinese;
    this.tvOtherLanguage = tvOtherLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is not attached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in alphabetical field order and returns a binding
   * only if all of them are present.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.backMenu;
      // findChildViewById searches the views below rootView, and its result is cast to the
      // declared type, so a view with the right id but the wrong class throws ClassCastException
      // instead of reporting a missing view.
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      ConstraintLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.noContent;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvOtherLanguage;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; it runs after all
      // lookups, so a missing child is reported first.
      return new FragmentSearchBinding((ConstraintLayout) rootView, backMenu, bottom, change,
          cvSearch, etSearchContent, noContent, progressBar, rc, searchBg, statusBar, tabLayout,
          tvChinese, tvOtherLanguage);
    }
    // For example, if tvChinese is the first view not found, id still holds R.id.tvChinese here
    // and the message ends with its resource name, in the form package:id/tvChinese;
    // tvOtherLanguage is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
