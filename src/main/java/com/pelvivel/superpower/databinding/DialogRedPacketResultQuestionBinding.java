/*
 * Gives typed access to the red packet result dialog, covering its ad slot, buttons, animation,
 * fly-in view and two running-number text views. inflate builds the layout from
 * dialog_red_packet_result_question and hands the root to bind. bind searches that tree for twenty
 * ids in a fixed order, and every one of them must be present. Eleven fields are kept: the root
 * plus ten views that callers work with. A missing id ends binding with a NullPointerException
 * naming it.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.pelvivel.superpower.view.RedPacketFlyView;
import com.pelvivel.superpower.view.RunningTextView;
import com.gold.manage.jpgjth.R;

/**
 * Instances are immutable, and each field refers to a view inside the tree held by rootView, so
 * the fields stay valid only as long as that tree is in use.
 */
public final class DialogRedPacketResultQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView btnNowBattal;

  @NonNull
  public final LottieAnimationView commonClickTip;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRedPackets;

  @NonNull
  public final RedPacketFlyView redPacketFly;

  @NonNull
  public final ConstraintLayout topRedPkgLayout;

  @NonNull
  public final TextView tvJumpBattal;

  /**
   * tvRedPacketNum and tvRedPacketsCash have the project's RunningTextView type. If the view with
   * that id in the layout has another class, the assignment in bind throws ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final RunningTextView tvRedPacketNum;

  @NonNull
  public final RunningTextView tvRedPacketsCash;

  /**
   * The constructor accepts all twenty views that bind found, along with the root, and stores the
   * ten that have fields.
   */
  public DialogRedPacketResultQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ImageView btnNowBattal,
      @NonNull LottieAnimationView commonClickTip, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDoubleTipsFake,
      @NonNull ImageView ivRedPackets, @NonNull LinearLayout layoutFakeCash,
      @NonNull RedPacketFlyView redPacketFly, @NonNull Space spaceQuestion,
      @NonNull ConstraintLayout topRedPkgLayout, @NonNull TextView tvDoubleDesc,
      @NonNull TextView tvJumpBattal, @NonNull RunningTextView tvRedPacketNum,
      @NonNull AppCompatTextView tvRedPacketTitle, @NonNull AppCompatTextView tvRedPacketUnit2,
      @NonNull RunningTextView tvRedPacketsCash, @NonNull TextView tvTips,
      @NonNull TextView tvUnit, @NonNull RadiusTextView tvWithdraw) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnNowBattal = btnNowBattal;
    this.commonClickTip = commonClickTip;
    this.ivCancel = ivCancel;
    this.ivRedPackets = ivRedPackets;
    this.redPacketFly = redPacketFly;
    this.topRedPkgLayout = topRedPkgLayout;
    this.tvJumpBattal = tvJumpBattal;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvRedPacketsCash = tvRedPacketsCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketResultQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root of this layout, not parent,
    // reaches bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_red_packet_result_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketResultQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for twenty nested ifs. Any lookup that returns null breaks
    // straight to the error path. Because id was set just before that lookup, it names the view
    // that was missing.
    missingId: {
      id = R.id.ad_container;
      // findViewById searches rootView and all of its descendants, and its result is cast to the
      // declared type when assigned. A view whose id matches but whose class is wrong therefore
      // raises ClassCastException here, not the NullPointerException below.
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_now_battal;
      ImageView btnNowBattal = rootView.findViewById(id);
      if (btnNowBattal == null) {
        break missingId;
      }

      id = R.id.common_click_tip;
      LottieAnimationView commonClickTip = rootView.findViewById(id);
      if (commonClickTip == null) {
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

      id = R.id.iv_double_tips_fake;
      ImageView ivDoubleTipsFake = rootView.findViewById(id);
      if (ivDoubleTipsFake == null) {
        break missingId;
      }

      id = R.id.iv_red_packets;
      ImageView ivRedPackets = rootView.findViewById(id);
      if (ivRedPackets == null) {
        break missingId;
      }

      id = R.id.layout_fake_cash;
      LinearLayout layoutFakeCash = rootView.findViewById(id);
      if (layoutFakeCash == null) {
        break missingId;
      }

      id = R.id.red_packet_fly;
      RedPacketFlyView redPacketFly = rootView.findViewById(id);
      if (redPacketFly == null) {
        break missingId;
      }

      // spaceQuestion is a Space, which draws nothing, yet binding still fails if the layout has
      // no view with this id.
      id = R.id.space_question;
      Space spaceQuestion = rootView.findViewById(id);
      if (spaceQuestion == null) {
        break missingId;
      }

      id = R.id.top_red_pkg_layout;
      ConstraintLayout topRedPkgLayout = rootView.findViewById(id);
      if (topRedPkgLayout == null) {
        break missingId;
      }

      id = R.id.tv_double_desc;
      TextView tvDoubleDesc = rootView.findViewById(id);
      if (tvDoubleDesc == null) {
        break missingId;
      }

      id = R.id.tv_jump_battal;
      TextView tvJumpBattal = rootView.findViewById(id);
      if (tvJumpBattal == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_num;
      RunningTextView tvRedPacketNum = rootView.findViewById(id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_title;
      AppCompatTextView tvRedPacketTitle = rootView.findViewById(id);
      if (tvRedPacketTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_unit_2;
      AppCompatTextView tvRedPacketUnit2 = rootView.findViewById(id);
      if (tvRedPacketUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_red_packets_cash;
      RunningTextView tvRedPacketsCash = rootView.findViewById(id);
      if (tvRedPacketsCash == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      RadiusTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The constructor is reached only after all twenty lookups succeed. Its arguments follow the
      // constructor's parameter order, which is not the same as the order of the lookups above.
      return new DialogRedPacketResultQuestionBinding((ConstraintLayout) rootView, adContainer,
          btnNowBattal, commonClickTip, contentLayout, ivCancel, ivDoubleTipsFake, ivRedPackets,
          layoutFakeCash, redPacketFly, spaceQuestion, topRedPkgLayout, tvDoubleDesc, tvJumpBattal,
          tvRedPacketNum, tvRedPacketTitle, tvRedPacketUnit2, tvRedPacketsCash, tvTips, tvUnit,
          tvWithdraw);
    }
    // The message is the decoded prefix with the resource name appended, in package:type/entry
    // form, for example the name of tv_withdraw when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
