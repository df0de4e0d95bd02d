/*
 * Binds the dialog_check_in_ends layout to typed view fields: inflate builds the view tree and
 * passes its root to bind, which looks up the ad container, close button and remind button and
 * hands them with the root to the private constructor. Callers then reach the views through the
 * final fields or getRoot; if any child is absent, bind throws rather than returning a partial
 * binding.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogCheckInEndsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRemind;

  private DialogCheckInEndsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull ImageView btnClose,
      @NonNull TextView btnRemind) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.btnRemind = btnRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInEndsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, so the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_check_in_ends, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInEndsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      TextView btnRemind = rootView.findViewById(id);
      if (btnRemind == null) {
        break missingId;
      }

      return new DialogCheckInEndsBinding((ConstraintLayout) rootView, adContainer, btnClose, btnRemind);
    }
    // id still holds the lookup that failed, e.g. R.id.btn_close when only the close button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
