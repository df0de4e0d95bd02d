/*
 * Binds the activity_eight_water layout, which has a LinearLayoutCompat root, a back image and
 * eight Switch widgets. The inflate overloads create the tree and call bind. bind resolves the
 * back image, then sw_1 through sw_8, then the toolbar, and stops at the first one it cannot find.
 * The constructor maps sw_1 to switch1 and so on up to switch8, so a switch's number matches its
 * id.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityEightWaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the Switch with id sw_1; switches 2 to 8 follow the same numbering.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  @NonNull
  public final Switch switch4;

  @NonNull
  public final Switch switch5;

  @NonNull
  public final Switch switch6;

  @NonNull
  public final Switch switch7;

  @NonNull
  public final Switch switch8;

  /**
   * The toolbar argument is resolved by bind so that its presence is enforced, but no field stores
   * it.
   */
  public ActivityEightWaterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivBack, @NonNull Switch sw1, @NonNull Switch sw2, @NonNull Switch sw3,
      @NonNull Switch sw4, @NonNull Switch sw5, @NonNull Switch sw6, @NonNull Switch sw7,
      @NonNull Switch sw8, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.backButton = ivBack;
    this.switch1 = sw1;
    this.switch2 = sw2;
    this.switch3 = sw3;
    this.switch4 = sw4;
    this.switch5 = sw5;
    this.switch6 = sw6;
    this.switch7 = sw7;
    this.switch8 = sw8;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEightWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEightWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; with attachToParent true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_eight_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEightWaterBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // A missing view sends control past the return with id left at that view's id; for example, if
    // sw_5 is absent, sw_6 to sw_8 and the toolbar are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_1;
      Switch sw1 = rootView.findViewById(id);
      if (sw1 == null) {
        break missingId;
      }

      id = R.id.sw_2;
      Switch sw2 = rootView.findViewById(id);
      if (sw2 == null) {
        break missingId;
      }

      id = R.id.sw_3;
      Switch sw3 = rootView.findViewById(id);
      if (sw3 == null) {
        break missingId;
      }

      id = R.id.sw_4;
      Switch sw4 = rootView.findViewById(id);
      if (sw4 == null) {
        break missingId;
      }

      id = R.id.sw_5;
      Switch sw5 = rootView.findViewById(id);
      if (sw5 == null) {
        break missingId;
      }

      id = R.id.sw_6;
      Switch sw6 = rootView.findViewById(id);
      if (sw6 == null) {
        break missingId;
      }

      id = R.id.sw_7;
      Switch sw7 = rootView.findViewById(id);
      if (sw7 == null) {
        break missingId;
      }

      id = R.id.sw_8;
      Switch sw8 = rootView.findViewById(id);
      if (sw8 == null) {
        break missingId;
      }

      // The toolbar must be a LinearLayout, while the root is expected to be a LinearLayoutCompat.
      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayoutCompat.
      return new ActivityEightWaterBinding((LinearLayoutCompat) rootView, ivBack, sw1, sw2, sw3,
          sw4, sw5, sw6, sw7, sw8, toolbar);
    }
    // The resource name of the failed id, such as package:id/sw_5, is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
