/*
 * Binds the dialog_large_amount_withdrawal_fail layout to a message text and a confirm button
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the two
 * children by id in that order and constructs the binding only when both are present.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogLargeAmountWithdrawalFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Public, so code that holds the three views can build a binding without going through bind.
   */
  public DialogLargeAmountWithdrawalFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLargeFailMessage,
      @NonNull TextView tvLargeFailConfirm) {
    this.rootView = rootView;
    this.messageText = tvLargeFailMessage;
    this.confirmButton = tvLargeFailConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLargeAmountWithdrawalFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeAmountWithdrawalFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; the inflater does not attach
    // to it.
    View root = inflater.inflate(R.layout.dialog_large_amount_withdrawal_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeAmountWithdrawalFailBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_large_fail_message;
      TextView tvLargeFailMessage = rootView.findViewById(id);
      if (tvLargeFailMessage == null) {
        break missingId;
      }

      id = R.id.tv_large_fail_confirm;
      TextView tvLargeFailConfirm = rootView.findViewById(id);
      if (tvLargeFailConfirm == null) {
        break missingId;
      }

      // Only reached when neither lookup broke out of the block.
      return new DialogLargeAmountWithdrawalFailBinding((ConstraintLayout) rootView, tvLargeFailMessage, tvLargeFailConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When both children are absent, only tv_large_fail_message is reported, because the block
    // exits on the first miss.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

