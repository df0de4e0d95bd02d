/*
 * Binds the activity_bmi layout, whose root is a NestedScrollView, to typed fields for its input
 * boxes, two RulerView widgets, result texts and selector texts. The inflate overloads create the
 * view tree and pass its root to bind. bind looks up all nineteen children in a fixed order and
 * fails on the first one that is missing. When every lookup succeeds it calls the constructor,
 * which keeps twelve of the views as final fields.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.pelvivel.superpower.view.RulerView;
import com.gold.manage.jpgjth.R;

public final class ActivityBmiBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText ageInput;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText weightInput;

  /**
   * Holds the RulerView with id rl_bfp.
   */
  @NonNull
  public final RulerView bodyFatRuler;

  /**
   * Holds the RulerView with id rl_bmi.
   */
  @NonNull
  public final RulerView bmiRuler;

  /**
   * Holds the text view with id tv_bmi.
   */
  @NonNull
  public final TextView bmiValueText;

  @NonNull
  public final TextView bodyStateText;

  /**
   * Holds the view with id tv_clc_bmi, which is typed as a TextView rather than a Button.
   */
  @NonNull
  public final TextView calculateButton;

  /**
   * Holds tv_men_select; femaleSelectText holds tv_women_select.
   */
  @NonNull
  public final TextView maleSelectText;

  @NonNull
  public final TextView femaleSelectText;

  /**
   * Arguments come in the same order as the lookups in bind; only twelve of them are stored.
   */
  public ActivityBmiBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backBtn,
      @NonNull EditText etAge, @NonNull EditText etHeight, @NonNull EditText etWeight,
      @NonNull View middleLine, @NonNull TextView pollutionStandard, @NonNull RulerView rlBfp,
      @NonNull RulerView rlBmi, @NonNull TextView titleBmi, @NonNull View toolbar,
      @NonNull View topBg, @NonNull TextView tvBmi, @NonNull TextView tvBmiTip,
      @NonNull TextView tvBodyState, @NonNull TextView tvBodyTip, @NonNull TextView tvClcBmi,
      @NonNull TextView tvMenSelect, @NonNull TextView tvWomenSelect) {
    this.rootView = rootView;
    this.backButton = backBtn;
    this.ageInput = etAge;
    this.heightInput = etHeight;
    this.weightInput = etWeight;
    this.bodyFatRuler = rlBfp;
    this.bmiRuler = rlBmi;
    this.bmiValueText = tvBmi;
    this.bodyStateText = tvBodyState;
    this.calculateButton = tvClcBmi;
    this.maleSelectText = tvMenSelect;
    this.femaleSelectText = tvWomenSelect;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view has no layout params from a container until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so a null
    // parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.activity_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmiBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // If the block is left by break, id is the one whose lookup returned null; for example, a
    // layout without et_weight leaves id equal to R.id.et_weight.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = rootView.findViewById(id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.middle_line;
      // middleLine, toolbar and topBg are typed as plain View, so any widget type with those ids
      // is accepted.
      View middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.pollution_standard;
      TextView pollutionStandard = rootView.findViewById(id);
      if (pollutionStandard == null) {
        break missingId;
      }

      id = R.id.rl_bfp;
      // findViewById returns its result as the assigned type, so a view with id rl_bfp that is not
      // a RulerView fails with ClassCastException here instead of reaching the null check.
      RulerView rlBfp = rootView.findViewById(id);
      if (rlBfp == null) {
        break missingId;
      }

      id = R.id.rl_bmi;
      RulerView rlBmi = rootView.findViewById(id);
      if (rlBmi == null) {
        break missingId;
      }

      id = R.id.title_bmi;
      TextView titleBmi = rootView.findViewById(id);
      if (titleBmi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      TextView tvBmi = rootView.findViewById(id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_bmi_tip;
      TextView tvBmiTip = rootView.findViewById(id);
      if (tvBmiTip == null) {
        break missingId;
      }

      id = R.id.tv_body_state;
      TextView tvBodyState = rootView.findViewById(id);
      if (tvBodyState == null) {
        break missingId;
      }

      id = R.id.tv_body_tip;
      TextView tvBodyTip = rootView.findViewById(id);
      if (tvBodyTip == null) {
        break missingId;
      }

      id = R.id.tv_clc_bmi;
      TextView tvClcBmi = rootView.findViewById(id);
      if (tvClcBmi == null) {
        break missingId;
      }

      id = R.id.tv_men_select;
      TextView tvMenSelect = rootView.findViewById(id);
      if (tvMenSelect == null) {
        break missingId;
      }

      id = R.id.tv_women_select;
      TextView tvWomenSelect = rootView.findViewById(id);
      if (tvWomenSelect == null) {
        break missingId;
      }

      // The root passed to bind has to be a NestedScrollView for this cast to succeed.
      return new ActivityBmiBinding((NestedScrollView) rootView, backBtn, etAge, etHeight, etWeight,
          middleLine, pollutionStandard, rlBfp, rlBmi, titleBmi, toolbar, topBg, tvBmi, tvBmiTip,
          tvBodyState, tvBodyTip, tvClcBmi, tvMenSelect, tvWomenSelect);
    }
    // Reached only after a break, and turns the failed id into a readable name such as
    // package:id/tv_body_state for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
