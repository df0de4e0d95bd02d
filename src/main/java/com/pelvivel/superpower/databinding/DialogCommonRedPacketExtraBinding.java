/*
 * Binds the red packet extra dialog layout to typed fields for the root, ad card, cancel icon,
 * countdown text and open icon. inflate inflates the layout and hands its root to bind. bind
 * resolves eleven child ids in a fixed order, among them background, label and value views. It
 * calls the constructor only when each one is found; otherwise it throws an exception naming the
 * first id that failed.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogCommonRedPacketExtraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView ivCancel;

  /**
   * A TextView, not an image, so the layout's iv_count_down must be a TextView or subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView ivCountDown;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Receives the views in bind's lookup order; a caller using it directly must supply views from
   * one inflated tree, as nothing here looks them up or checks them.
   */
  public DialogCommonRedPacketExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull View bg, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivCancel, @NonNull TextView ivCountDown, @NonNull ImageView ivOpen,
      @NonNull TextView leftText, @NonNull ImageView textWithdrawal, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMaxValueUnit, @NonNull View vRedPacket) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivCancel = ivCancel;
    this.ivCountDown = ivCountDown;
    this.ivOpen = ivOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRedPacketExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets matching layout params; a true attachToParent needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_common_red_packet_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRedPacketExtraBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported below.
    int id;
    // id is updated before each lookup and keeps its value on a break; for example, if only
    // v_red_packet is absent, ten lookups pass and id ends as R.id.v_red_packet.
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      TextView ivCountDown = rootView.findViewById(id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      // Named as text but typed as ImageView, so the view under text_withdrawal must be an
      // ImageView or subclass.
      id = R.id.text_withdrawal;
      ImageView textWithdrawal = rootView.findViewById(id);
      if (textWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_max_value_unit;
      TextView tvMaxValueUnit = rootView.findViewById(id);
      if (tvMaxValueUnit == null) {
        break missingId;
      }

      id = R.id.v_red_packet;
      View vRedPacket = rootView.findViewById(id);
      if (vRedPacket == null) {
        break missingId;
      }

      // Reached only when all eleven views resolve; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new DialogCommonRedPacketExtraBinding((ConstraintLayout) rootView, adContainer, bg,
          contentLayout, ivCancel, ivCountDown, ivOpen, leftText, textWithdrawal, tvMaxValue,
          tvMaxValueUnit, vRedPacket);
    }
    // The full resource name of the failing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
