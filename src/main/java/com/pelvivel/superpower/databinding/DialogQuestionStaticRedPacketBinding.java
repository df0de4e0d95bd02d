/*
 * Inflates or wraps the dialog_question_static_red_packet layout and exposes its ConstraintLayout
 * root plus five child views as final fields. Both inflate overloads pass the new tree to bind,
 * which looks up each child id in a fixed order. It builds the binding once every lookup succeeds,
 * or throws a NullPointerException when one fails. The layout's root must stay a ConstraintLayout,
 * because bind casts the root view to that type.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogQuestionStaticRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv1008TwoCash;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout flNativeContainer;

  @NonNull
  public final TextView tvTips;

  /**
   * Arguments are stored unchecked, so a binding built directly skips the lookups that bind
   * performs.
   */
  public DialogQuestionStaticRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tv1008TwoCash, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout flNativeContainer, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tv1008TwoCash = tv1008TwoCash;
    this.bannerContainer = bannerContainer;
    this.flNativeContainer = flNativeContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionStaticRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionStaticRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done by hand below, and
    // that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_question_static_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionStaticRedPacketBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_1008_two_cash;
      TextView tv1008TwoCash = rootView.findViewById(id);
      if (tv1008TwoCash == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_native_container;
      FrameLayout flNativeContainer = rootView.findViewById(id);
      if (flNativeContainer == null) {
        break missingId;
      }

      // If tv_tips alone is absent, the four earlier lookups pass, id is left holding tv_tips, and
      // the message names that view.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogQuestionStaticRedPacketBinding((ConstraintLayout) rootView, ivClose, tv1008TwoCash, bannerContainer, flNativeContainer, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
