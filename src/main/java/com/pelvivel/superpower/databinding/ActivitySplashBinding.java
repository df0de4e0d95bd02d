/*
 * Binds the activity_splash layout. An inflate method creates the tree and passes it to bind,
 * which finds each required view in order and builds the holder only when all are present;
 * otherwise it throws with the name of the first missing id. The constructor keeps a subset of the
 * found views in public final fields.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.pelvivel.superpower.view.NoSpaceTextView;
import com.gold.manage.jpgjth.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root view, cast from the view given to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the FrameLayout found under ad_view, the first view bind checks.
   */
  @NonNull
  public final FrameLayout adView;

  /**
   * Holds the CardView found under cv_permission_tip.
   */
  @NonNull
  public final CardView permissionTipCard;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadAdProgressBar;

  @NonNull
  public final TextView stepCountText;

  @NonNull
  public final TextView permissionTipText;

  /**
   * Holds the NoSpaceTextView found under tv_splash_app_name, the last lookup.
   */
  @NonNull
  public final NoSpaceTextView appNameText;

  /**
   * Arguments follow bind's lookup order. cl_splash_bottom, iv_splash_app_icon and toolbar are
   * required by bind but are not stored in any field.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull ConstraintLayout clSplashBottom, @NonNull CardView cvPermissionTip,
      @NonNull ImageView ivSplashAppIcon, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar pbSplashLoadAd, @NonNull View toolbar, @NonNull TextView tvGetStepCount,
      @NonNull TextView tvPermissionTip, @NonNull NoSpaceTextView tvSplashAppName) {
    this.rootView = rootView;
    this.adView = adView;
    this.permissionTipCard = cvPermissionTip;
    this.loadingLayout = llLoading;
    this.loadAdProgressBar = pbSplashLoadAd;
    this.stepCountText = tvGetStepCount;
    this.permissionTipText = tvPermissionTip;
    this.appNameText = tvSplashAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout's root; parent only
   * supplies layout params. Attaching is done by hand, so a true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each of the ten lookups, so when one returns null the throw below names exactly
   * that id. The constructor runs only if every lookup succeeds.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.ad_view;
    FrameLayout adView = rootView.findViewById(R.id.ad_view);
    if (adView != null) {
      id = R.id.cl_splash_bottom;
      ConstraintLayout clSplashBottom = rootView.findViewById(R.id.cl_splash_bottom);
      if (clSplashBottom != null) {
        id = R.id.cv_permission_tip;
        CardView cvPermissionTip = rootView.findViewById(R.id.cv_permission_tip);
        if (cvPermissionTip != null) {
          id = R.id.iv_splash_app_icon;
          ImageView ivSplashAppIcon = rootView.findViewById(R.id.iv_splash_app_icon);
          if (ivSplashAppIcon != null) {
            id = R.id.ll_loading;
            LinearLayout llLoading = rootView.findViewById(R.id.ll_loading);
            if (llLoading != null) {
              id = R.id.pb_splash_load_ad;
              ProgressBar pbSplashLoadAd = rootView.findViewById(R.id.pb_splash_load_ad);
              if (pbSplashLoadAd != null) {
                id = R.id.toolbar;
                // Fetched as a plain View, so any view class under the toolbar id passes.
                View toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                  id = R.id.tv_get_step_count;
                  TextView tvGetStepCount = rootView.findViewById(R.id.tv_get_step_count);
                  if (tvGetStepCount != null) {
                    id = R.id.tv_permission_tip;
                    TextView tvPermissionTip = rootView.findViewById(R.id.tv_permission_tip);
                    if (tvPermissionTip != null) {
                      id = R.id.tv_splash_app_name;
                      NoSpaceTextView tvSplashAppName = rootView.findViewById(R.id.tv_splash_app_name);
                      if (tvSplashAppName != null) {
                        return new ActivitySplashBinding((ConstraintLayout) rootView, adView, clSplashBottom, cvPermissionTip, ivSplashAppIcon, llLoading, pbSplashLoadAd, toolbar, tvGetStepCount, tvPermissionTip, tvSplashAppName);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Name the first required view that was not found
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the StringDecoder result followed by the full resource name of the
    // missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
