/*
 * Binds the fragment_happy layout, a ConstraintLayout root with ten children: a LinearLayout, a
 * ProgressBar, six TextViews and two ImageViews. btnStart and btnRotate are named as buttons but
 * are typed as TextView and ImageView. The inflate overloads lead to bind, which resolves the ids
 * in a fixed order and throws a NullPointerException if one cannot be found. The binding holds no
 * state beyond these final references.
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

public final class FragmentHappyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSetStep;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final ImageView ivPulse;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMessage;

  /**
   * Each argument is stored unchanged; with six TextView parameters, a reordered call would
   * compile but bind fields to the wrong views.
   */
  public FragmentHappyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutTop, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvSetStep, @NonNull TextView tvStepCount, @NonNull ImageView ivPulse, @NonNull TextView btnStart, @NonNull ImageView btnRotate, @NonNull TextView tvHint, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvSetStep = tvSetStep;
    this.tvStepCount = tvStepCount;
    this.ivPulse = ivPulse;
    this.btnStart = btnStart;
    this.btnRotate = btnRotate;
    this.tvHint = tvHint;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the inflater from attaching, so the returned view is the
    // layout root; the manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHappyBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_top;
      // findViewById also searches nested descendants and uses the first match, so a duplicate of
      // this id deeper in the tree could be the view returned.
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_set_step;
      TextView tvSetStep = rootView.findViewById(id);
      if (tvSetStep == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      TextView tvStepCount = rootView.findViewById(id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.iv_pulse;
      ImageView ivPulse = rootView.findViewById(id);
      if (ivPulse == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // btnStart is found as a TextView, so the layout view with this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = rootView.findViewById(id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentHappyBinding((ConstraintLayout) rootView, layoutTop, progressBar, tvProgress, tvSetStep, tvStepCount, ivPulse, btnStart, btnRotate, tvHint, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
