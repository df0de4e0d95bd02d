/*
 * Gives typed access to the similarity tips dialog, exposing its root and the confirm text view.
 * inflate builds dialog_similarity_tips and hands it to bind. bind requires line_similarity_tips,
 * tv_confirm, tv_desc and tv_title, in that order. It throws a NullPointerException naming the
 * first one missing, then casts the root to ConstraintLayout.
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

import com.gold.manage.jpgjth.R;

public final class DialogSimilarityTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * lineSimilarityTips, tvDesc and tvTitle are passed in but have no fields. Only tvConfirm is
   * kept, alongside the root.
   */
  public DialogSimilarityTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineSimilarityTips, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimilarityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives bind the layout root and not parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_similarity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimilarityTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_similarity_tips;
      // The line is typed as a plain View, so any widget with this id passes. The TextView lookups
      // below throw ClassCastException if their ids refer to a different class.
      View lineSimilarityTips = rootView.findViewById(id);
      if (lineSimilarityTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSimilarityTipsBinding((ConstraintLayout) rootView, lineSimilarityTips,
          tvConfirm, tvDesc, tvTitle);
    }
    // id keeps the value from the lookup that failed. For example, if tv_desc is the first view
    // absent, the message ends with tv_desc's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
