/*
 * Inflates or binds the dialog_shark_anim layout and keeps only its ConstraintLayout root. bind
 * still requires lav_shark_anim to exist and to be a LottieAnimationView. If that view is absent,
 * bind throws a NullPointerException naming it. Callers reach the animation view through getRoot.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogSharkAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSharkAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavSharkAnim) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharkAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it can never reach addView with null. The root element's
    // layout_ attributes are ignored, however.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharkAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root that bind
    // expects. It is added to parent only on request.
    View root = inflater.inflate(R.layout.dialog_shark_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharkAnimBinding bind(@NonNull View rootView) {
    // Only one view is checked, so the id constant is used directly and no labeled block is
    // needed. A view with this id but another class throws ClassCastException at this assignment.
    LottieAnimationView lavSharkAnim = rootView.findViewById(R.id.lav_shark_anim);
    if (lavSharkAnim == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lav_shark_anim);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    return new DialogSharkAnimBinding((ConstraintLayout) rootView, lavSharkAnim);
  }
}
