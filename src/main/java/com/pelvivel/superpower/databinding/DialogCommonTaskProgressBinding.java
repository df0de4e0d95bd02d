/*
 * Binds the dialog_common_task_progress layout: a progress text, a progress bar, a go button and a
 * close image. The one-argument inflate creates a standalone tree with no parent and no
 * attachment, and the three-argument form can attach it. Both end in bind, which resolves the
 * children in order and fails on the first absent one. This constructor is public, unlike the
 * private ones in some sibling bindings, so a caller may also build an instance from views it
 * already holds.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogCommonTaskProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Parameter names follow the layout ids while the fields use shorter names; for example,
   * progressText receives the tv_task_progress_text view.
   */
  public DialogCommonTaskProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTaskProgressText,
      @NonNull ProgressBar pbTaskProgress,
      @NonNull TextView tvTaskProgressGo,
      @NonNull ImageView ivTaskProgressClose) {
    this.rootView = rootView;
    this.progressText = tvTaskProgressText;
    this.progressBar = pbTaskProgress;
    this.goButton = tvTaskProgressGo;
    this.closeButton = ivTaskProgressClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no layout parameters to apply to the root, and passing
    // false avoids calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTaskProgressBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_task_progress_text;
      TextView tvTaskProgressText = rootView.findViewById(id);
      if (tvTaskProgressText == null) {
        break missingId;
      }

      id = R.id.pb_task_progress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_progress_go;
      TextView tvTaskProgressGo = rootView.findViewById(id);
      if (tvTaskProgressGo == null) {
        break missingId;
      }

      id = R.id.iv_task_progress_close;
      ImageView ivTaskProgressClose = rootView.findViewById(id);
      if (ivTaskProgressClose == null) {
        break missingId;
      }

      return new DialogCommonTaskProgressBinding((ConstraintLayout) rootView, tvTaskProgressText, pbTaskProgress, tvTaskProgressGo, ivTaskProgressClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by StringDecoder.decode followed by the resource name of
    // the id left set when the block was exited.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

