/*
 * Binds the dialog_notification_setting layout, exposing the root and four children under field
 * names that differ from their resource ids. bind requires six ids, including content_layout and
 * iv_tips_icon, which the constructor accepts but does not keep.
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

public final class DialogNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView finishOpenText;

  @NonNull
  public final TextView goStartText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters use id-derived names while the fields do not: ivCancel is stored as cancelButton,
   * tvFinishOpen as finishOpenText, tvGoStart as goStartText and tvTitle as titleText.
   */
  public DialogNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTipsIcon, @NonNull TextView tvFinishOpen, @NonNull TextView tvGoStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = ivCancel;
    this.finishOpenText = tvFinishOpen;
    this.goStartText = tvGoStart;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation and, when attachToParent is true, for
   * addView, which then needs it non-null.
   */
  @NonNull
  public static DialogNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null; for example, if only tv_go_start is missing, the first four
    // succeed and id is R.id.tv_go_start when the exception is built.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      ImageView ivTipsIcon = rootView.findViewById(R.id.iv_tips_icon);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_finish_open;
      TextView tvFinishOpen = rootView.findViewById(R.id.tv_finish_open);
      if (tvFinishOpen == null) {
        break missingId;
      }

      id = R.id.tv_go_start;
      TextView tvGoStart = rootView.findViewById(R.id.tv_go_start);
      if (tvGoStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DialogNotificationSettingBinding((ConstraintLayout) rootView, contentLayout,
          ivCancel, ivTipsIcon, tvFinishOpen, tvGoStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
