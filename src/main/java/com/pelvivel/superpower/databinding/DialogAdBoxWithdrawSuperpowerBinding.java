/*
 * Binds the dialog_ad_box_withdraw_superpower layout, exposing 47 child views plus the root as
 * final fields named by single letters. bind looks up each child by id in a fixed order and
 * returns a binding only when every lookup succeeds. Otherwise it leaves the lookup block early
 * and reports the id that failed. Both inflate methods build the view tree first and then delegate
 * to bind, so they share its checks.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogAdBoxWithdrawSuperpowerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The constructor fills b through Z strictly in parameter order. Which view a one-letter field
   * holds is recorded only in that parameter list; for example b gets tvTaskCountTips and Z gets
   * tvAmountThreeUnit.
   */
  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  /**
   * Declared as plain View, so bind accepts any view class under view_progress_tag, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final ConstraintLayout h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final ConstraintLayout k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final ProgressBar m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final ConstraintLayout B;

  @NonNull
  public final ConstraintLayout C;

  @NonNull
  public final ConstraintLayout D;

  @NonNull
  public final ConstraintLayout E;

  @NonNull
  public final ConstraintLayout F;

  @NonNull
  public final ConstraintLayout G;

  @NonNull
  public final ImageView H;

  @NonNull
  public final ImageView I;

  @NonNull
  public final ImageView J;

  @NonNull
  public final ImageView K;

  @NonNull
  public final ImageView L;

  @NonNull
  public final TextView M;

  @NonNull
  public final TextView N;

  @NonNull
  public final TextView O;

  @NonNull
  public final TextView T;

  @NonNull
  public final TextView U;

  @NonNull
  public final TextView V;

  @NonNull
  public final TextView W;

  @NonNull
  public final TextView X;

  @NonNull
  public final TextView Y;

  @NonNull
  public final TextView Z;

  public DialogAdBoxWithdrawSuperpowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTaskCountTips,
      @NonNull TextView tvCheckWithdraw,
      @NonNull View viewProgressTag,
      @NonNull TextView tvRaffle,
      @NonNull TextView tvSubmit,
      @NonNull TextView tvConfirm,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivNewUserTag,
      @NonNull ConstraintLayout clAmountRandom,
      @NonNull LinearLayout llTask,
      @NonNull ProgressBar pbTask,
      @NonNull TextView tvCountdownDesc,
      @NonNull TextView tvCountdownTitle,
      @NonNull TextView tvRedPacketButton,
      @NonNull TextView tvAmountOne,
      @NonNull TextView tvAmountOneAlt,
      @NonNull TextView tvAmountOneUnit,
      @NonNull TextView tvAmountOneTag,
      @NonNull TextView tvTipsSimple,
      @NonNull TextView tvTipsLevel,
      @NonNull TextView tvTaskProgress,
      @NonNull TextView tvCoins,
      @NonNull TextView tvRule,
      @NonNull TextView tvAmountTwoTag,
      @NonNull TextView tvAmountThreeTag,
      @NonNull ConstraintLayout clOptionOne,
      @NonNull ConstraintLayout clOptionFive,
      @NonNull ConstraintLayout clOptionFour,
      @NonNull ConstraintLayout clOptionTwo,
      @NonNull ConstraintLayout clOptionThree,
      @NonNull ConstraintLayout clRedPacket,
      @NonNull ImageView ivCheckOne,
      @NonNull ImageView ivCheckFive,
      @NonNull ImageView ivCheckFour,
      @NonNull ImageView ivCheckTwo,
      @NonNull ImageView ivCheckThree,
      @NonNull TextView tvAmountFive,
      @NonNull TextView tvAmountFiveUnit,
      @NonNull TextView tvAmountFour,
      @NonNull TextView tvAmountFourUnit,
      @NonNull TextView tvAmountTwo,
      @NonNull TextView tvAmountTwoAlt,
      @NonNull TextView tvAmountTwoUnit,
      @NonNull TextView tvAmountThree,
      @NonNull TextView tvAmountThreeAlt,
      @NonNull TextView tvAmountThreeUnit) {
    this.rootView = rootView;
    // Each field takes the parameter in the same position. For example, the seventh parameter,
    // clContent, goes to h, and the eighth, ivBack, goes to i.
    this.b = tvTaskCountTips;
    this.c = tvCheckWithdraw;
    this.d = viewProgressTag;
    this.e = tvRaffle;
    this.f = tvSubmit;
    this.g = tvConfirm;
    this.h = clContent;
    this.i = ivBack;
    this.j = ivNewUserTag;
    this.k = clAmountRandom;
    this.l = llTask;
    this.m = pbTask;
    this.n = tvCountdownDesc;
    this.o = tvCountdownTitle;
    this.p = tvRedPacketButton;
    this.q = tvAmountOne;
    this.r = tvAmountOneAlt;
    this.s = tvAmountOneUnit;
    this.t = tvAmountOneTag;
    this.u = tvTipsSimple;
    this.v = tvTipsLevel;
    this.w = tvTaskProgress;
    this.x = tvCoins;
    this.y = tvRule;
    this.z = tvAmountTwoTag;
    this.A = tvAmountThreeTag;
    this.B = clOptionOne;
    this.C = clOptionFive;
    this.D = clOptionFour;
    this.E = clOptionTwo;
    this.F = clOptionThree;
    this.G = clRedPacket;
    this.H = ivCheckOne;
    this.I = ivCheckFive;
    this.J = ivCheckFour;
    this.K = ivCheckTwo;
    this.L = ivCheckThree;
    this.M = tvAmountFive;
    this.N = tvAmountFiveUnit;
    this.O = tvAmountFour;
    // After O the fields continue at T, so T receives tvAmountFourUnit, the forty-first parameter.
    this.T = tvAmountFourUnit;
    this.U = tvAmountTwo;
    this.V = tvAmountTwoAlt;
    this.W = tvAmountTwoUnit;
    this.X = tvAmountThree;
    this.Y = tvAmountThreeAlt;
    this.Z = tvAmountThreeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBoxWithdrawSuperpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so its XML layout_
    // attributes are ignored until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBoxWithdrawSuperpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root rather than parent. The parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_ad_box_withdraw_superpower, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBoxWithdrawSuperpowerBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Breaking out of this labelled block skips the return, leaving id set to the lookup that
    // failed. The label shares its name with the String below, but Java keeps labels and variables
    // in separate namespaces.
    missingId: {
      // Each step assigns id before searching, so the value left when a check breaks out is
      // exactly the missing one.
      id = R.id.tv_task_count_tips;
      TextView tvTaskCountTips = rootView.findViewById(id);
      if (tvTaskCountTips == null) {
        break missingId;
      }

      id = R.id.tv_check_withdraw;
      TextView tvCheckWithdraw = rootView.findViewById(id);
      if (tvCheckWithdraw == null) {
        break missingId;
      }

      id = R.id.view_progress_tag;
      // Stored as View, so any view class with this id passes. The typed lookups around it instead
      // fail with ClassCastException if the found view is of another class.
      View viewProgressTag = rootView.findViewById(id);
      if (viewProgressTag == null) {
        break missingId;
      }

      id = R.id.tv_raffle;
      TextView tvRaffle = rootView.findViewById(id);
      if (tvRaffle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // findViewById searches the whole subtree under rootView, rootView itself included, so how
      // deeply the layout nests this container does not matter.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // Ids are resolved only inside this root, so iv_back also being used by the title bar layout
      // causes no clash here.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_new_user_tag;
      ImageView ivNewUserTag = rootView.findViewById(id);
      if (ivNewUserTag == null) {
        break missingId;
      }

      id = R.id.cl_amount_random;
      ConstraintLayout clAmountRandom = rootView.findViewById(id);
      if (clAmountRandom == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.pb_task;
      // If the layout held pb_task more than once, only the match findViewById meets first would
      // be bound.
      ProgressBar pbTask = rootView.findViewById(id);
      if (pbTask == null) {
        break missingId;
      }

      id = R.id.tv_countdown_desc;
      TextView tvCountdownDesc = rootView.findViewById(id);
      if (tvCountdownDesc == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      TextView tvCountdownTitle = rootView.findViewById(id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_button;
      TextView tvRedPacketButton = rootView.findViewById(id);
      if (tvRedPacketButton == null) {
        break missingId;
      }

      // The amount-one group is four separate ids stored in the adjacent fields q, r, s and t.
      // Each must be present for the bind to succeed.
      id = R.id.tv_amount_one;
      TextView tvAmountOne = rootView.findViewById(id);
      if (tvAmountOne == null) {
        break missingId;
      }

      id = R.id.tv_amount_one_alt;
      TextView tvAmountOneAlt = rootView.findViewById(id);
      if (tvAmountOneAlt == null) {
        break missingId;
      }

      id = R.id.tv_amount_one_unit;
      TextView tvAmountOneUnit = rootView.findViewById(id);
      if (tvAmountOneUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_one_tag;
      TextView tvAmountOneTag = rootView.findViewById(id);
      if (tvAmountOneTag == null) {
        break missingId;
      }

      id = R.id.tv_tips_simple;
      TextView tvTipsSimple = rootView.findViewById(id);
      if (tvTipsSimple == null) {
        break missingId;
      }

      id = R.id.tv_tips_level;
      TextView tvTipsLevel = rootView.findViewById(id);
      if (tvTipsLevel == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = rootView.findViewById(id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_amount_two_tag;
      TextView tvAmountTwoTag = rootView.findViewById(id);
      if (tvAmountTwoTag == null) {
        break missingId;
      }

      id = R.id.tv_amount_three_tag;
      TextView tvAmountThreeTag = rootView.findViewById(id);
      if (tvAmountThreeTag == null) {
        break missingId;
      }

      // Options are checked in the order one, five, four, two, three, matching the constructor. If
      // cl_option_four and cl_option_two were both absent, the error would name cl_option_four.
      id = R.id.cl_option_one;
      ConstraintLayout clOptionOne = rootView.findViewById(id);
      if (clOptionOne == null) {
        break missingId;
      }

      id = R.id.cl_option_five;
      ConstraintLayout clOptionFive = rootView.findViewById(id);
      if (clOptionFive == null) {
        break missingId;
      }

      id = R.id.cl_option_four;
      ConstraintLayout clOptionFour = rootView.findViewById(id);
      if (clOptionFour == null) {
        break missingId;
      }

      id = R.id.cl_option_two;
      ConstraintLayout clOptionTwo = rootView.findViewById(id);
      if (clOptionTwo == null) {
        break missingId;
      }

      id = R.id.cl_option_three;
      ConstraintLayout clOptionThree = rootView.findViewById(id);
      if (clOptionThree == null) {
        break missingId;
      }

      id = R.id.cl_red_packet;
      ConstraintLayout clRedPacket = rootView.findViewById(id);
      if (clRedPacket == null) {
        break missingId;
      }

      // The check images follow the same one, five, four, two, three order as the option layouts.
      id = R.id.iv_check_one;
      ImageView ivCheckOne = rootView.findViewById(id);
      if (ivCheckOne == null) {
        break missingId;
      }

      id = R.id.iv_check_five;
      ImageView ivCheckFive = rootView.findViewById(id);
      if (ivCheckFive == null) {
        break missingId;
      }

      id = R.id.iv_check_four;
      ImageView ivCheckFour = rootView.findViewById(id);
      if (ivCheckFour == null) {
        break missingId;
      }

      id = R.id.iv_check_two;
      ImageView ivCheckTwo = rootView.findViewById(id);
      if (ivCheckTwo == null) {
        break missingId;
      }

      id = R.id.iv_check_three;
      ImageView ivCheckThree = rootView.findViewById(id);
      if (ivCheckThree == null) {
        break missingId;
      }

      // From here the amount texts run five, four, two, three; the amount-one views were found
      // earlier.
      id = R.id.tv_amount_five;
      TextView tvAmountFive = rootView.findViewById(id);
      if (tvAmountFive == null) {
        break missingId;
      }

      id = R.id.tv_amount_five_unit;
      TextView tvAmountFiveUnit = rootView.findViewById(id);
      if (tvAmountFiveUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_four;
      TextView tvAmountFour = rootView.findViewById(id);
      if (tvAmountFour == null) {
        break missingId;
      }

      id = R.id.tv_amount_four_unit;
      TextView tvAmountFourUnit = rootView.findViewById(id);
      if (tvAmountFourUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_two;
      TextView tvAmountTwo = rootView.findViewById(id);
      if (tvAmountTwo == null) {
        break missingId;
      }

      id = R.id.tv_amount_two_alt;
      TextView tvAmountTwoAlt = rootView.findViewById(id);
      if (tvAmountTwoAlt == null) {
        break missingId;
      }

      id = R.id.tv_amount_two_unit;
      TextView tvAmountTwoUnit = rootView.findViewById(id);
      if (tvAmountTwoUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_three;
      TextView tvAmountThree = rootView.findViewById(id);
      if (tvAmountThree == null) {
        break missingId;
      }

      id = R.id.tv_amount_three_alt;
      TextView tvAmountThreeAlt = rootView.findViewById(id);
      if (tvAmountThreeAlt == null) {
        break missingId;
      }

      // Last lookup. Getting past it means all 47 children were found and the binding can be
      // built.
      id = R.id.tv_amount_three_unit;
      TextView tvAmountThreeUnit = rootView.findViewById(id);
      if (tvAmountThreeUnit == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Most are TextView, so swapping two of them still
      // compiles but puts a view in the wrong one-letter field.
      return new DialogAdBoxWithdrawSuperpowerBinding((ConstraintLayout) rootView, tvTaskCountTips, tvCheckWithdraw, viewProgressTag, tvRaffle, tvSubmit, tvConfirm, clContent, ivBack, ivNewUserTag, clAmountRandom, llTask, pbTask, tvCountdownDesc, tvCountdownTitle, tvRedPacketButton, tvAmountOne, tvAmountOneAlt, tvAmountOneUnit, tvAmountOneTag, tvTipsSimple, tvTipsLevel, tvTaskProgress, tvCoins, tvRule, tvAmountTwoTag, tvAmountThreeTag, clOptionOne, clOptionFive, clOptionFour, clOptionTwo, clOptionThree, clRedPacket, ivCheckOne, ivCheckFive, ivCheckFour, ivCheckTwo, ivCheckThree, tvAmountFive, tvAmountFiveUnit, tvAmountFour, tvAmountFourUnit, tvAmountTwo, tvAmountTwoAlt, tvAmountTwoUnit, tvAmountThree, tvAmountThreeAlt, tvAmountThreeUnit);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result with that name appended. The exception leaves
    // bind, so no partial binding is ever returned.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

