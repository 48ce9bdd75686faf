/*
 * Holds typed references to the views of the first dialog layout. Callers either call inflate,
 * which inflates the layout resource and hands its root to bind, or call bind on a root inflated
 * elsewhere. bind resolves every required child by id before building the instance, so no binding
 * with a null field is returned. Every field is final and set once in the constructor.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

public final class FragmentFirstDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final View background;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView tvFirstContent;

  @NonNull
  public final TextView tvFirstTitle;

  /**
   * The bg parameter is stored in the field named background; bind passes the view it found under
   * R.id.bg.
   */
  public FragmentFirstDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree,
      @NonNull View bg, @NonNull TextView exit, @NonNull TextView tvFirstContent,
      @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.agree = agree;
    this.background = bg;
    this.exit = exit;
    this.tvFirstContent = tvFirstContent;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which is what bind needs;
    // parent still supplies layout params, and attaching is done by addView. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_first_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.tv_first_content;
      TextView tvFirstContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstContent == null) {
        break missingId;
      }

      id = R.id.tv_first_title;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentFirstDialogBinding((ConstraintLayout) rootView, agree, bg, exit,
          tvFirstContent, tvFirstTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
