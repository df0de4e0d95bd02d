/*
 * Binds the dialog_common_red_packet_open layout to typed fields for its close and open buttons,
 * countdown text, progress bar, progress text and ad container. inflate creates the tree and
 * passes the root to bind, which checks the six children in a fixed order and builds the binding
 * only when all are found. The constructor is private, so instances come only from bind. There is
 * no one-argument inflate here, so callers always supply a parent argument and an attach flag.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gold.manage.jpgjth.R;

public final class DialogCommonRedPacketOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final FrameLayout adContainer;

  private DialogCommonRedPacketOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView openButton, @NonNull TextView countDownText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.countDownText = countDownText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only for layout parameters; attachment, if wanted, happens in
    // the next step.
    View root = inflater.inflate(R.layout.dialog_common_red_packet_open, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRedPacketOpenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the view that
    // was missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      ImageView openButton = rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's top-level view
      // to be a ConstraintLayout.
      return new DialogCommonRedPacketOpenBinding((ConstraintLayout) rootView, closeButton, openButton, countDownText, progressBar, progressText, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
