/*
 * Wraps the check-in start dialog layout and exposes some of its views as final fields, so callers
 * do not repeat lookups. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind on a view that already holds this layout. bind checks that each
 * of the thirteen expected child ids resolves before calling the constructor. The fields hold the
 * root, the ad card, the close icon and three text views, so a binding always refers to the single
 * view tree it was built from.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogCheckInStartBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView ivCheckInEndsClose;

  @NonNull
  public final TextView tvCheck1;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvStartDay;

  /**
   * Takes the views in the same order bind looks them up; a caller other than bind must pass views
   * from one inflated tree, because the constructor does no lookups or checks of its own.
   */
  public DialogCheckInStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clStart, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivCheckInEndsClose, @NonNull ImageView ivProgress,
      @NonNull TextView tvCheck1, @NonNull TextView tvCheck1End, @NonNull TextView tvCheck1Unit,
      @NonNull TextView tvCheck1UnitEnd, @NonNull TextView tvKnow, @NonNull TextView tvStartDay,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivCheckInEndsClose = ivCheckInEndsClose;
    this.tvCheck1 = tvCheck1;
    this.tvKnow = tvKnow;
    this.tvStartDay = tvStartDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout root receive layout params built
    // for that parent; attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.dialog_check_in_start, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInStartBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported below.
    int id;
    // A null lookup breaks out with id still holding that view's id, so the code after the block
    // knows which one failed; for example, if only tv_tips is absent, the first twelve lookups
    // pass and id ends as R.id.tv_tips.
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = rootView.findViewById(id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = rootView.findViewById(id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_check_in_ends_close;
      ImageView ivCheckInEndsClose = rootView.findViewById(id);
      if (ivCheckInEndsClose == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_check1;
      TextView tvCheck1 = rootView.findViewById(id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tv_check1_end;
      TextView tvCheck1End = rootView.findViewById(id);
      if (tvCheck1End == null) {
        break missingId;
      }

      id = R.id.tv_check1_unit;
      TextView tvCheck1Unit = rootView.findViewById(id);
      if (tvCheck1Unit == null) {
        break missingId;
      }

      id = R.id.tv_check1_unit_end;
      TextView tvCheck1UnitEnd = rootView.findViewById(id);
      if (tvCheck1UnitEnd == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_start_day;
      TextView tvStartDay = rootView.findViewById(id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new DialogCheckInStartBinding((ConstraintLayout) rootView, adContainer, clEnd,
          clStart, contentLayout, ivCheckInEndsClose, ivProgress, tvCheck1, tvCheck1End,
          tvCheck1Unit, tvCheck1UnitEnd, tvKnow, tvStartDay, tvTips);
    }
    // Turns the failing id into its full resource name and appends it to the exception message, so
    // the missing view can be identified from the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
