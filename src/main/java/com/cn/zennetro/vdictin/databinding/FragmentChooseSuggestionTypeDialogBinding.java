/*
 * Gives typed access to the views of the suggestion-type dialog layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up the four required children by id
 * and returns an instance only if all of them exist; otherwise it throws. The fields are final, so
 * one instance stays tied to one view tree.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

public final class FragmentChooseSuggestionTypeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final CardView chooseBg;

  @NonNull
  public final RecyclerView rcTypes;

  @NonNull
  public final View statusBar;

  public FragmentChooseSuggestionTypeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull CardView chooseBg, @NonNull RecyclerView rcTypes,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.chooseBg = chooseBg;
    this.rcTypes = rcTypes;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // Here parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_choose_suggestion_type_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out leaves id on the first absent
    // view. For example, if backMenu is found and chooseBg is missing, chooseBg is reported.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.chooseBg;
      CardView chooseBg = ViewBindings.findChildViewById(rootView, id);
      if (chooseBg == null) {
        break missingId;
      }

      id = R.id.rcTypes;
      RecyclerView rcTypes = ViewBindings.findChildViewById(rootView, id);
      if (rcTypes == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentChooseSuggestionTypeDialogBinding((ConstraintLayout) rootView, backMenu,
          chooseBg, rcTypes, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
