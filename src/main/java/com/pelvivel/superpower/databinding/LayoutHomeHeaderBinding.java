/*
 * Gives typed access to the home screen header: an AmountTextView for the total, a sound switch
 * image, a withdraw button and a login label. The inflate overloads build the layout and pass its
 * root to bind. bind finds the four children in a fixed order and returns the holder only when all
 * are present. Fields are named for their role rather than their view ids, e.g. tv_total is stored
 * as totalText and rtv_withdraw as withdrawButton.
 */
package com.pelvivel.superpower.databinding;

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
import com.aries.ui.view.radius.RadiusTextView;
import com.gold.manage.jpgjth.R;
import com.pelvivel.superpower.view.AmountTextView;

public final class LayoutHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AmountTextView totalText;

  @NonNull
  public final ImageView soundSwitch;

  @NonNull
  public final RadiusTextView withdrawButton;

  @NonNull
  public final TextView loginButton;

  /**
   * Parameters follow the view ids while the fields follow their role; the argument order matches
   * the order in which bind looks the views up.
   */
  public LayoutHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AmountTextView tvTotal, @NonNull ImageView ivSoundSwitch, @NonNull RadiusTextView rtvWithdraw, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.totalText = tvTotal;
    this.soundSwitch = ivSoundSwitch;
    this.withdrawButton = rtvWithdraw;
    this.loginButton = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_total;
      // The generic result of findViewById is taken as AmountTextView at this assignment, so a
      // tv_total view of another type fails here with ClassCastException.
      AmountTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.iv_sound_switch;
      ImageView ivSoundSwitch = rootView.findViewById(id);
      if (ivSoundSwitch == null) {
        break missingId;
      }

      id = R.id.rtv_withdraw;
      RadiusTextView rtvWithdraw = rootView.findViewById(id);
      if (rtvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new LayoutHomeHeaderBinding((ConstraintLayout) rootView, tvTotal, ivSoundSwitch, rtvWithdraw, tvLogin);
    }
    // id names the first of the four lookups that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
