/*
 * Gives typed access to the game question header: a total label, a rounded action button
 * (RadiusTextView) and an extra ConstraintLayout section. Callers either inflate it through one of
 * the inflate overloads or bind an existing root, and both paths end in bind. bind finds the three
 * children by id in a fixed order and wraps them with the root. The first child not found stops
 * the search and becomes the subject of the thrown NullPointerException, so later children are
 * never looked up.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.misc.StringDecoder;
import com.aries.ui.view.radius.RadiusTextView;
import com.gold.manage.jpgjth.R;

public final class LayoutGameQuestionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RadiusTextView rtvHeaderAction;

  @NonNull
  public final ConstraintLayout clHeaderExtra;

  public LayoutGameQuestionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTotal, @NonNull RadiusTextView rtvHeaderAction, @NonNull ConstraintLayout clHeaderExtra) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
    this.rtvHeaderAction = rtvHeaderAction;
    this.clHeaderExtra = clHeaderExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching is left to the flag so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.layout_game_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameQuestionHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.rtv_header_action;
      RadiusTextView rtvHeaderAction = rootView.findViewById(id);
      if (rtvHeaderAction == null) {
        break missingId;
      }

      id = R.id.cl_header_extra;
      ConstraintLayout clHeaderExtra = rootView.findViewById(id);
      if (clHeaderExtra == null) {
        break missingId;
      }

      // Both the root and cl_header_extra are ConstraintLayouts; the root is cast here and throws
      // ClassCastException if the layout's root is another type.
      return new LayoutGameQuestionHeaderBinding((ConstraintLayout) rootView, tvTotal, rtvHeaderAction, clHeaderExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
