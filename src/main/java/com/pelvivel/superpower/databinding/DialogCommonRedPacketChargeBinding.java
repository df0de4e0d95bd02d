/*
 * Binds the red packet charge dialog layout to typed fields for the root, ad card, content layout,
 * cancel icon, countdown text and open icon. inflate inflates the layout and hands its root to
 * bind. bind looks up eight child ids, including a Lottie animation view and a Space, and builds
 * the binding only when all are found. A missing id stops the lookups at that point and raises an
 * exception that names it.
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

public final class DialogCommonRedPacketChargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Declared as a TextView despite its name, so the view under iv_count_down must be a TextView or
   * subclass; otherwise the generic findViewById result fails with ClassCastException when
   * assigned in bind.
   */
  @NonNull
  public final TextView ivCountDown;

  @NonNull
  public final ImageView ivOpen;

  public DialogCommonRedPacketChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivCancel, @NonNull TextView ivCountDown, @NonNull View ivNewUserRedPkg,
      @NonNull ImageView ivOpen, @NonNull LottieAnimationView pbLoading, @NonNull Space space) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.ivCancel = ivCancel;
    this.ivCountDown = ivCountDown;
    this.ivOpen = ivOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRedPacketChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only below, when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_red_packet_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRedPacketChargeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks with id set to that view's id; for example, if only space is
    // absent, seven lookups pass and id ends as R.id.space.
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      TextView ivCountDown = rootView.findViewById(id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_new_user_red_pkg;
      View ivNewUserRedPkg = rootView.findViewById(id);
      if (ivNewUserRedPkg == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // pbLoading must resolve to a LottieAnimationView from the Lottie library, or the assignment
      // throws ClassCastException.
      id = R.id.pb_loading;
      LottieAnimationView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new DialogCommonRedPacketChargeBinding((ConstraintLayout) rootView, adContainer,
          contentLayout, ivCancel, ivCountDown, ivNewUserRedPkg, ivOpen, pbLoading, space);
    }
    // Appends the failing id's resource name to the exception message, so the crash identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
