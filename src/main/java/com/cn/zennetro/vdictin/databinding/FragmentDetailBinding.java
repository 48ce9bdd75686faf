/*
 * Binds twelve child views of the detail screen layout, including a web container, a progress bar
 * and a list, to final fields in one pass. inflate builds the layout and calls bind. bind looks up
 * each child by id in a fixed order, and only when every lookup succeeds does it build the
 * instance around the root cast to ConstraintLayout. A missing child aborts with a
 * NullPointerException naming that child's id, so no partly filled binding is ever returned.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentDetailBinding implements ViewBinding {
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
  public final FrameLayout detailWebContainer;

  @NonNull
  public final TextView etSearchContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final View searchBg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvOtherLanguage;

  /**
   * Arguments are stored as given. Several share a type (View, TextView, ImageView), so passing
   * them in the wrong order compiles but binds the wrong views.
   */
  public FragmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull View bottom, @NonNull ImageView change, @NonNull ConstraintLayout cvSearch,
      @NonNull FrameLayout detailWebContainer, @NonNull TextView etSearchContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rc, @NonNull View searchBg,
      @NonNull View statusBar, @NonNull TextView tvChinese, @NonNull TextView tvOtherLanguage) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.bottom = bottom;
    this.change = change;
    this.cvSearch = cvSearch;
    this.detailWebContainer = detailWebContainer;
    this.etSearchContent = etSearchContent;
    this.progressBar = progressBar;
    this.rc = rc;
    this.searchBg = searchBg;
    this.statusBar = statusBar;
    this.tvChinese = tvChinese;
    this.tvOtherLanguage = tvOtherLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: returns the root detached, with no parent to resolve layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself. With true the inflater would
    // return parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the first missing view in this
    // order. For example, if both rc and tvChinese are absent, rc is reported.
    missingId: {
      id = R.id.backMenu;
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
      // The lookup's return type is inferred from the variable, so a layout element of another
      // class under this id fails with a ClassCastException rather than returning null.
      ConstraintLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.detailWebContainer;
      FrameLayout detailWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailWebContainer == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      TextView etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout, matching getRoot's return
      // type.
      return new FragmentDetailBinding((ConstraintLayout) rootView, backMenu, bottom, change,
          cvSearch, detailWebContainer, etSearchContent, progressBar, rc, searchBg, statusBar,
          tvChinese, tvOtherLanguage);
    }
    // Reached only by a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
