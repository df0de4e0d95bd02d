/*
 * Binds the dialog_question_answer_red_packet layout: bind looks up eight child ids and, if all
 * exist, builds a binding that exposes the ad container, the cancel and open images, a plain View
 * for rotation_bg and the ConstraintLayout root. A missing id makes bind throw with the first
 * absent name, and inflate only builds the tree before delegating to bind.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogQuestionAnswerRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOpen;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast, and the layout
   * may use any View subclass for rotation_bg.
   */
  @NonNull
  public final View rotationBg;

  /**
   * commonClickTip, contentLayout, ivNewUserRedPkg and space are looked up by bind and passed in
   * but not assigned, so the binding holds no reference to them.
   */
  public DialogQuestionAnswerRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ImageView btnCancel, @NonNull ImageView btnOpen,
      @NonNull LottieAnimationView commonClickTip, @NonNull ConstraintLayout contentLayout,
      @NonNull View ivNewUserRedPkg, @NonNull View rotationBg, @NonNull Space space) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.rotationBg = rotationBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater keeps the return value as the layout root, so bind's cast and
   * lookups act on that root rather than on parent.
   */
  @NonNull
  public static DialogQuestionAnswerRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_question_answer_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionAnswerRedPacketBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so after a break it names the absent view; for example, a
    // missing rotation_bg leaves id at R.id.rotation_bg.
    int id;
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageView btnOpen = rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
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

      id = R.id.iv_new_user_red_pkg;
      View ivNewUserRedPkg = rootView.findViewById(R.id.iv_new_user_red_pkg);
      if (ivNewUserRedPkg == null) {
        break missingId;
      }

      id = R.id.rotation_bg;
      View rotationBg = rootView.findViewById(R.id.rotation_bg);
      if (rotationBg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      return new DialogQuestionAnswerRedPacketBinding((ConstraintLayout) rootView, adContainer,
          btnCancel, btnOpen, commonClickTip, contentLayout, ivNewUserRedPkg, rotationBg, space);
    }
    // getResourceName converts the id to a package:type/entry string, which is appended to the
    // decoded prefix to give the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
