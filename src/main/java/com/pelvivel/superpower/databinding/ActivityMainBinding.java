/*
 * Holds typed references to the views of the activity_main layout: a ConstraintLayout root, a main
 * FrameLayout container, a ViewPager2, a RadioGroup, two FrameLayouts named for a guide and a
 * transition, and a LottieAnimationView. The inflate overloads create that layout and pass its
 * root to bind. bind looks up the six children in a fixed order and returns them in one object, or
 * throws naming the first child it cannot find.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.misc.StringDecoder;
import com.gold.manage.jpgjth.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout layoutGuide;

  @NonNull
  public final FrameLayout layoutTransition;

  @NonNull
  public final LottieAnimationView lottieTransition;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mainContainer, @NonNull ViewPager2 viewPager, @NonNull RadioGroup radioGroup, @NonNull FrameLayout layoutGuide, @NonNull FrameLayout layoutTransition, @NonNull LottieAnimationView lottieTransition) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.viewPager = viewPager;
    this.radioGroup = radioGroup;
    this.layoutGuide = layoutGuide;
    this.layoutTransition = layoutTransition;
    this.lottieTransition = lottieTransition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to the check below
    // so the root is added at most once, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // The lookups run in the same order as the constructor's parameters. A break leaves id on the
    // first id not found. For example, if view_pager and radio_group exist but layout_guide does
    // not, id is R.id.layout_guide, and layout_transition and lottie_transition are never checked.
    missingId: {
      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      FrameLayout layoutGuide = rootView.findViewById(id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_transition;
      FrameLayout layoutTransition = rootView.findViewById(id);
      if (layoutTransition == null) {
        break missingId;
      }

      id = R.id.lottie_transition;
      LottieAnimationView lottieTransition = rootView.findViewById(id);
      if (lottieTransition == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast needs the layout's top view to be a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainContainer, viewPager, radioGroup, layoutGuide, layoutTransition, lottieTransition);
    }
    // The id is turned into its resource name so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
