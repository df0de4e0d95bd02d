/*
 * Wraps the dialog_withdraw layout, a ConstraintLayout root with a message text, a confirm text
 * and a close image, renaming them on the way to its fields. Both inflate overloads end in bind,
 * which checks the three ids in order and throws a NullPointerException if any is absent.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Field names differ from the ids: tv_withdraw_message is stored as messageText,
   * tv_withdraw_confirm as confirmButton, and iv_withdraw_close as closeButton.
   */
  public DialogWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWithdrawMessage,
      @NonNull TextView tvWithdrawConfirm,
      @NonNull ImageView ivWithdrawClose) {
    this.rootView = rootView;
    this.messageText = tvWithdrawMessage;
    this.confirmButton = tvWithdrawConfirm;
    this.closeButton = ivWithdrawClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than the parent;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_withdraw_message;
      TextView tvWithdrawMessage = rootView.findViewById(id);
      if (tvWithdrawMessage == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm;
      TextView tvWithdrawConfirm = rootView.findViewById(id);
      if (tvWithdrawConfirm == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_close;
      ImageView ivWithdrawClose = rootView.findViewById(id);
      if (ivWithdrawClose == null) {
        break missingId;
      }

      // All three lookups passed; the cast fails with ClassCastException unless the layout root is
      // a ConstraintLayout.
      return new DialogWithdrawBinding((ConstraintLayout) rootView, tvWithdrawMessage, tvWithdrawConfirm, ivWithdrawClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

