/*
 * Binds the dialog_wechat_price_result layout: a ConstraintLayout root and eleven children, held
 * as final fields. The children include the custom AmountTextView and RedPacketFlyView and a
 * CardView. Unlike the other bindings here, it has only the three-argument inflate and a private
 * constructor, so instances come only from inflate or bind. bind resolves each id in the listed
 * order and throws a NullPointerException with a fixed message and the resource name as soon as
 * one lookup returns null.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelvivel.superpower.view.AmountTextView;
import com.pelvivel.superpower.view.RedPacketFlyView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gold.manage.jpgjth.R;

public final class DialogWechatPriceResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AmountTextView tvBalance;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RedPacketFlyView redPacketFlyView;

  @NonNull
  public final CardView adContainer;

  /**
   * Arguments are positional and several share a type (four ImageViews, three TextViews), so a
   * reordered call would compile yet wire fields to the wrong views; bind passes them in field
   * order.
   */
  private DialogWechatPriceResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvAmount, @NonNull AmountTextView tvBalance, @NonNull ImageView ivHint, @NonNull ImageView ivCollect, @NonNull ImageView ivTarget, @NonNull ImageView btnClose, @NonNull RedPacketFlyView redPacketFlyView, @NonNull CardView adContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.ivHint = ivHint;
    this.ivCollect = ivCollect;
    this.ivTarget = ivTarget;
    this.btnClose = btnClose;
    this.redPacketFlyView = redPacketFlyView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatPriceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params here. attachToParent true adds the root
    // afterwards and then needs a non-null parent. With no one-argument overload, callers without
    // a container pass null and false.
    View root = inflater.inflate(R.layout.dialog_wechat_price_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatPriceResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      // findViewById is generic, so the result is cast to AmountTextView on assignment; a view
      // with this id of another class throws ClassCastException rather than taking the missing-id
      // path.
      AmountTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = rootView.findViewById(id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.red_packet_fly_view;
      RedPacketFlyView redPacketFlyView = rootView.findViewById(id);
      if (redPacketFlyView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast requires a ConstraintLayout
      // root.
      return new DialogWechatPriceResultBinding((ConstraintLayout) rootView, clContent, tvTitle, tvDesc, tvAmount, tvBalance, ivHint, ivCollect, ivTarget, btnClose, redPacketFlyView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id unknown to the resources would throw Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
