/*
 * Inflates or binds the dialog_shark_use_up layout and exposes its root and the close image. bind
 * requires exactly one view, iv_shark_use_up_close, and throws a NullPointerException carrying
 * that resource's name when it is not found. The root must be a ConstraintLayout for the cast in
 * bind to succeed.
 */
package com.pelvivel.superpower.databinding;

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

public final class DialogSharkUseUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSharkUseUpClose;

  public DialogSharkUseUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSharkUseUpClose) {
    this.rootView = rootView;
    this.ivSharkUseUpClose = ivSharkUseUpClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharkUseUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that inflates without a parent and never attaches. It avoids the
    // null-parent failure that the three-argument form has when attachToParent is true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharkUseUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind works on this layout's own root. When attachToParent is
    // true, parent is required to be non-null.
    View root = inflater.inflate(R.layout.dialog_shark_use_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharkUseUpBinding bind(@NonNull View rootView) {
    // findViewById also searches descendants at any depth, so the close image can be nested
    // anywhere inside the root.
    ImageView ivSharkUseUpClose = rootView.findViewById(R.id.iv_shark_use_up_close);
    if (ivSharkUseUpClose == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_shark_use_up_close);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    return new DialogSharkUseUpBinding((ConstraintLayout) rootView, ivSharkUseUpClose);
  }
}
