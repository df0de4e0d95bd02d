/*
 * Holds typed references to the views of the activity_sport_reward layout: a ConstraintLayout
 * root, two images, a close image, a claim text, a countdown text and a value text. Both inflate
 * overloads build the view tree from that layout and pass it to bind. bind looks up each child by
 * id in a fixed order, then either returns one object holding all of them or throws on the first
 * missing one.
 */
package com.elrivel.ttt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivitySportRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvValue;

  public ActivitySportRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivOpen, @NonNull ImageView btnClose, @NonNull TextView btnClaim, @NonNull TextView tvCountDown, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivOpen = ivOpen;
    this.btnClose = btnClose;
    this.btnClaim = btnClaim;
    this.tvCountDown = tvCountDown;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params. Passing false
    // stops the inflater from attaching the root, so it is added once, below, and only when asked.
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_sport_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRewardBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, and execution goes to the error code after it. For example, if iv_bg and iv_open are
    // found but btn_close is not, id is R.id.btn_close when the block is left, and the exception
    // names that view.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      TextView btnClaim = rootView.findViewById(id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The cast needs the layout's top view
      // to be a ConstraintLayout; any other root type fails here with a ClassCastException.
      return new ActivitySportRewardBinding((ConstraintLayout) rootView, ivBg, ivOpen, btnClose, btnClaim, tvCountDown, tvValue);
    }
    // getResourceName turns the numeric id back into its full name, ending in id/ and the entry
    // name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
