/*
 * Binds the dialog_withdrawal_success layout: a ConstraintLayout root with four TextViews, two of
 * them named as buttons. It offers only the three-argument inflate and a private constructor, so
 * every instance goes through bind. bind finds the four ids in order and throws a
 * NullPointerException carrying the resource name of the first one that is missing.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gold.manage.jpgjth.R;

public final class DialogWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnDone;

  /**
   * All four children are TextViews, so the argument order is the only thing tying each field to
   * its id.
   */
  private DialogWithdrawalSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvTip, @NonNull TextView btnOk, @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
    this.btnOk = btnOk;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With no one-argument overload, callers with no container pass null and false; attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // Built only after tv_desc, tv_tip, btn_ok and btn_done were all found; the root must be a
      // ConstraintLayout for the cast.
      return new DialogWithdrawalSuccessBinding((ConstraintLayout) rootView, tvDesc, tvTip, btnOk, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
