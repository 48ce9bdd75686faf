/*
 * Exposes the nine child views of the account-clearing dialog layout as final fields next to
 * getRoot. inflate creates the layout and forwards its root to bind. bind resolves the children by
 * id one after another and throws on the first absent one, so every returned instance has all nine
 * references set.
 */
package com.cn.zennetro.vdictin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.vdictin.R;

public final class FragmentDialogClearAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CardView codeBg;

  @NonNull
  public final TextView etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button getCode;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  /**
   * Plain field assignment with no validation; construct through bind to get the non-null
   * guarantee the annotations state.
   */
  public FragmentDialogClearAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull CardView codeBg, @NonNull TextView etAccount, @NonNull EditText etCode,
      @NonNull Button getCode, @NonNull View statusBar, @NonNull CardView sureBg) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.codeBg = codeBg;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.getCode = getCode;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogClearAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogClearAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_clear_account, parent, false);
    // Callers passing true must also pass a parent; a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogClearAccountBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id holding that
    // lookup's id. For example, if accountBg and backMenu are found but btSure is not, id is
    // R.id.btSure.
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

      id = R.id.codeBg;
      CardView codeBg = ViewBindings.findChildViewById(rootView, id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.etAccount;
      // etAccount is declared a TextView while etCode is an EditText. The layout must use matching
      // classes, or the inferred cast in the lookup throws a ClassCastException.
      TextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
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

      // Argument order must follow the constructor's parameter list. The three CardView
      // backgrounds share a type, so the compiler would not notice a swap.
      return new FragmentDialogClearAccountBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, codeBg, etAccount, etCode, getCode, statusBar, sureBg);
    }
    // The exception reports the resource name of the missing view, found from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
