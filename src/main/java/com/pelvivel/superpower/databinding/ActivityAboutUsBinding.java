/*
 * Gives typed access to the views of the activity_about_us layout so callers need not look each
 * one up by id. Either inflate overload builds the layout and hands its root to bind, which finds
 * each required child in a fixed order and then calls the constructor. bind also works on a root
 * that was inflated elsewhere. The final fields point into the view tree whose root getRoot
 * returns, so they stay valid only while that tree is in use.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView versionNameText;

  /**
   * bind resolves every view it passes in here, but only the root, the back button and three text
   * views are kept as fields.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAboutAppIcon, @NonNull ImageView ivBtnBack,
      @NonNull FrameLayout toolbar, @NonNull TextView tvAboutAppName,
      @NonNull TextView tvAboutPrivacyPolicy, @NonNull TextView tvAboutUserAgreement,
      @NonNull TextView tvAboutVersionName, @NonNull TextView tvOaid) {
    this.rootView = rootView;
    this.backButton = ivBtnBack;
    this.privacyPolicyText = tvAboutPrivacyPolicy;
    this.userAgreementText = tvAboutUserAgreement;
    this.versionNameText = tvAboutVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is done
    // in the next step, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // A break out of this labelled block means a lookup failed, and id still holds the id that was
    // searched last; if tv_about_version_name is absent, id is R.id.tv_about_version_name.
    missingId: {
      id = R.id.iv_about_app_icon;
      ImageView ivAboutAppIcon = rootView.findViewById(id);
      if (ivAboutAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_app_name;
      TextView tvAboutAppName = rootView.findViewById(id);
      if (tvAboutAppName == null) {
        break missingId;
      }

      id = R.id.tv_about_privacy_policy;
      TextView tvAboutPrivacyPolicy = rootView.findViewById(id);
      if (tvAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_about_user_agreement;
      TextView tvAboutUserAgreement = rootView.findViewById(id);
      if (tvAboutUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_about_version_name;
      TextView tvAboutVersionName = rootView.findViewById(id);
      if (tvAboutVersionName == null) {
        break missingId;
      }

      id = R.id.tv_oaid;
      TextView tvOaid = rootView.findViewById(id);
      if (tvOaid == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, ivAboutAppIcon, ivBtnBack,
          toolbar, tvAboutAppName, tvAboutPrivacyPolicy, tvAboutUserAgreement, tvAboutVersionName,
          tvOaid);
    }
    // getResourceName gives a name of the form package:id/tv_oaid, so the error names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
