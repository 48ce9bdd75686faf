/*
 * Wraps the collections screen layout so its back button, empty-state text, progress bar, list and
 * status bar view are reached as final fields. An instance comes from inflate, which builds the
 * layout and delegates to bind, or from bind on an existing root. bind checks the five children in
 * field order and throws on the first one missing.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcCollections;

  @NonNull
  public final View statusBar;

  /**
   * No null checks happen here; the non-null contract holds only for instances produced by bind.
   */
  public FragmentCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull TextView noContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcCollections, @NonNull View statusBar) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.rcCollections = rcCollections;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout parameters, and the returned
    // view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    // addView here needs a non-null parent; passing a null parent with true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // set to the view that failed.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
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

      id = R.id.rcCollections;
      RecyclerView rcCollections = ViewBindings.findChildViewById(rootView, id);
      if (rcCollections == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentCollectionsBinding((ConstraintLayout) rootView, backMenu, noContent,
          progressBar, rcCollections, statusBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
