/*
 * Binds the dialog_answer_question layout to final fields: a question text, wrapper and result
 * containers, two answer rows each with its own text view, and a result image. bind looks up the
 * eight children in field order and builds the binding only if all are found. Both inflate methods
 * end in bind, so they share its checks.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogAnswerQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final LinearLayout llQuestionWrapper;

  @NonNull
  public final LinearLayout llQuestionResult;

  @NonNull
  public final LinearLayout llAnswerOne;

  @NonNull
  public final TextView tvAnswerOne;

  @NonNull
  public final LinearLayout llAnswerTwo;

  @NonNull
  public final TextView tvAnswerTwo;

  @NonNull
  public final ImageView iconResult;

  public DialogAnswerQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtQuestion, @NonNull LinearLayout llQuestionWrapper, @NonNull LinearLayout llQuestionResult, @NonNull LinearLayout llAnswerOne, @NonNull TextView tvAnswerOne, @NonNull LinearLayout llAnswerTwo, @NonNull TextView tvAnswerTwo, @NonNull ImageView iconResult) {
    this.rootView = rootView;
    this.txtQuestion = txtQuestion;
    this.llQuestionWrapper = llQuestionWrapper;
    this.llQuestionResult = llQuestionResult;
    this.llAnswerOne = llAnswerOne;
    this.tvAnswerOne = tvAnswerOne;
    this.llAnswerTwo = llAnswerTwo;
    this.tvAnswerTwo = tvAnswerTwo;
    this.iconResult = iconResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_answer_question, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // txt_question is searched first, so when several children are missing it is the one named.
      id = R.id.txt_question;
      TextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.ll_question_wrapper;
      LinearLayout llQuestionWrapper = rootView.findViewById(id);
      if (llQuestionWrapper == null) {
        break missingId;
      }

      id = R.id.ll_question_result;
      LinearLayout llQuestionResult = rootView.findViewById(id);
      if (llQuestionResult == null) {
        break missingId;
      }

      // Each answer is a LinearLayout row plus a separate TextView, so both ids must exist; a row
      // without its text still fails the bind.
      id = R.id.ll_answer_one;
      LinearLayout llAnswerOne = rootView.findViewById(id);
      if (llAnswerOne == null) {
        break missingId;
      }

      id = R.id.tv_answer_one;
      TextView tvAnswerOne = rootView.findViewById(id);
      if (tvAnswerOne == null) {
        break missingId;
      }

      id = R.id.ll_answer_two;
      LinearLayout llAnswerTwo = rootView.findViewById(id);
      if (llAnswerTwo == null) {
        break missingId;
      }

      id = R.id.tv_answer_two;
      TextView tvAnswerTwo = rootView.findViewById(id);
      if (tvAnswerTwo == null) {
        break missingId;
      }

      // The result image is the eighth and last lookup, and its absence is reported as
      // icon_result.
      id = R.id.icon_result;
      ImageView iconResult = rootView.findViewById(id);
      if (iconResult == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The four LinearLayout parameters share a type, so
      // mixing them up would compile but bind the wrong containers.
      return new DialogAnswerQuestionBinding((ConstraintLayout) rootView, txtQuestion, llQuestionWrapper, llQuestionResult, llAnswerOne, tvAnswerOne, llAnswerTwo, tvAnswerTwo, iconResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat returns a new string made of the decoded prefix followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
