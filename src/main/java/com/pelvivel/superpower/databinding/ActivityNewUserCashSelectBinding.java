/*
 * Holds typed references to the 22 views of the activity_new_user_cash_select layout under a
 * ConstraintLayout root. The views form groups by id: a countdown, a card-select row with a close
 * image and three card images, a reward row with cancel and continue texts, a result frame, and an
 * options row with a close image and three day options. The inflate overloads create the layout
 * and pass its root to bind. bind fills every field or throws naming the first id it cannot find.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityNewUserCashSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_countdown. Each field here is named differently from its id, and the
   * constructor below maps them.
   */
  @NonNull
  public final TextView countdownText;

  /**
   * Found under R.id.layout_card_select. The three card images follow as cardFirst, cardSecond and
   * cardThird, from iv_card_first to iv_card_third.
   */
  @NonNull
  public final LinearLayout cardSelectLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView cardFirst;

  @NonNull
  public final ImageView cardSecond;

  @NonNull
  public final ImageView cardThird;

  /**
   * Found under R.id.layout_reward. cancelButton and continueButton come from tv_cancel and
   * tv_continue.
   */
  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView continueButton;

  /**
   * Found under R.id.layout_result, together with resultSlideView, resultContent and resultButton.
   */
  @NonNull
  public final FrameLayout resultLayout;

  /**
   * Typed as a plain View, so any view type under view_result_slide passes the lookup. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View resultSlideView;

  @NonNull
  public final TextView resultContent;

  @NonNull
  public final TextView resultButton;

  /**
   * Found under R.id.layout_options. Each day pair, such as day3Option and day3Text, comes from
   * layout_dayN and tv_dayN.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ImageView optionsCloseButton;

  @NonNull
  public final LinearLayout day3Option;

  @NonNull
  public final TextView day3Text;

  @NonNull
  public final LinearLayout day7Option;

  @NonNull
  public final TextView day7Text;

  @NonNull
  public final LinearLayout day14Option;

  @NonNull
  public final TextView day14Text;

  /**
   * Parameters are named after the layout ids, and each is stored into a field with a different
   * name. The parameter order matches the order in which bind looks the views up and passes them
   * in. Adding or moving a view means changing the fields, this list and bind together.
   */
  public ActivityNewUserCashSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountdown, @NonNull LinearLayout layoutCardSelect, @NonNull ImageView ivClose, @NonNull ImageView ivCardFirst, @NonNull ImageView ivCardSecond, @NonNull ImageView ivCardThird, @NonNull LinearLayout layoutReward, @NonNull TextView tvCancel, @NonNull TextView tvContinue, @NonNull FrameLayout layoutResult, @NonNull View viewResultSlide, @NonNull TextView tvResultContent, @NonNull TextView tvResultButton, @NonNull LinearLayout layoutOptions, @NonNull ImageView ivOptionsClose, @NonNull LinearLayout layoutDay3, @NonNull TextView tvDay3, @NonNull LinearLayout layoutDay7, @NonNull TextView tvDay7, @NonNull LinearLayout layoutDay14, @NonNull TextView tvDay14) {
    this.rootView = rootView;
    this.countdownText = tvCountdown;
    this.cardSelectLayout = layoutCardSelect;
    this.closeButton = ivClose;
    this.cardFirst = ivCardFirst;
    this.cardSecond = ivCardSecond;
    this.cardThird = ivCardThird;
    this.rewardLayout = layoutReward;
    this.cancelButton = tvCancel;
    this.continueButton = tvContinue;
    this.resultLayout = layoutResult;
    this.resultSlideView = viewResultSlide;
    this.resultContent = tvResultContent;
    this.resultButton = tvResultButton;
    this.optionsLayout = layoutOptions;
    this.optionsCloseButton = ivOptionsClose;
    this.day3Option = layoutDay3;
    this.day3Text = tvDay3;
    this.day7Option = layoutDay7;
    this.day7Text = tvDay7;
    this.day14Option = layoutDay14;
    this.day14Text = tvDay14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserCashSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserCashSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_cash_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks all 22 ids in sequence and fails on the first one missing, so only one missing
   * view is reported even when several are absent.
   */
  @NonNull
  public static ActivityNewUserCashSelectBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Each break leaves id on the failed lookup. For example, if tv_countdown through
    // iv_card_second are found but iv_card_third is not, id is R.id.iv_card_third, and
    // layout_reward and every later lookup are skipped.
    missingId: {
      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.layout_card_select;
      LinearLayout layoutCardSelect = rootView.findViewById(id);
      if (layoutCardSelect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_card_first;
      ImageView ivCardFirst = rootView.findViewById(id);
      if (ivCardFirst == null) {
        break missingId;
      }

      id = R.id.iv_card_second;
      ImageView ivCardSecond = rootView.findViewById(id);
      if (ivCardSecond == null) {
        break missingId;
      }

      id = R.id.iv_card_third;
      ImageView ivCardThird = rootView.findViewById(id);
      if (ivCardThird == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = rootView.findViewById(id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.layout_result;
      FrameLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.view_result_slide;
      // Typed as View, so this check fails only when no view with this id exists, whatever its
      // type.
      View viewResultSlide = rootView.findViewById(id);
      if (viewResultSlide == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = rootView.findViewById(id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_result_button;
      TextView tvResultButton = rootView.findViewById(id);
      if (tvResultButton == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.iv_options_close;
      ImageView ivOptionsClose = rootView.findViewById(id);
      if (ivOptionsClose == null) {
        break missingId;
      }

      id = R.id.layout_day3;
      LinearLayout layoutDay3 = rootView.findViewById(id);
      if (layoutDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.layout_day7;
      LinearLayout layoutDay7 = rootView.findViewById(id);
      if (layoutDay7 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView tvDay7 = rootView.findViewById(id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.layout_day14;
      LinearLayout layoutDay14 = rootView.findViewById(id);
      if (layoutDay14 == null) {
        break missingId;
      }

      id = R.id.tv_day14;
      TextView tvDay14 = rootView.findViewById(id);
      if (tvDay14 == null) {
        break missingId;
      }

      // All 22 lookups succeeded. The cast needs the layout's top view to be a ConstraintLayout,
      // or it throws ClassCastException.
      return new ActivityNewUserCashSelectBinding((ConstraintLayout) rootView, tvCountdown, layoutCardSelect, ivClose, ivCardFirst, ivCardSecond, ivCardThird, layoutReward, tvCancel, tvContinue, layoutResult, viewResultSlide, tvResultContent, tvResultButton, layoutOptions, ivOptionsClose, layoutDay3, tvDay3, layoutDay7, tvDay7, layoutDay14, tvDay14);
    }
    // getResourceName turns the failed id into its full resource name, which ends the
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
