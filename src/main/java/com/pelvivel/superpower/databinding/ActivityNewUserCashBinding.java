/*
 * Holds typed references to the views of the activity_new_user_cash layout: a ConstraintLayout
 * root, a back image, three texts, a SwitchCompat and a RecyclerView. The inflate overloads create
 * that layout and pass its root to bind. bind finds each child by id in order and builds one
 * object from them, or throws naming the first missing id. Two fields are named differently from
 * their ids: back and reminderSwitch.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityNewUserCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvCashValue;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow the layout ids while two fields do not. back holds the view with id iv_back,
   * and reminderSwitch holds the one with id switch_reminder. Code searching for a field by its id
   * should use these names.
   */
  public ActivityNewUserCashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvEventTitle, @NonNull TextView tvCashValue, @NonNull TextView tvRewardTip, @NonNull SwitchCompat switchReminder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = ivBack;
    this.tvEventTitle = tvEventTitle;
    this.tvCashValue = tvCashValue;
    this.tvRewardTip = tvRewardTip;
    this.reminderSwitch = switchReminder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_new_user_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserCashBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Stops at the first id not found. If iv_back through tv_reward_tip are present but
    // switch_reminder is not, id is R.id.switch_reminder at the break and recycler_view is never
    // looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = rootView.findViewById(id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_value;
      TextView tvCashValue = rootView.findViewById(id);
      if (tvCashValue == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = rootView.findViewById(id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      SwitchCompat switchReminder = rootView.findViewById(id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityNewUserCashBinding((ConstraintLayout) rootView, ivBack, tvEventTitle, tvCashValue, tvRewardTip, switchReminder, recyclerView);
    }
    // The exception message ends with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
