/*
 * Holds the back button, the notify row and five switches of the activity_notifi_remind_setting
 * layout, whose root is a LinearLayout. Both inflate forms end in bind. bind looks up each child
 * by id in field order and builds the binding only when all seven are found. At the first missing
 * child it stops and throws, naming that view's resource.
 */
package com.elrivel.ttt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityNotifiRemindSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final Switch swMaster;

  @NonNull
  public final Switch swWindow;

  @NonNull
  public final Switch swRemind;

  @NonNull
  public final Switch swOption;

  @NonNull
  public final Switch swGlobal;

  public ActivityNotifiRemindSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llNotify, @NonNull Switch swMaster, @NonNull Switch swWindow, @NonNull Switch swRemind, @NonNull Switch swOption, @NonNull Switch swGlobal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llNotify = llNotify;
    this.swMaster = swMaster;
    this.swWindow = swWindow;
    this.swRemind = swRemind;
    this.swOption = swOption;
    this.swGlobal = swGlobal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifiRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifiRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the view passed to bind is the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_notifi_remind_setting, parent, false);
    if (attachToParent) {
      // The parent is only touched here. With attachToParent set to true it must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifiRemindSettingBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = rootView.findViewById(id);
      if (llNotify == null) {
        break missingId;
      }

      // The switches are checked in this order: master, window, remind, option, global. The first
      // one missing is the one named in the error, even if later ones are missing too.
      id = R.id.sw_master;
      Switch swMaster = rootView.findViewById(id);
      if (swMaster == null) {
        break missingId;
      }

      id = R.id.sw_window;
      Switch swWindow = rootView.findViewById(id);
      if (swWindow == null) {
        break missingId;
      }

      id = R.id.sw_remind;
      Switch swRemind = rootView.findViewById(id);
      if (swRemind == null) {
        break missingId;
      }

      id = R.id.sw_option;
      Switch swOption = rootView.findViewById(id);
      if (swOption == null) {
        break missingId;
      }

      id = R.id.sw_global;
      Switch swGlobal = rootView.findViewById(id);
      if (swGlobal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new ActivityNotifiRemindSettingBinding((LinearLayout) rootView, ivBack, llNotify, swMaster, swWindow, swRemind, swOption, swGlobal);
    }
    // id holds the last id tried, which is the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
