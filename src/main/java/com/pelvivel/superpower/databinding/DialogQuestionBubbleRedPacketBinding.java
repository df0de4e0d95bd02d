/*
 * Binds the dialog_question_bubble_red_packet layout to an ad container card, a rotation
 * background view, and open and cancel images under a ConstraintLayout root. inflate builds the
 * tree and passes the root to bind, which looks up the four children in order and stops at the
 * first missing one. The public constructor also lets callers assemble a binding directly.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogQuestionBubbleRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  /**
   * Typed as a plain View, so any view class carrying the rotation_bg id satisfies the lookup.
   */
  @NonNull
  public final View rotationBg;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ImageView btnCancel;

  public DialogQuestionBubbleRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adContainer, @NonNull View rotationBg, @NonNull ImageView btnOpen, @NonNull ImageView btnCancel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rotationBg = rotationBg;
    this.btnOpen = btnOpen;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionBubbleRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionBubbleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_question_bubble_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionBubbleRedPacketBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findViewById searches the root and its descendants, and the assignment casts the result to
      // CardView, so a view of a different type with this id fails with ClassCastException.
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rotation_bg;
      View rotationBg = rootView.findViewById(id);
      if (rotationBg == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Each argument is a view confirmed non-null above, matching the constructor's @NonNull
      // parameters.
      return new DialogQuestionBubbleRedPacketBinding((ConstraintLayout) rootView, adContainer, rotationBg, btnOpen, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only btn_cancel is missing, the three earlier lookups pass and the message
    // ends with the resource name for R.id.btn_cancel.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
