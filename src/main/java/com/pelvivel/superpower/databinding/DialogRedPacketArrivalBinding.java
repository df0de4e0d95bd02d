/*
 * Gives typed access to the views of the red packet arrival dialog layout. An instance comes from
 * inflate, which builds the layout and hands it to bind, or from bind on a view tree that already
 * exists. bind looks up four views by id in a fixed order. It then either builds the holder or
 * throws a NullPointerException whose message ends with the resource name of the first id not
 * found. The root view must be a ConstraintLayout.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class DialogRedPacketArrivalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final TextView tvRedPacketArrival;

  public DialogRedPacketArrivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvRedPacketArrival, @NonNull TextView tvRedPacketArrivalUnit) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tvRedPacketArrival = tvRedPacketArrival;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but returns the
    // layout's own root instead of parent, which is what bind needs; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_red_packet_arrival, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketArrivalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was
    // missing and the exception can name it.
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_arrival;
      TextView tvRedPacketArrival = rootView.findViewById(id);
      if (tvRedPacketArrival == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_arrival_unit;
      TextView tvRedPacketArrivalUnit = rootView.findViewById(id);
      if (tvRedPacketArrivalUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogRedPacketArrivalBinding((ConstraintLayout) rootView, adContainer,
          contentLayout, tvRedPacketArrival, tvRedPacketArrivalUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
