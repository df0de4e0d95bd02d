/*
 * Collects the ten child views of activity_organ_setting, plus its ConstraintLayout root, into
 * final fields after one pass of lookups. inflate always routes through bind. bind fills the
 * fields in a fixed order, so the first absent id in that order is the one named in the error,
 * even when several are absent. backButton is bound from iv_back, so a rename in the layout has to
 * be matched in bind rather than by following the field name.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityOrganSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the iv_back id, not from an id that matches the field name. The same R.id constant
   * is also looked up by other bindings in this package.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout privacyPolicyItem;

  @NonNull
  public final LinearLayout userAgreementItem;

  @NonNull
  public final LinearLayout aboutUsItem;

  @NonNull
  public final LinearLayout settingsDialogItem;

  @NonNull
  public final LinearLayout enabledSwitchItem;

  /**
   * Looked up on its own id after enabledSwitchItem. Finding it does not depend on it sitting
   * inside that row, since findViewById searches the whole tree from the root.
   */
  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final LinearLayout extraItemLayout;

  @NonNull
  public final LinearLayout indexResetItem;

  @NonNull
  public final TextView indexStateText;

  public ActivityOrganSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull LinearLayout privacyPolicyItem,
      @NonNull LinearLayout userAgreementItem,
      @NonNull LinearLayout aboutUsItem,
      @NonNull LinearLayout settingsDialogItem,
      @NonNull LinearLayout enabledSwitchItem,
      @NonNull SwitchCompat enabledSwitch,
      @NonNull LinearLayout extraItemLayout,
      @NonNull LinearLayout indexResetItem,
      @NonNull TextView indexStateText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.privacyPolicyItem = privacyPolicyItem;
    this.userAgreementItem = userAgreementItem;
    this.aboutUsItem = aboutUsItem;
    this.settingsDialogItem = settingsDialogItem;
    this.enabledSwitchItem = enabledSwitchItem;
    this.enabledSwitch = enabledSwitch;
    this.extraItemLayout = extraItemLayout;
    this.indexResetItem = indexResetItem;
    this.indexStateText = indexStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent, while attaching is left to attachToParent. A true flag requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_organ_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganSettingBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed. The block below relies on this to name the view.
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_item;
      LinearLayout privacyPolicyItem = rootView.findViewById(id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      LinearLayout userAgreementItem = rootView.findViewById(id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.about_us_item;
      LinearLayout aboutUsItem = rootView.findViewById(id);
      if (aboutUsItem == null) {
        break missingId;
      }

      id = R.id.settings_dialog_item;
      LinearLayout settingsDialogItem = rootView.findViewById(id);
      if (settingsDialogItem == null) {
        break missingId;
      }

      id = R.id.enabled_switch_item;
      LinearLayout enabledSwitchItem = rootView.findViewById(id);
      if (enabledSwitchItem == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchCompat enabledSwitch = rootView.findViewById(id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.extra_item_layout;
      LinearLayout extraItemLayout = rootView.findViewById(id);
      if (extraItemLayout == null) {
        break missingId;
      }

      id = R.id.index_reset_item;
      LinearLayout indexResetItem = rootView.findViewById(id);
      if (indexResetItem == null) {
        break missingId;
      }

      id = R.id.index_state_text;
      // findViewById casts to the declared type. A view with this id but of another class
      // therefore throws ClassCastException here rather than reaching the missing-view branch.
      TextView indexStateText = rootView.findViewById(id);
      if (indexStateText == null) {
        break missingId;
      }

      return new ActivityOrganSettingBinding((ConstraintLayout) rootView, backButton, privacyPolicyItem, userAgreementItem, aboutUsItem, settingsDialogItem, enabledSwitchItem, enabledSwitch, extraItemLayout, indexResetItem, indexStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, which is appended after the StringDecoder result.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
