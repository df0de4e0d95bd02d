/*
 * Binds the dialog_no_won layout to typed fields: bind checks fourteen child ids in alphabetical
 * order of resource name, and the constructor keeps seven of them along with the root. cl_content,
 * content_layout, iv_video_view, tip_now, top_text, top_text2 and view_progress are still required
 * by bind. Deleting any of them from the layout makes binding fail even though no field refers to
 * them.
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

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogNoWonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoComplete;

  @NonNull
  public final LottieAnimationView commonClickTip;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nothing in this class ties the text of tvTaskProgress or tvTaskProgressMax to this bar's
   * value; any keeping in step happens outside it.
   */
  @NonNull
  public final ProgressBar progressTask03;

  @NonNull
  public final ImageView topTxtNoWon;

  @NonNull
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskProgressMax;

  /**
   * Fifteen arguments arrive in bind's lookup order with the root first; only the root and seven
   * children are assigned and the rest are discarded.
   */
  public DialogNoWonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGoComplete,
      @NonNull ConstraintLayout clContent, @NonNull LottieAnimationView commonClickTip,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivVideoView, @NonNull ProgressBar progressTask03,
      @NonNull TextView tipNow, @NonNull TextView topText, @NonNull LinearLayout topText2,
      @NonNull ImageView topTxtNoWon, @NonNull TextView tvTaskProgress,
      @NonNull TextView tvTaskProgressMax, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.btnGoComplete = btnGoComplete;
    this.commonClickTip = commonClickTip;
    this.ivClose = ivClose;
    this.progressTask03 = progressTask03;
    this.topTxtNoWon = topTxtNoWon;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskProgressMax = tvTaskProgressMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the view handed to bind is the layout root itself; if
   * attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static DialogNoWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoWonBinding bind(@NonNull View rootView) {
    // id tracks the resource being looked up; any null result breaks out with id unchanged, so the
    // thrown message always names the view that was missing, never a later one.
    int id;
    missingId: {
      id = R.id.btn_go_complete;
      TextView btnGoComplete = rootView.findViewById(R.id.btn_go_complete);
      if (btnGoComplete == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.common_click_tip;
      LottieAnimationView commonClickTip = rootView.findViewById(R.id.common_click_tip);
      if (commonClickTip == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_view;
      ImageView ivVideoView = rootView.findViewById(R.id.iv_video_view);
      if (ivVideoView == null) {
        break missingId;
      }

      id = R.id.progress_task03;
      ProgressBar progressTask03 = rootView.findViewById(R.id.progress_task03);
      if (progressTask03 == null) {
        break missingId;
      }

      id = R.id.tip_now;
      TextView tipNow = rootView.findViewById(R.id.tip_now);
      if (tipNow == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(R.id.top_text);
      if (topText == null) {
        break missingId;
      }

      id = R.id.top_text2;
      LinearLayout topText2 = rootView.findViewById(R.id.top_text2);
      if (topText2 == null) {
        break missingId;
      }

      id = R.id.top_txt_no_won;
      ImageView topTxtNoWon = rootView.findViewById(R.id.top_txt_no_won);
      if (topTxtNoWon == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = rootView.findViewById(R.id.tv_task_progress);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_progress_max;
      TextView tvTaskProgressMax = rootView.findViewById(R.id.tv_task_progress_max);
      if (tvTaskProgressMax == null) {
        break missingId;
      }

      id = R.id.view_progress;
      LinearLayout viewProgress = rootView.findViewById(R.id.view_progress);
      if (viewProgress == null) {
        break missingId;
      }

      // All fourteen children were found; the root cast fails with ClassCastException if the root
      // of dialog_no_won is not a ConstraintLayout.
      return new DialogNoWonBinding((ConstraintLayout) rootView, btnGoComplete, clContent,
          commonClickTip, contentLayout, ivClose, ivVideoView, progressTask03, tipNow, topText,
          topText2, topTxtNoWon, tvTaskProgress, tvTaskProgressMax, viewProgress);
    }
    // For example, a layout that lacks progress_task03 but has the six ids checked before it stops
    // there, and the message carries that id's full resource name after the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
