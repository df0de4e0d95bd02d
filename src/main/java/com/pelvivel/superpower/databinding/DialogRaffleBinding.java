/*
 * Wraps the dialog_raffle layout: a ConstraintLayout root with a tips text, a draw text and a
 * close image, exposed under field names that differ from their layout ids. inflate creates the
 * view tree and hands it to bind, which resolves the three ids in order and throws a
 * NullPointerException when one cannot be found.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogRaffleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView drawButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Parameters follow the layout ids while the fields get other names: tv_raffle_tips becomes
   * tipsText, tv_raffle_draw becomes drawButton, and iv_raffle_close becomes closeButton.
   */
  public DialogRaffleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRaffleTips,
      @NonNull TextView tvRaffleDraw,
      @NonNull ImageView ivRaffleClose) {
    this.rootView = rootView;
    this.tipsText = tvRaffleTips;
    this.drawButton = tvRaffleDraw;
    this.closeButton = ivRaffleClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRaffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_raffle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaffleBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // With tv_raffle_draw and iv_raffle_close both absent, the break at the draw lookup leaves id
    // at tv_raffle_draw, so the close image's absence goes unreported.
    missingId: {
      id = R.id.tv_raffle_tips;
      TextView tvRaffleTips = rootView.findViewById(id);
      if (tvRaffleTips == null) {
        break missingId;
      }

      id = R.id.tv_raffle_draw;
      TextView tvRaffleDraw = rootView.findViewById(id);
      if (tvRaffleDraw == null) {
        break missingId;
      }

      id = R.id.iv_raffle_close;
      ImageView ivRaffleClose = rootView.findViewById(id);
      if (ivRaffleClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogRaffleBinding((ConstraintLayout) rootView, tvRaffleTips, tvRaffleDraw, ivRaffleClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

