/*
 * Binds the activity_logout layout, which has a LinearLayout root, to typed fields for its back
 * button, agreement area and checkbox image, and its logout and tips texts. The inflate overloads
 * build the tree and call bind. bind resolves twelve children in a fixed order and throws, naming
 * the missing view, if any one is absent. The constructor keeps seven of the views, counting the
 * root, as final fields.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the ConstraintLayout with id cl_logout_agree.
   */
  @NonNull
  public final ConstraintLayout agreeLayout;

  /**
   * Holds the ImageView with id iv_logout_tips_tripple.
   */
  @NonNull
  public final ImageView tippleImage;

  /**
   * Holds the view with id scb_logout_agree, which is typed as an ImageView, not as a CheckBox.
   */
  @NonNull
  public final ImageView agreeCheckbox;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView tipsText;

  /**
   * Takes the views in the same order bind looks them up; cl_logout_note, general_layout, toolbar
   * and the note and agree texts are not stored.
   */
  public ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clLogoutAgree, @NonNull ConstraintLayout clLogoutNote,
      @NonNull ConstraintLayout generalLayout, @NonNull ImageView ivLogoutTipsTripple,
      @NonNull ImageView scbLogoutAgree, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvLogout, @NonNull TextView tvLogoutAgree,
      @NonNull TextView tvLogoutNoteMainBody, @NonNull TextView tvLogoutNoteTitle,
      @NonNull TextView tvLogoutTips) {
    this.rootView = rootView;
    this.backButton = btnBack;
    this.agreeLayout = clLogoutAgree;
    this.tippleImage = ivLogoutTipsTripple;
    this.agreeCheckbox = scbLogoutAgree;
    this.logoutText = tvLogout;
    this.tipsText = tvLogoutTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only sizes the root from the parent's layout params; attaching
    // is done explicitly, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // On a break, id holds the id whose lookup failed; if tv_logout is missing, id is
    // R.id.tv_logout and the later text views are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_logout_agree;
      // cl_logout_note and general_layout are also required to be ConstraintLayouts; a different
      // type fails with ClassCastException instead of the missing-view error.
      ConstraintLayout clLogoutAgree = rootView.findViewById(id);
      if (clLogoutAgree == null) {
        break missingId;
      }

      id = R.id.cl_logout_note;
      ConstraintLayout clLogoutNote = rootView.findViewById(id);
      if (clLogoutNote == null) {
        break missingId;
      }

      id = R.id.general_layout;
      ConstraintLayout generalLayout = rootView.findViewById(id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.iv_logout_tips_tripple;
      ImageView ivLogoutTipsTripple = rootView.findViewById(id);
      if (ivLogoutTipsTripple == null) {
        break missingId;
      }

      id = R.id.scb_logout_agree;
      ImageView scbLogoutAgree = rootView.findViewById(id);
      if (scbLogoutAgree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_agree;
      TextView tvLogoutAgree = rootView.findViewById(id);
      if (tvLogoutAgree == null) {
        break missingId;
      }

      id = R.id.tv_logout_note_main_body;
      TextView tvLogoutNoteMainBody = rootView.findViewById(id);
      if (tvLogoutNoteMainBody == null) {
        break missingId;
      }

      id = R.id.tv_logout_note_title;
      TextView tvLogoutNoteTitle = rootView.findViewById(id);
      if (tvLogoutNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout_tips;
      TextView tvLogoutTips = rootView.findViewById(id);
      if (tvLogoutTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityLogoutBinding((LinearLayout) rootView, btnBack, clLogoutAgree, clLogoutNote,
          generalLayout, ivLogoutTipsTripple, scbLogoutAgree, toolbar, tvLogout, tvLogoutAgree,
          tvLogoutNoteMainBody, tvLogoutNoteTitle, tvLogoutTips);
    }
    // Turns the failed id into a name such as package:id/tv_logout_tips for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
