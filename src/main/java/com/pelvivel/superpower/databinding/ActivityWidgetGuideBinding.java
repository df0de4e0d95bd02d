/*
 * Binds the activity_widget_guide layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot and the cast in bind both use LinearLayout. bind resolves thirteen
 * children: a plain View, back and back-to-top images, a ScrollView, a nested LinearLayout, a
 * WidgetPreviewView, three text-and-image pairs and one more text view. Any missing child aborts
 * creation with that id's resource name.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvivel.superpower.widget.WidgetPreviewView;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityWidgetGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies this lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout vivoGuideLayout;

  /**
   * Shares the R.id.preview_view constant with the camera binding, but here the view must be a
   * WidgetPreviewView. The same id can hold a different class in another layout.
   */
  @NonNull
  public final WidgetPreviewView previewView;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final ImageView guideImage1;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final ImageView guideImage2;

  @NonNull
  public final TextView guideText3;

  @NonNull
  public final ImageView guideImage3;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView backToTopButton;

  /**
   * Parameters use layout-style names such as ivBack and tvGuide1 and are stored under the longer
   * field names. Their order must match the argument list in bind.
   */
  public ActivityWidgetGuideBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView ivBack, @NonNull ScrollView scrollView, @NonNull LinearLayout layoutVivoGuide, @NonNull WidgetPreviewView previewView, @NonNull TextView tvGuide1, @NonNull ImageView ivGuide1, @NonNull TextView tvGuide2, @NonNull ImageView ivGuide2, @NonNull TextView tvGuide3, @NonNull ImageView ivGuide3, @NonNull TextView tvReward, @NonNull ImageView ivBackToTop) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backButton = ivBack;
    this.scrollView = scrollView;
    this.vivoGuideLayout = layoutVivoGuide;
    this.previewView = previewView;
    this.guideText1 = tvGuide1;
    this.guideImage1 = ivGuide1;
    this.guideText2 = tvGuide2;
    this.guideImage2 = ivGuide2;
    this.guideText3 = tvGuide3;
    this.guideImage3 = ivGuide3;
    this.rewardButton = tvReward;
    this.backToTopButton = ivBackToTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent alone decides whether parent.addView runs. It must not be
    // true with a null parent.
    View root = inflater.inflate(R.layout.activity_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetGuideBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run from the top of this list downward, and id keeps the last one tried so the
      // throw below can name it.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_vivo_guide;
      LinearLayout layoutVivoGuide = rootView.findViewById(id);
      if (layoutVivoGuide == null) {
        break missingId;
      }

      id = R.id.preview_view;
      WidgetPreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // The three guide pairs are found one text view, then one image, at a time. A missing
      // tv_guide_2 is reported even if iv_guide_3 is also missing, since lookup stops at the first
      // gap.
      id = R.id.tv_guide_1;
      TextView tvGuide1 = rootView.findViewById(id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_2;
      TextView tvGuide2 = rootView.findViewById(id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_3;
      TextView tvGuide3 = rootView.findViewById(id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.iv_guide_3;
      ImageView ivGuide3 = rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView ivBackToTop = rootView.findViewById(id);
      if (ivBackToTop == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only after every child has been found.
      return new ActivityWidgetGuideBinding((LinearLayout) rootView, statusBarView, ivBack, scrollView, layoutVivoGuide, previewView, tvGuide1, ivGuide1, tvGuide2, ivGuide2, tvGuide3, ivGuide3, tvReward, ivBackToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName maps the saved id to its full name for the message. The id is only ever set
    // from R.id constants, so there is a resource to name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
