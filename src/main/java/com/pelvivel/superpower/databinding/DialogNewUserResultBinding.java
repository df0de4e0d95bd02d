/*
 * Binds the dialog_new_user_result layout: inflate creates the view tree and bind checks twelve
 * child ids in a fixed order, returning a binding with ten exposed children plus the root once all
 * are found. ll_cash_num and ll_content are required by bind and passed to the constructor but not
 * stored. Only the three-argument inflate is declared, so every caller must state whether to
 * attach.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogNewUserResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView ivDouble;

  @NonNull
  public final ImageView ivDoubleTip;

  @NonNull
  public final LinearLayout llStepGoat;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlCashNum;

  @NonNull
  public final TextView tvCashNum;

  @NonNull
  public final TextView tvGiveupDouble;

  @NonNull
  public final TextView tvNewUserCash;

  @NonNull
  public final TextView tvNewUserDoubleCash;

  /**
   * Arguments follow bind's lookup order; the two LinearLayouts llCashNum and llContent are
   * accepted but not assigned, so the binding keeps no reference to them.
   */
  public DialogNewUserResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ImageView ivDouble, @NonNull ImageView ivDoubleTip,
      @NonNull LinearLayout llCashNum, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llStepGoat, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlCashNum, @NonNull TextView tvCashNum,
      @NonNull TextView tvGiveupDouble, @NonNull TextView tvNewUserCash,
      @NonNull TextView tvNewUserDoubleCash) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivDouble = ivDouble;
    this.ivDoubleTip = ivDoubleTip;
    this.llStepGoat = llStepGoat;
    this.llTitle = llTitle;
    this.rlCashNum = rlCashNum;
    this.tvCashNum = tvCashNum;
    this.tvGiveupDouble = tvGiveupDouble;
    this.tvNewUserCash = tvNewUserCash;
    this.tvNewUserDoubleCash = tvNewUserDoubleCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false so that bind receives the inflated layout root; attaching is
   * then done by hand with addView. A null parent works only with attachToParent false, since
   * parent is dereferenced when attaching.
   */
  @NonNull
  public static DialogNewUserResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_user_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserResultBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the error path; because id is
    // updated before every findViewById, the value left in it names the child that came back null.
    // findViewById matches the root itself as well as any descendant.
    int id;
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_double;
      ImageView ivDouble = rootView.findViewById(R.id.iv_double);
      if (ivDouble == null) {
        break missingId;
      }

      id = R.id.iv_double_tip;
      ImageView ivDoubleTip = rootView.findViewById(R.id.iv_double_tip);
      if (ivDoubleTip == null) {
        break missingId;
      }

      id = R.id.ll_cash_num;
      LinearLayout llCashNum = rootView.findViewById(R.id.ll_cash_num);
      if (llCashNum == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_step_goat;
      LinearLayout llStepGoat = rootView.findViewById(R.id.ll_step_goat);
      if (llStepGoat == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_cash_num;
      RelativeLayout rlCashNum = rootView.findViewById(R.id.rl_cash_num);
      if (rlCashNum == null) {
        break missingId;
      }

      id = R.id.tv_cash_num;
      TextView tvCashNum = rootView.findViewById(R.id.tv_cash_num);
      if (tvCashNum == null) {
        break missingId;
      }

      id = R.id.tv_giveup_double;
      TextView tvGiveupDouble = rootView.findViewById(R.id.tv_giveup_double);
      if (tvGiveupDouble == null) {
        break missingId;
      }

      id = R.id.tv_new_user_cash;
      TextView tvNewUserCash = rootView.findViewById(R.id.tv_new_user_cash);
      if (tvNewUserCash == null) {
        break missingId;
      }

      id = R.id.tv_new_user_double_cash;
      TextView tvNewUserDoubleCash = rootView.findViewById(R.id.tv_new_user_double_cash);
      if (tvNewUserDoubleCash == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here instead of the missing-id
      // error.
      return new DialogNewUserResultBinding((ConstraintLayout) rootView, adContainer, ivDouble,
          ivDoubleTip, llCashNum, llContent, llStepGoat, llTitle, rlCashNum, tvCashNum,
          tvGiveupDouble, tvNewUserCash, tvNewUserDoubleCash);
    }
    // getResourceName turns the integer id into its package-qualified name, so for example a
    // missing tv_giveup_double yields a message ending in "id/tv_giveup_double".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
