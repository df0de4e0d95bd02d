/*
 * Binds the dialog_check_in layout to final fields: an ad FrameLayout, close and rule images, a
 * check-in text, a Lottie animation view, and six groups of seven numbered views per day. bind
 * reads the groups in turn, days 1 to 7 within each, and constructs the binding only when every
 * view is present. The constructor is private, so bind, called directly or through inflate, is the
 * only way to get an instance.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final TextView tvCheckIn;

  /**
   * A LottieAnimationView from the Lottie library; bind requires the anim_view id to resolve to
   * that class.
   */
  @NonNull
  public final LottieAnimationView animView;

  /**
   * Like every numbered group below, the day containers come as seven fields matching ids ending
   * _1 to _7; for example, flDay3 is fl_day_3.
   */
  @NonNull
  public final FrameLayout flDay1;

  @NonNull
  public final FrameLayout flDay2;

  @NonNull
  public final FrameLayout flDay3;

  @NonNull
  public final FrameLayout flDay4;

  @NonNull
  public final FrameLayout flDay5;

  @NonNull
  public final FrameLayout flDay6;

  @NonNull
  public final FrameLayout flDay7;

  /**
   * Day texts; field tvDayN holds the view with id tv_day_N.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  /**
   * Gold texts, looked up only after all seven day texts have been found.
   */
  @NonNull
  public final TextView tvGold1;

  @NonNull
  public final TextView tvGold2;

  @NonNull
  public final TextView tvGold3;

  @NonNull
  public final TextView tvGold4;

  @NonNull
  public final TextView tvGold5;

  @NonNull
  public final TextView tvGold6;

  @NonNull
  public final TextView tvGold7;

  /**
   * Coin texts, the fourth numbered group in lookup order.
   */
  @NonNull
  public final TextView tvCoin1;

  @NonNull
  public final TextView tvCoin2;

  @NonNull
  public final TextView tvCoin3;

  @NonNull
  public final TextView tvCoin4;

  @NonNull
  public final TextView tvCoin5;

  @NonNull
  public final TextView tvCoin6;

  @NonNull
  public final TextView tvCoin7;

  /**
   * Check texts, looked up after the coin texts.
   */
  @NonNull
  public final TextView tvCheck1;

  @NonNull
  public final TextView tvCheck2;

  @NonNull
  public final TextView tvCheck3;

  @NonNull
  public final TextView tvCheck4;

  @NonNull
  public final TextView tvCheck5;

  @NonNull
  public final TextView tvCheck6;

  @NonNull
  public final TextView tvCheck7;

  /**
   * Flag images form the last group bound, so a missing flag is reported only when everything
   * before it exists.
   */
  @NonNull
  public final ImageView ivFlag1;

  @NonNull
  public final ImageView ivFlag2;

  @NonNull
  public final ImageView ivFlag3;

  @NonNull
  public final ImageView ivFlag4;

  @NonNull
  public final ImageView ivFlag5;

  @NonNull
  public final ImageView ivFlag6;

  @NonNull
  public final ImageView ivFlag7;

  /**
   * Takes the root plus 47 children, in the same order bind finds them.
   */
  private DialogCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull ImageView btnClose,
      @NonNull ImageView btnRule,
      @NonNull TextView tvCheckIn,
      @NonNull LottieAnimationView animView,
      @NonNull FrameLayout flDay1,
      @NonNull FrameLayout flDay2,
      @NonNull FrameLayout flDay3,
      @NonNull FrameLayout flDay4,
      @NonNull FrameLayout flDay5,
      @NonNull FrameLayout flDay6,
      @NonNull FrameLayout flDay7,
      @NonNull TextView tvDay1,
      @NonNull TextView tvDay2,
      @NonNull TextView tvDay3,
      @NonNull TextView tvDay4,
      @NonNull TextView tvDay5,
      @NonNull TextView tvDay6,
      @NonNull TextView tvDay7,
      @NonNull TextView tvGold1,
      @NonNull TextView tvGold2,
      @NonNull TextView tvGold3,
      @NonNull TextView tvGold4,
      @NonNull TextView tvGold5,
      @NonNull TextView tvGold6,
      @NonNull TextView tvGold7,
      @NonNull TextView tvCoin1,
      @NonNull TextView tvCoin2,
      @NonNull TextView tvCoin3,
      @NonNull TextView tvCoin4,
      @NonNull TextView tvCoin5,
      @NonNull TextView tvCoin6,
      @NonNull TextView tvCoin7,
      @NonNull TextView tvCheck1,
      @NonNull TextView tvCheck2,
      @NonNull TextView tvCheck3,
      @NonNull TextView tvCheck4,
      @NonNull TextView tvCheck5,
      @NonNull TextView tvCheck6,
      @NonNull TextView tvCheck7,
      @NonNull ImageView ivFlag1,
      @NonNull ImageView ivFlag2,
      @NonNull ImageView ivFlag3,
      @NonNull ImageView ivFlag4,
      @NonNull ImageView ivFlag5,
      @NonNull ImageView ivFlag6,
      @NonNull ImageView ivFlag7) {
    // Each parameter is stored in the field of the same name, so no reordering happens here.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.btnRule = btnRule;
    this.tvCheckIn = tvCheckIn;
    this.animView = animView;
    this.flDay1 = flDay1;
    this.flDay2 = flDay2;
    this.flDay3 = flDay3;
    this.flDay4 = flDay4;
    this.flDay5 = flDay5;
    this.flDay6 = flDay6;
    this.flDay7 = flDay7;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvGold1 = tvGold1;
    this.tvGold2 = tvGold2;
    this.tvGold3 = tvGold3;
    this.tvGold4 = tvGold4;
    this.tvGold5 = tvGold5;
    this.tvGold6 = tvGold6;
    this.tvGold7 = tvGold7;
    this.tvCoin1 = tvCoin1;
    this.tvCoin2 = tvCoin2;
    this.tvCoin3 = tvCoin3;
    this.tvCoin4 = tvCoin4;
    this.tvCoin5 = tvCoin5;
    this.tvCoin6 = tvCoin6;
    this.tvCoin7 = tvCoin7;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvCheck3 = tvCheck3;
    this.tvCheck4 = tvCheck4;
    this.tvCheck5 = tvCheck5;
    this.tvCheck6 = tvCheck6;
    this.tvCheck7 = tvCheck7;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivFlag3 = ivFlag3;
    this.ivFlag4 = ivFlag4;
    this.ivFlag5 = ivFlag5;
    this.ivFlag6 = ivFlag6;
    this.ivFlag7 = ivFlag7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this class; callers without a parent pass null and false.
   */
  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root rather than parent, which bind needs for its
    // lookups and cast.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported below.
    int id;
    // A break jumps to the lines after this block with id still holding the failed lookup.
    missingId: {
      // ad_container must be a FrameLayout; another class under that id throws ClassCastException
      // at this assignment.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      ImageView btnRule = rootView.findViewById(id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = rootView.findViewById(id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.anim_view;
      // If anim_view resolves to something other than a LottieAnimationView, this assignment
      // throws ClassCastException instead of reaching the missing-id path.
      LottieAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      // Groups are read as containers, day texts, gold texts, coin texts, check texts, then flags,
      // each from 1 to 7. So if fl_day_7 and tv_day_1 are both absent, fl_day_7 is reported.
      id = R.id.fl_day_1;
      FrameLayout flDay1 = rootView.findViewById(id);
      if (flDay1 == null) {
        break missingId;
      }

      id = R.id.fl_day_2;
      FrameLayout flDay2 = rootView.findViewById(id);
      if (flDay2 == null) {
        break missingId;
      }

      id = R.id.fl_day_3;
      FrameLayout flDay3 = rootView.findViewById(id);
      if (flDay3 == null) {
        break missingId;
      }

      id = R.id.fl_day_4;
      FrameLayout flDay4 = rootView.findViewById(id);
      if (flDay4 == null) {
        break missingId;
      }

      id = R.id.fl_day_5;
      FrameLayout flDay5 = rootView.findViewById(id);
      if (flDay5 == null) {
        break missingId;
      }

      id = R.id.fl_day_6;
      FrameLayout flDay6 = rootView.findViewById(id);
      if (flDay6 == null) {
        break missingId;
      }

      id = R.id.fl_day_7;
      FrameLayout flDay7 = rootView.findViewById(id);
      if (flDay7 == null) {
        break missingId;
      }

      // Start of the day-text group; all seven day containers were found before this point.
      id = R.id.tv_day_1;
      TextView tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      TextView tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_3;
      TextView tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day_4;
      TextView tvDay4 = rootView.findViewById(id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day_5;
      TextView tvDay5 = rootView.findViewById(id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day_6;
      TextView tvDay6 = rootView.findViewById(id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day_7;
      TextView tvDay7 = rootView.findViewById(id);
      if (tvDay7 == null) {
        break missingId;
      }

      // Start of the gold-text group; gold and coin texts are separate ids, so each needs its own
      // view.
      id = R.id.tv_gold_1;
      TextView tvGold1 = rootView.findViewById(id);
      if (tvGold1 == null) {
        break missingId;
      }

      id = R.id.tv_gold_2;
      TextView tvGold2 = rootView.findViewById(id);
      if (tvGold2 == null) {
        break missingId;
      }

      id = R.id.tv_gold_3;
      TextView tvGold3 = rootView.findViewById(id);
      if (tvGold3 == null) {
        break missingId;
      }

      id = R.id.tv_gold_4;
      TextView tvGold4 = rootView.findViewById(id);
      if (tvGold4 == null) {
        break missingId;
      }

      id = R.id.tv_gold_5;
      TextView tvGold5 = rootView.findViewById(id);
      if (tvGold5 == null) {
        break missingId;
      }

      id = R.id.tv_gold_6;
      TextView tvGold6 = rootView.findViewById(id);
      if (tvGold6 == null) {
        break missingId;
      }

      id = R.id.tv_gold_7;
      TextView tvGold7 = rootView.findViewById(id);
      if (tvGold7 == null) {
        break missingId;
      }

      // Start of the coin-text group, looked up in the same 1 to 7 order.
      id = R.id.tv_coin_1;
      TextView tvCoin1 = rootView.findViewById(id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_2;
      TextView tvCoin2 = rootView.findViewById(id);
      if (tvCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_coin_3;
      TextView tvCoin3 = rootView.findViewById(id);
      if (tvCoin3 == null) {
        break missingId;
      }

      id = R.id.tv_coin_4;
      TextView tvCoin4 = rootView.findViewById(id);
      if (tvCoin4 == null) {
        break missingId;
      }

      id = R.id.tv_coin_5;
      TextView tvCoin5 = rootView.findViewById(id);
      if (tvCoin5 == null) {
        break missingId;
      }

      id = R.id.tv_coin_6;
      TextView tvCoin6 = rootView.findViewById(id);
      if (tvCoin6 == null) {
        break missingId;
      }

      id = R.id.tv_coin_7;
      TextView tvCoin7 = rootView.findViewById(id);
      if (tvCoin7 == null) {
        break missingId;
      }

      // Start of the check-text group, the fifth of six numbered groups.
      id = R.id.tv_check_1;
      TextView tvCheck1 = rootView.findViewById(id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tv_check_2;
      TextView tvCheck2 = rootView.findViewById(id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tv_check_3;
      TextView tvCheck3 = rootView.findViewById(id);
      if (tvCheck3 == null) {
        break missingId;
      }

      id = R.id.tv_check_4;
      TextView tvCheck4 = rootView.findViewById(id);
      if (tvCheck4 == null) {
        break missingId;
      }

      id = R.id.tv_check_5;
      TextView tvCheck5 = rootView.findViewById(id);
      if (tvCheck5 == null) {
        break missingId;
      }

      id = R.id.tv_check_6;
      TextView tvCheck6 = rootView.findViewById(id);
      if (tvCheck6 == null) {
        break missingId;
      }

      id = R.id.tv_check_7;
      TextView tvCheck7 = rootView.findViewById(id);
      if (tvCheck7 == null) {
        break missingId;
      }

      // Start of the flag-image group; these must be ImageView, unlike the text groups before
      // them.
      id = R.id.iv_flag_1;
      ImageView ivFlag1 = rootView.findViewById(id);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_flag_2;
      ImageView ivFlag2 = rootView.findViewById(id);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_flag_3;
      ImageView ivFlag3 = rootView.findViewById(id);
      if (ivFlag3 == null) {
        break missingId;
      }

      id = R.id.iv_flag_4;
      ImageView ivFlag4 = rootView.findViewById(id);
      if (ivFlag4 == null) {
        break missingId;
      }

      id = R.id.iv_flag_5;
      ImageView ivFlag5 = rootView.findViewById(id);
      if (ivFlag5 == null) {
        break missingId;
      }

      id = R.id.iv_flag_6;
      ImageView ivFlag6 = rootView.findViewById(id);
      if (ivFlag6 == null) {
        break missingId;
      }

      // The forty-seventh and final child lookup.
      id = R.id.iv_flag_7;
      ImageView ivFlag7 = rootView.findViewById(id);
      if (ivFlag7 == null) {
        break missingId;
      }

      // The argument list must follow the constructor exactly. The text groups share one type, so
      // swapping tvGold2 and tvCoin2, for example, would compile and bind the wrong views.
      return new DialogCheckInBinding((ConstraintLayout) rootView, adContainer, btnClose, btnRule, tvCheckIn, animView, flDay1, flDay2, flDay3, flDay4, flDay5, flDay6, flDay7, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7, tvGold1, tvGold2, tvGold3, tvGold4, tvGold5, tvGold6, tvGold7, tvCoin1, tvCoin2, tvCoin3, tvCoin4, tvCoin5, tvCoin6, tvCoin7, tvCheck1, tvCheck2, tvCheck3, tvCheck4, tvCheck5, tvCheck6, tvCheck7, ivFlag1, ivFlag2, ivFlag3, ivFlag4, ivFlag5, ivFlag6, ivFlag7);
    }
    // getResourceName gives the full name of the failing id, such as one ending in id/tv_coin_4.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind with the decoded prefix and that name as its message, so no
    // instance is created.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
