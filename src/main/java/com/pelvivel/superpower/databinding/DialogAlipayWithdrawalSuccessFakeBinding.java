/*
 * Binds the dialog_alipay_withdrawal_success_fake layout's amount and withdraw text views, close
 * image and a FrameLayout container to final fields. inflate creates the view tree and hands it to
 * bind, which returns a binding only when all four children are present.
 */
package com.pelvivel.superpower.databinding;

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

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogAlipayWithdrawalSuccessFakeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it with addView.
   */
  @NonNull
  public final FrameLayout cvAdContainer;

  public DialogAlipayWithdrawalSuccessFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmount,
      @NonNull TextView tvWithdraw,
      @NonNull ImageView ivClose,
      @NonNull FrameLayout cvAdContainer) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvWithdraw = tvWithdraw;
    this.ivClose = ivClose;
    this.cvAdContainer = cvAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayWithdrawalSuccessFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayWithdrawalSuccessFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's own root, even when it is
    // attached right after.
    View root = inflater.inflate(R.layout.dialog_alipay_withdrawal_success_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayWithdrawalSuccessFakeBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // tv_amount is searched first, so it is the id named when several children are missing.
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This lookup requires a FrameLayout; any other class under cv_ad_container fails at this
      // assignment with ClassCastException.
      id = R.id.cv_ad_container;
      FrameLayout cvAdContainer = rootView.findViewById(id);
      if (cvAdContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new DialogAlipayWithdrawalSuccessFakeBinding((ConstraintLayout) rootView, tvAmount, tvWithdraw, ivClose, cvAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

