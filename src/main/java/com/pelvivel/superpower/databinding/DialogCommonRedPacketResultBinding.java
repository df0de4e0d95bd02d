/*
 * Binds the dialog_common_red_packet_result layout, whose four children are all TextViews: amount,
 * balance, left text and a confirm button. inflate produces the view tree and delegates to bind,
 * which resolves each child by id and constructs the binding through the private constructor. The
 * fields are final, so a binding always refers to the tree it was built from.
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

public final class DialogCommonRedPacketResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView confirmButton;

  private DialogCommonRedPacketResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull TextView leftText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.leftText = leftText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the view returned is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_common_red_packet_result, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true attachToParent leads straight to addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogCommonRedPacketResultBinding((ConstraintLayout) rootView, amountText, balanceText, leftText, confirmButton);
    }
    // If, say, left_text is absent, id equals R.id.left_text at this point and its full resource
    // name ends the message; amount_text and balance_text were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
