/*
 * Binds the activity_scan_camerax layout under a ConstraintLayout root: a PreviewView, two
 * FrameLayouts, a CropImageView, a loading LinearLayout, title and button views, a RecyclerView,
 * three tip LinearLayouts and a hint image. inflate produces the tree, and bind resolves these
 * seventeen children by id in declaration order. It returns the holder only when every one is
 * present. Constructor parameters keep layout-style names such as flCamera while the fields use
 * longer names, so the mapping from each id to its field runs through the constructor's
 * assignments.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.pelvivel.superpower.scan.view.CropImageView;

import com.gold.manage.jpgjth.R;

public final class ActivityScanCameraxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  /**
   * Set from the fl_camera lookup through the constructor's flCamera parameter; cropLayout
   * likewise comes from fl_crop.
   */
  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final FrameLayout cropLayout;

  /**
   * CropImageView is a project class. The view at crop_image_view must be that class or a
   * subclass, or the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final TextView retakeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView scanTypeList;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout tipTitleLayout;

  @NonNull
  public final LinearLayout tipContentLayout;

  @NonNull
  public final ImageView hintImage;

  /**
   * Parameter order matches the argument order in bind, not the field names. Swapping two
   * parameters of the same type, such as ivFlash and ivGallery, would compile and silently bind
   * the wrong views.
   */
  public ActivityScanCameraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView,
      @NonNull FrameLayout flCamera,
      @NonNull FrameLayout flCrop,
      @NonNull CropImageView cropImageView,
      @NonNull LinearLayout llLoading,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivFlash,
      @NonNull ImageView ivGallery,
      @NonNull ImageView ivCapture,
      @NonNull TextView tvRetake,
      @NonNull TextView tvConfirm,
      @NonNull RecyclerView rvScanType,
      @NonNull LinearLayout llTip,
      @NonNull LinearLayout llTipTitle,
      @NonNull LinearLayout llTipContent,
      @NonNull ImageView ivHint) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.cameraLayout = flCamera;
    this.cropLayout = flCrop;
    this.cropImageView = cropImageView;
    this.loadingLayout = llLoading;
    this.titleText = tvTitle;
    this.closeButton = ivClose;
    this.flashButton = ivFlash;
    this.galleryButton = ivGallery;
    this.captureButton = ivCapture;
    this.retakeButton = tvRetake;
    this.confirmButton = tvConfirm;
    this.scanTypeList = rvScanType;
    this.tipLayout = llTip;
    this.tipTitleLayout = llTipTitle;
    this.tipContentLayout = llTipContent;
    this.hintImage = ivHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only on request, which keeps the layout
    // params from parent either way. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_scan_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCameraxBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each step saves the id first, so a break leaves it pointing at the lookup that failed. For
      // example, if only iv_flash is missing, the lookups from preview_view through iv_close
      // succeed and the error names iv_flash.
      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      FrameLayout flCamera = rootView.findViewById(id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.fl_crop;
      FrameLayout flCrop = rootView.findViewById(id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = rootView.findViewById(id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView tvRetake = rootView.findViewById(id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.rv_scan_type;
      // bind sets no adapter or other state on this list; it only returns the instance found in
      // the tree.
      RecyclerView rvScanType = rootView.findViewById(id);
      if (rvScanType == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_tip_title;
      LinearLayout llTipTitle = rootView.findViewById(id);
      if (llTipTitle == null) {
        break missingId;
      }

      id = R.id.ll_tip_content;
      LinearLayout llTipContent = rootView.findViewById(id);
      if (llTipContent == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seventeen lookups pass. A root of the
      // wrong type is therefore reported as a ClassCastException rather than as a missing view.
      return new ActivityScanCameraxBinding((ConstraintLayout) rootView, previewView, flCamera, flCrop, cropImageView, llLoading, tvTitle, ivClose, ivFlash, ivGallery, ivCapture, tvRetake, tvConfirm, rvScanType, llTip, llTipTitle, llTipContent, ivHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the failing id into its full resource name, which becomes the end of
    // the exception message.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
