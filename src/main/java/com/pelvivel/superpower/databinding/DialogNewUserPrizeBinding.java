/*
 * Binds the dialog_new_user_prize layout to typed view fields: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and either builds the binding
 * or throws with the first id it could not find. Only the root and five children are kept as
 * fields. The other views it looks up reach the constructor and are dropped, yet their ids must
 * still exist for bind to succeed.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogNewUserPrizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final TextView ivCountDown;

  @NonNull
  public final ImageView ivNewUserDialogClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LottieAnimationView lottieBg;

  /**
   * Accepts every view bind found, in bind's lookup order, and stores only the ones exposed as
   * fields.
   */
  public DialogNewUserPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ConstraintLayout clNewUseOpen,
      @NonNull TextView ivCountDown, @NonNull ImageView ivNewUserDialogClose,
      @NonNull View ivNewUserRedPkg, @NonNull ImageView ivOpen, @NonNull LottieAnimationView lottieBg,
      @NonNull Space space, @NonNull Space space1, @NonNull TextView tvLeftText,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivCountDown = ivCountDown;
    this.ivNewUserDialogClose = ivNewUserDialogClose;
    this.ivOpen = ivOpen;
    this.lottieBg = lottieBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the returned view is the layout's own root rather
   * than the parent, and bind sees that root; parent only supplies layout params. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static DialogNewUserPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_user_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserPrizeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the failing resource id; the
    // lookups run in a fixed order, so when several ids are missing only the first is reported.
    int id;
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cl_new_use_prize_open;
      ConstraintLayout clNewUseOpen = rootView.findViewById(R.id.cl_new_use_prize_open);
      if (clNewUseOpen == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      TextView ivCountDown = rootView.findViewById(R.id.iv_count_down);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_new_user_dialog_close;
      ImageView ivNewUserDialogClose = rootView.findViewById(R.id.iv_new_user_dialog_close);
      if (ivNewUserDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_new_user_red_pkg;
      View ivNewUserRedPkg = rootView.findViewById(R.id.iv_new_user_red_pkg);
      if (ivNewUserRedPkg == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(R.id.iv_open);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.lottie_bg;
      LottieAnimationView lottieBg = rootView.findViewById(R.id.lottie_bg);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(R.id.space1);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = rootView.findViewById(R.id.tv_left_text);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      return new DialogNewUserPrizeBinding((ConstraintLayout) rootView, adContainer, clNewUseOpen,
          ivCountDown, ivNewUserDialogClose, ivNewUserRedPkg, ivOpen, lottieBg, space, space1,
          tvLeftText, vBg);
    }
    // Reached only through a break. For example, if ad_container is found but
    // cl_new_use_prize_open is not, id is R.id.cl_new_use_prize_open and its full resource name is
    // appended to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
