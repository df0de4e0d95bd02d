/*
 * Binds the activity_scan_result layout under a ConstraintLayout root: header images and text
 * views, a photo and type image, and five LinearLayout panels with the cl_ prefix, each holding
 * its own text views. inflate builds the tree, and bind resolves all twenty-three children in one
 * fixed order. Every panel must therefore exist in the layout at the same time. The binding itself
 * gives no way to tell which panel applies; that choice belongs to the code that fills these
 * fields.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;


import com.gold.manage.jpgjth.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite the btn prefix, btnBack and btnClose are plain ImageViews looked up from iv_back and
   * iv_close.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnShare and btnCopy are TextViews from tv_share and tv_copy. Their field names differ from
   * both the ids and the constructor parameters.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScanType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Despite the cl prefix, this and the other cl fields are LinearLayouts. bind would throw
   * ClassCastException if the layout used another class for any of these ids.
   */
  @NonNull
  public final LinearLayout clResult;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ImageView ivBaikeImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout clCarResult;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarColor;

  @NonNull
  public final TextView tvCarYear;

  @NonNull
  public final TextView tvCarScore;

  @NonNull
  public final LinearLayout clBodyNumResult;

  @NonNull
  public final TextView tvBodyNum;

  @NonNull
  public final LinearLayout clTextResult;

  @NonNull
  public final TextView tvTextResult;

  @NonNull
  public final LinearLayout clNoResult;

  @NonNull
  public final TextView tvNoResult;

  /**
   * The twenty-three child parameters are matched by position to bind's call. Many share the
   * TextView type, so reordering them still compiles and silently swaps which text lands where,
   * for example tvCarName with tvCarColor.
   */
  public ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivClose,
      @NonNull TextView tvShare,
      @NonNull TextView tvCopy,
      @NonNull ImageView ivPhoto,
      @NonNull ImageView ivScanType,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout clResult,
      @NonNull TextView tvName,
      @NonNull TextView tvScore,
      @NonNull ImageView ivBaikeImage,
      @NonNull TextView tvDescription,
      @NonNull LinearLayout clCarResult,
      @NonNull TextView tvCarName,
      @NonNull TextView tvCarColor,
      @NonNull TextView tvCarYear,
      @NonNull TextView tvCarScore,
      @NonNull LinearLayout clBodyNumResult,
      @NonNull TextView tvBodyNum,
      @NonNull LinearLayout clTextResult,
      @NonNull TextView tvTextResult,
      @NonNull LinearLayout clNoResult,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.btnBack = ivBack;
    this.btnClose = ivClose;
    this.btnShare = tvShare;
    this.btnCopy = tvCopy;
    this.ivPhoto = ivPhoto;
    this.ivScanType = ivScanType;
    this.tvTitle = tvTitle;
    this.clResult = clResult;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.ivBaikeImage = ivBaikeImage;
    this.tvDescription = tvDescription;
    this.clCarResult = clCarResult;
    this.tvCarName = tvCarName;
    this.tvCarColor = tvCarColor;
    this.tvCarYear = tvCarYear;
    this.tvCarScore = tvCarScore;
    this.clBodyNumResult = clBodyNumResult;
    this.tvBodyNum = tvBodyNum;
    this.clTextResult = clTextResult;
    this.tvTextResult = tvTextResult;
    this.clNoResult = clNoResult;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true, addView adds the root at
    // the end of parent's children, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup. After a break it holds the last id tried, which is
      // the one whose view came back null.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_scan_type;
      ImageView ivScanType = rootView.findViewById(id);
      if (ivScanType == null) {
        break missingId;
      }

      // tv_title is the same R.id constant used by ActivityScanCameraxBinding. Resource ids are
      // shared across layouts, and each binding finds it only within its own tree.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cl_result;
      LinearLayout clResult = rootView.findViewById(id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.iv_baike_image;
      ImageView ivBaikeImage = rootView.findViewById(id);
      if (ivBaikeImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The car panel's views are resolved after the first panel's views. If both panels are
      // missing views, the error names one from the first panel.
      id = R.id.cl_car_result;
      LinearLayout clCarResult = rootView.findViewById(id);
      if (clCarResult == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = rootView.findViewById(id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_color;
      TextView tvCarColor = rootView.findViewById(id);
      if (tvCarColor == null) {
        break missingId;
      }

      id = R.id.tv_car_year;
      TextView tvCarYear = rootView.findViewById(id);
      if (tvCarYear == null) {
        break missingId;
      }

      id = R.id.tv_car_score;
      TextView tvCarScore = rootView.findViewById(id);
      if (tvCarScore == null) {
        break missingId;
      }

      id = R.id.cl_body_num_result;
      LinearLayout clBodyNumResult = rootView.findViewById(id);
      if (clBodyNumResult == null) {
        break missingId;
      }

      id = R.id.tv_body_num;
      TextView tvBodyNum = rootView.findViewById(id);
      if (tvBodyNum == null) {
        break missingId;
      }

      id = R.id.cl_text_result;
      LinearLayout clTextResult = rootView.findViewById(id);
      if (clTextResult == null) {
        break missingId;
      }

      id = R.id.tv_text_result;
      TextView tvTextResult = rootView.findViewById(id);
      if (tvTextResult == null) {
        break missingId;
      }

      id = R.id.cl_no_result;
      LinearLayout clNoResult = rootView.findViewById(id);
      if (clNoResult == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twenty-three lookups succeed, so a wrong
      // root type surfaces as a ClassCastException rather than a NullPointerException.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, ivBack, ivClose, tvShare, tvCopy, ivPhoto, ivScanType, tvTitle, clResult, tvName, tvScore, ivBaikeImage, tvDescription, clCarResult, tvCarName, tvCarColor, tvCarYear, tvCarScore, clBodyNumResult, tvBodyNum, clTextResult, tvTextResult, clNoResult, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder result followed by the full resource name of the missing
    // id. For example, it ends in id/tv_no_result when only that view is absent.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
