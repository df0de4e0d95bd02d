/*
 * Holds the close and raffle image views of the activity_alipay_raffle_a layout, whose root is a
 * ConstraintLayout. Both inflate forms end in bind. bind finds each child by id and builds the
 * binding only when every child is present; otherwise it throws, naming the resource of the
 * missing view.
 */
package com.elrivel.ttt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityAlipayRaffleABinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnRaffle;

  public ActivityAlipayRaffleABinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnRaffle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRaffle = btnRaffle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipayRaffleABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipayRaffleABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is the layout's own root rather than
    // the parent. It is added to the parent by hand afterwards when asked.
    View root = inflater.inflate(R.layout.activity_alipay_raffle_a, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipayRaffleABinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_raffle;
      ImageView btnRaffle = rootView.findViewById(id);
      if (btnRaffle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException.
      return new ActivityAlipayRaffleABinding((ConstraintLayout) rootView, btnClose, btnRaffle);
    }
    // id still holds the last id tried, which is the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
