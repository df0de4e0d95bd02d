/*
 * Gives typed access to the red packet loading dialog layout: its root and its progress bar.
 * inflate builds the layout and passes it to bind, or a caller can run bind on an existing tree.
 * bind checks that five views exist, in id order. If one is absent it throws a
 * NullPointerException that names the first missing resource.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogRedPacketLoadingNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public DialogRedPacketLoadingNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivGongxi, @NonNull ProgressBar progressBar, @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketLoadingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching waits until the next step so that bind
    // receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_red_packet_loading_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketLoadingNewBinding bind(@NonNull View rootView) {
    int id;
    // Each check overwrites id before searching. If content_layout and top_bg are both absent, the
    // exception names content_layout because that check runs first.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gongxi;
      ImageView ivGongxi = rootView.findViewById(id);
      if (ivGongxi == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // Casting rootView means bind accepts only a tree whose root is a ConstraintLayout.
      return new DialogRedPacketLoadingNewBinding((ConstraintLayout) rootView, contentLayout,
          ivClose, ivGongxi, progressBar, topBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
