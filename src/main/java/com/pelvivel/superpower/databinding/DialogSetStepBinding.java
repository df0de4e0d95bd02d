/*
 * Gives typed access to the dialog_set_step layout: a step count field, a close icon and an open
 * text view. Both inflate overloads pass through bind, which requires cv_root, ed_step_count,
 * iv_close and tv_open, in that order. The first id not found is named in a NullPointerException.
 * The layout root must be a ConstraintLayout.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogSetStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edStepCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOpen;

  /**
   * cvRoot is checked to exist in bind and passed in here, but it has no field. Callers reach the
   * card through rootView.
   */
  public DialogSetStepBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvRoot,
      @NonNull EditText edStepCount, @NonNull ImageView ivClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.edStepCount = edStepCount;
    this.ivClose = ivClose;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false makes this overload unable to fail at
    // addView. With no parent, however, LayoutInflater ignores the layout_ attributes on the root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The root is attached afterwards, so bind gets the
    // inflated view rather than parent.
    View root = inflater.inflate(R.layout.dialog_set_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id then holds that view's id, so
    // the message names only the first missing view, even when several are absent.
    missingId: {
      id = R.id.cv_root;
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.ed_step_count;
      EditText edStepCount = rootView.findViewById(id);
      if (edStepCount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new DialogSetStepBinding((ConstraintLayout) rootView, cvRoot, edStepCount, ivClose,
          tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
