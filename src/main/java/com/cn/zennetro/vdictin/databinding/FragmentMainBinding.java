/*
 * Binds the main fragment layout: the root ConstraintLayout and the views under it, including the
 * custom XiHeiWord and KaiTiWord views, are held in final public fields set once by the
 * constructor. inflate turns the layout resource into a view tree and passes its root to bind.
 * bind resolves 33 ids in a fixed order, takes the root itself as touch, and constructs the
 * binding only when every lookup succeeded. A missing id ends the lookup at once and is reported
 * as a NullPointerException carrying that id's resource name, so callers never receive a binding
 * with null fields. The root object is reachable through rootView, getRoot and touch alike.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.common.views.KaiTiWord;
import com.cn.zennetro.common.views.XiHeiWord;
import com.cn.zennetro.vdictin.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same object in touch as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ConstraintLayout collection;

  @NonNull
  public final View collection1;

  @NonNull
  public final View collection2;

  @NonNull
  public final TextView collectionAll;

  @NonNull
  public final ImageView collectionArrow1;

  @NonNull
  public final ImageView collectionArrow2;

  @NonNull
  public final View collectionBottom;

  @NonNull
  public final TextView collectionExplain1;

  @NonNull
  public final TextView collectionExplain2;

  @NonNull
  public final ImageView collectionIcon1;

  @NonNull
  public final ImageView collectionIcon2;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView collectionWord1;

  @NonNull
  public final TextView collectionWord2;

  @NonNull
  public final ConstraintLayout cvSearch;

  @NonNull
  public final ConstraintLayout dayWord;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView globalLanguage;

  @NonNull
  public final ImageView mine;

  @NonNull
  public final TextView noCollection;

  @NonNull
  public final ImageView panda;

  @NonNull
  public final XiHeiWord pinYin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View searchBg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tips;

  /**
   * Refers to the same object as rootView: bind passes the root for both constructor parameters,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout touch;

  @NonNull
  public final TextView trans;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvDayWord;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final KaiTiWord word;

  /**
   * Stores the 35 arguments with no checks; bind supplies them in this exact order. Many adjacent
   * parameters share a type (View, ImageView, TextView), so a reordering that compiles can still
   * wire the wrong view into a field.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView change, @NonNull ConstraintLayout collection, @NonNull View collection1,
      @NonNull View collection2, @NonNull TextView collectionAll,
      @NonNull ImageView collectionArrow1, @NonNull ImageView collectionArrow2,
      @NonNull View collectionBottom, @NonNull TextView collectionExplain1,
      @NonNull TextView collectionExplain2, @NonNull ImageView collectionIcon1,
      @NonNull ImageView collectionIcon2, @NonNull TextView collectionTitle,
      @NonNull TextView collectionWord1, @NonNull TextView collectionWord2,
      @NonNull ConstraintLayout cvSearch, @NonNull ConstraintLayout dayWord, @NonNull View divider,
      @NonNull ImageView globalLanguage, @NonNull ImageView mine, @NonNull TextView noCollection,
      @NonNull ImageView panda, @NonNull XiHeiWord pinYin, @NonNull ProgressBar progressBar,
      @NonNull View searchBg, @NonNull View statusBar, @NonNull TextView tips,
      @NonNull ConstraintLayout touch, @NonNull TextView trans, @NonNull TextView tvChinese,
      @NonNull TextView tvDayWord, @NonNull TextView tvOtherLanguage, @NonNull KaiTiWord word) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.change = change;
    this.collection = collection;
    this.collection1 = collection1;
    this.collection2 = collection2;
    this.collectionAll = collectionAll;
    this.collectionArrow1 = collectionArrow1;
    this.collectionArrow2 = collectionArrow2;
    this.collectionBottom = collectionBottom;
    this.collectionExplain1 = collectionExplain1;
    this.collectionExplain2 = collectionExplain2;
    this.collectionIcon1 = collectionIcon1;
    this.collectionIcon2 = collectionIcon2;
    this.collectionTitle = collectionTitle;
    this.collectionWord1 = collectionWord1;
    this.collectionWord2 = collectionWord2;
    this.cvSearch = cvSearch;
    this.dayWord = dayWord;
    this.divider = divider;
    this.globalLanguage = globalLanguage;
    this.mine = mine;
    this.noCollection = noCollection;
    this.panda = panda;
    this.pinYin = pinYin;
    this.progressBar = progressBar;
    this.searchBg = searchBg;
    this.statusBar = statusBar;
    this.tips = tips;
    this.touch = touch;
    this.trans = trans;
    this.tvChinese = tvChinese;
    this.tvDayWord = tvDayWord;
    this.tvOtherLanguage = tvOtherLanguage;
    this.word = word;
  }

  /**
   * Returns the layout root, the same object held by touch.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts and
    // searches, not parent; parent only supplies layout params. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only way to a binding is the return inside this block; every failed lookup leaves it
    // with id still holding the failed id.
    missingId: {
      // Lookups run in alphabetical order of id name, with touch, taken from the root, placed
      // between tips and trans. This order decides which id the exception names when several views
      // are missing: with both divider and word absent, divider is reported.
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

      id = R.id.collection;
      ConstraintLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.collection1;
      View collection1 = ViewBindings.findChildViewById(rootView, id);
      if (collection1 == null) {
        break missingId;
      }

      id = R.id.collection2;
      View collection2 = ViewBindings.findChildViewById(rootView, id);
      if (collection2 == null) {
        break missingId;
      }

      id = R.id.collectionAll;
      TextView collectionAll = ViewBindings.findChildViewById(rootView, id);
      if (collectionAll == null) {
        break missingId;
      }

      id = R.id.collectionArrow1;
      ImageView collectionArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionArrow1 == null) {
        break missingId;
      }

      id = R.id.collectionArrow2;
      ImageView collectionArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionArrow2 == null) {
        break missingId;
      }

      id = R.id.collectionBottom;
      View collectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (collectionBottom == null) {
        break missingId;
      }

      id = R.id.collectionExplain1;
      TextView collectionExplain1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionExplain1 == null) {
        break missingId;
      }

      id = R.id.collectionExplain2;
      TextView collectionExplain2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionExplain2 == null) {
        break missingId;
      }

      id = R.id.collectionIcon1;
      ImageView collectionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon1 == null) {
        break missingId;
      }

      id = R.id.collectionIcon2;
      ImageView collectionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon2 == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.collectionWord1;
      TextView collectionWord1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionWord1 == null) {
        break missingId;
      }

      id = R.id.collectionWord2;
      TextView collectionWord2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionWord2 == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      ConstraintLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dayWord;
      ConstraintLayout dayWord = ViewBindings.findChildViewById(rootView, id);
      if (dayWord == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.globalLanguage;
      ImageView globalLanguage = ViewBindings.findChildViewById(rootView, id);
      if (globalLanguage == null) {
        break missingId;
      }

      id = R.id.mine;
      ImageView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.noCollection;
      TextView noCollection = ViewBindings.findChildViewById(rootView, id);
      if (noCollection == null) {
        break missingId;
      }

      id = R.id.panda;
      ImageView panda = ViewBindings.findChildViewById(rootView, id);
      if (panda == null) {
        break missingId;
      }

      id = R.id.pinYin;
      // XiHeiWord is a custom class; a view under this id that is not a XiHeiWord throws
      // ClassCastException at this assignment instead of counting as missing.
      XiHeiWord pinYin = ViewBindings.findChildViewById(rootView, id);
      if (pinYin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // touch is not looked up: the root itself is used, so it has no missing-view check and
      // always equals rootView, and findChildViewById searches only below the root. The cast runs
      // mid-sequence, so for a root that is not a ConstraintLayout, a missing view among bottom
      // through tips is still reported as missing, while one among trans through word is masked by
      // the ClassCastException here.
      ConstraintLayout touch = (ConstraintLayout) rootView;

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvDayWord;
      TextView tvDayWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWord == null) {
        break missingId;
      }

      id = R.id.tvOtherLanguage;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = R.id.word;
      // KaiTiWord is a custom class; the view under this id must be one for the implicit cast to
      // pass.
      KaiTiWord word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeeded; the root was already cast once for touch, so
      // this second cast on the same object cannot fail here.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottom, change, collection,
          collection1, collection2, collectionAll, collectionArrow1, collectionArrow2,
          collectionBottom, collectionExplain1, collectionExplain2, collectionIcon1, collectionIcon2,
          collectionTitle, collectionWord1, collectionWord2, cvSearch, dayWord, divider,
          globalLanguage, mine, noCollection, panda, pinYin, progressBar, searchBg, statusBar, tips,
          touch, trans, tvChinese, tvDayWord, tvOtherLanguage, word);
    }
    // getResourceName yields the package:id/entry form, so if only searchBg were absent the
    // message would end in id/searchBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
