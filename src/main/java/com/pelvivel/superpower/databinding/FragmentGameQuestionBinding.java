/*
 * Binds the fragment_game_question layout: a ConstraintLayout root with twenty-one child fields.
 * These include progress bars, LottieAnimationView instances, and an included header wrapped in
 * its own LayoutGameQuestionHeaderBinding. inflate creates the tree, and bind resolves each id in
 * a fixed order, throwing a NullPointerException when one is missing. Besides the view references,
 * the binding keeps one piece of state, the current question. Its setter also writes the title
 * into tvQuestion, so the text and getQuestion agree only while callers change the question
 * through setQuestion.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.misc.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class FragmentGameQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; its views are reached through it, and its own bind
   * runs inside this class's bind.
   */
  @NonNull
  public final LayoutGameQuestionHeaderBinding layoutHeader;

  @NonNull
  public final ImageView ivRotateBg;

  @NonNull
  public final TextView tvLevelTips;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final LottieAnimationView lottieLevelFull;

  @NonNull
  public final ImageView ivRedPacketLeft;

  @NonNull
  public final ImageView ivRedPacketRight;

  /**
   * Typed as a plain ImageView, unlike the RedPacketBubble fields in FragmentHomeBinding.
   */
  @NonNull
  public final ImageView redPacketBubble;

  @NonNull
  public final TextView tvQuestionNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvAnswerLeft;

  @NonNull
  public final TextView tvAnswerRight;

  @NonNull
  public final ImageView ivAnswerResult;

  @NonNull
  public final LottieAnimationView lottieRightAnswer;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final ProgressBar pbTarget;

  @NonNull
  public final TextView tvTargetTips;

  @NonNull
  public final TextView tvTargetProgress;

  @NonNull
  public final LottieAnimationView lottieTargetComplete;

  @NonNull
  public final FrameLayout adContainer;

  /** The question shown: its title is bound to {@link #tvQuestion}. */
  @Nullable
  private app.misc.Question question;

  /**
   * Returns the last value passed to setQuestion, or null before any call; the binding never loads
   * a question itself.
   */
  @Nullable
  public app.misc.Question getQuestion() {
    return question;
  }

  /**
   * Null clears the text to an empty string rather than keeping the previous title, so
   * setQuestion(null) after a question leaves tvQuestion blank and getQuestion null. Only
   * tvQuestion is touched; the number, answer and result views are left to the caller.
   */
  public void setQuestion(@Nullable app.misc.Question question) {
    this.question = question;
    tvQuestion.setText(question == null ? "" : question.getTitle());
  }

  /**
   * Public and unchecked: the arguments are stored as passed, so a direct call skips the lookups
   * bind performs; question starts null however the binding is made.
   */
  public FragmentGameQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutGameQuestionHeaderBinding layoutHeader, @NonNull ImageView ivRotateBg, @NonNull TextView tvLevelTips, @NonNull ProgressBar pbLevel, @NonNull LottieAnimationView lottieLevelFull, @NonNull ImageView ivRedPacketLeft, @NonNull ImageView ivRedPacketRight, @NonNull ImageView redPacketBubble, @NonNull TextView tvQuestionNumber, @NonNull TextView tvQuestion, @NonNull TextView tvAnswerLeft, @NonNull TextView tvAnswerRight, @NonNull ImageView ivAnswerResult, @NonNull LottieAnimationView lottieRightAnswer, @NonNull ConstraintLayout clCoin, @NonNull TextView tvCoin, @NonNull ProgressBar pbTarget, @NonNull TextView tvTargetTips, @NonNull TextView tvTargetProgress, @NonNull LottieAnimationView lottieTargetComplete, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.ivRotateBg = ivRotateBg;
    this.tvLevelTips = tvLevelTips;
    this.pbLevel = pbLevel;
    this.lottieLevelFull = lottieLevelFull;
    this.ivRedPacketLeft = ivRedPacketLeft;
    this.ivRedPacketRight = ivRedPacketRight;
    this.redPacketBubble = redPacketBubble;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvQuestion = tvQuestion;
    this.tvAnswerLeft = tvAnswerLeft;
    this.tvAnswerRight = tvAnswerRight;
    this.ivAnswerResult = ivAnswerResult;
    this.lottieRightAnswer = lottieRightAnswer;
    this.clCoin = clCoin;
    this.tvCoin = tvCoin;
    this.pbTarget = pbTarget;
    this.tvTargetTips = tvTargetTips;
    this.tvTargetProgress = tvTargetProgress;
    this.lottieTargetComplete = lottieTargetComplete;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true adds the root
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_header;
      // The include is looked up as a plain View because only its id is known here; the header
      // binding then checks its own children.
      View layoutHeaderRoot = rootView.findViewById(id);
      if (layoutHeaderRoot == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the header's bind surfaces ahead
      // of a missing view further down this layout.
      LayoutGameQuestionHeaderBinding layoutHeader = LayoutGameQuestionHeaderBinding.bind(layoutHeaderRoot);

      id = R.id.iv_rotate_bg;
      ImageView ivRotateBg = rootView.findViewById(id);
      if (ivRotateBg == null) {
        break missingId;
      }

      id = R.id.tv_level_tips;
      TextView tvLevelTips = rootView.findViewById(id);
      if (tvLevelTips == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar pbLevel = rootView.findViewById(id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.lottie_level_full;
      // The generic findViewById casts on assignment; a view with this id that is not a
      // LottieAnimationView throws ClassCastException, not the missing-id exception.
      LottieAnimationView lottieLevelFull = rootView.findViewById(id);
      if (lottieLevelFull == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_left;
      ImageView ivRedPacketLeft = rootView.findViewById(id);
      if (ivRedPacketLeft == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_right;
      ImageView ivRedPacketRight = rootView.findViewById(id);
      if (ivRedPacketRight == null) {
        break missingId;
      }

      id = R.id.red_packet_bubble;
      ImageView redPacketBubble = rootView.findViewById(id);
      if (redPacketBubble == null) {
        break missingId;
      }

      id = R.id.tv_question_number;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      // tvQuestion is the view setQuestion writes to, so removing this id from the layout makes
      // bind throw naming tv_question once the earlier views are found.
      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer_left;
      TextView tvAnswerLeft = rootView.findViewById(id);
      if (tvAnswerLeft == null) {
        break missingId;
      }

      id = R.id.tv_answer_right;
      TextView tvAnswerRight = rootView.findViewById(id);
      if (tvAnswerRight == null) {
        break missingId;
      }

      id = R.id.iv_answer_result;
      ImageView ivAnswerResult = rootView.findViewById(id);
      if (ivAnswerResult == null) {
        break missingId;
      }

      id = R.id.lottie_right_answer;
      LottieAnimationView lottieRightAnswer = rootView.findViewById(id);
      if (lottieRightAnswer == null) {
        break missingId;
      }

      id = R.id.cl_coin;
      ConstraintLayout clCoin = rootView.findViewById(id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.pb_target;
      ProgressBar pbTarget = rootView.findViewById(id);
      if (pbTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_tips;
      TextView tvTargetTips = rootView.findViewById(id);
      if (tvTargetTips == null) {
        break missingId;
      }

      id = R.id.tv_target_progress;
      TextView tvTargetProgress = rootView.findViewById(id);
      if (tvTargetProgress == null) {
        break missingId;
      }

      id = R.id.lottie_target_complete;
      LottieAnimationView lottieTargetComplete = rootView.findViewById(id);
      if (lottieTargetComplete == null) {
        break missingId;
      }

      // Last lookup: if only ad_container is missing, all twenty prior lookups pass and the thrown
      // message names ad_container.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root. The arguments are positional and many share a
      // type (TextView, ImageView, LottieAnimationView), so their order must match the
      // constructor.
      return new FragmentGameQuestionBinding((ConstraintLayout) rootView, layoutHeader, ivRotateBg, tvLevelTips, pbLevel, lottieLevelFull, ivRedPacketLeft, ivRedPacketRight, redPacketBubble, tvQuestionNumber, tvQuestion, tvAnswerLeft, tvAnswerRight, ivAnswerResult, lottieRightAnswer, clCoin, tvCoin, pbTarget, tvTargetTips, tvTargetProgress, lottieTargetComplete, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full resource name of the failing id for the message.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
