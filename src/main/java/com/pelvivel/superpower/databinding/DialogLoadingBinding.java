/*
 * Binds the dialog_loading layout, a ConstraintLayout root with a progress bar and a message text,
 * to final fields. inflate produces the tree, and bind resolves the progress bar first and the
 * message second, throwing if either is absent.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView messageText;

  public DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    // The progress bar is stored as progress and the message view as messageText, not under their
    // layout id names.
    this.progress = pbLoading;
    this.messageText = tvLoadingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with a true attachToParent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = rootView.findViewById(id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new DialogLoadingBinding((ConstraintLayout) rootView, pbLoading, tvLoadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached after a break, with id naming pb_loading or tv_loading_message, whichever lookup
    // failed first.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

