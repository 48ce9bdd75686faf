/*
 * Typed holder for one collection-list row: a FrameLayout root with five required children. bind
 * looks them up by id in declaration order and throws on the first missing one, so a returned
 * binding always has every view. inflate creates the row layout and hands it to bind.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

/**
 * Holds the views of R.layout.item_collection, one row of the collection list.
 */
public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView phonetic;

  @NonNull
  public final TextView shiYi;

  @NonNull
  public final TextView word;

  public ItemCollectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView collectIcon,
      @NonNull ConstraintLayout container, @NonNull TextView phonetic, @NonNull TextView shiYi,
      @NonNull TextView word) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.container = container;
    this.phonetic = phonetic;
    this.shiYi = shiYi;
    this.word = word;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation even with a parent, so the parent only supplies layout params;
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it identifies the missing view in the error message.
    int id;
    missingId: {
      id = R.id.collectIcon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.phonetic;
      TextView phonetic = ViewBindings.findChildViewById(rootView, id);
      if (phonetic == null) {
        break missingId;
      }

      id = R.id.shiYi;
      TextView shiYi = ViewBindings.findChildViewById(rootView, id);
      if (shiYi == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCollectionBinding((FrameLayout) rootView, collectIcon, container, phonetic,
          shiYi, word);
    }
    // For example, a row lacking shiYi throws naming ...:id/shiYi. If phonetic is also missing,
    // phonetic is named instead because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
