/*
 * Binds the dialog_user_level_tip layout and exposes its cancel image, level-tip animation, reward
 * button and two level text views. Some of these use custom classes. inflate creates the tree and
 * defers to bind, which checks ten ids in order. bind builds the binding only when every id
 * resolves, and otherwise throws an exception naming the first absent one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.pelvivel.superpower.view.NoSpaceTextView;
import com.gold.manage.jpgjth.R;

public final class DialogUserLevelTipBinding implements ViewBinding {
    /**
     * Top view, returned by getRoot; bind casts the given root to ConstraintLayout, so it must be
     * one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    /**
     * A Lottie animation view, so callers can start, stop or change the animation through this
     * field.
     */
    @NonNull
    public final LottieAnimationView lavLevelTipAnim;

    @NonNull
    public final TextView rewardBtn;

    /**
     * Typed as the app's NoSpaceTextView, so the layout element with this id must be that class or
     * a subclass.
     */
    @NonNull
    public final NoSpaceTextView tvLevel1;

    @NonNull
    public final NoSpaceTextView userLevel;

    /**
     * Receives views in bind's lookup order; several neighbours are ImageView or NoSpaceTextView,
     * so arguments swapped between them would still compile but bind the wrong views.
     */
    public DialogUserLevelTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull ImageView ivCancel,
            @NonNull LottieAnimationView lavLevelTipAnim, @NonNull LinearLayout levelLayout,
            @NonNull TextView rewardBtn, @NonNull RadiusTextView tv1,
            @NonNull NoSpaceTextView tvLevel1, @NonNull NoSpaceTextView userLevel) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.lavLevelTipAnim = lavLevelTipAnim;
        this.rewardBtn = rewardBtn;
        this.tvLevel1 = tvLevel1;
        this.userLevel = userLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserLevelTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only shapes layout params; the explicit addView
        // below attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_user_level_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserLevelTipBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id tracks the last lookup. With ten checks, a layout missing only user_level passes nine
        // and exits with id equal to R.id.user_level. A layout missing iv_1 and user_level reports
        // iv_1, because it is checked earlier.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.lav_level_tip_anim;
            LottieAnimationView lavLevelTipAnim = rootView.findViewById(id);
            if (lavLevelTipAnim == null) {
                break missingId;
            }

            // level_layout must be a LinearLayout; another container class under this id throws
            // ClassCastException here.
            id = R.id.level_layout;
            LinearLayout levelLayout = rootView.findViewById(id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.reward_btn;
            TextView rewardBtn = rootView.findViewById(id);
            if (rewardBtn == null) {
                break missingId;
            }

            // tv_1 must be a RadiusTextView from the radius view library, not a plain TextView, or
            // the assignment fails.
            id = R.id.tv_1;
            RadiusTextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_level_1;
            NoSpaceTextView tvLevel1 = rootView.findViewById(id);
            if (tvLevel1 == null) {
                break missingId;
            }

            id = R.id.user_level;
            NoSpaceTextView userLevel = rootView.findViewById(id);
            if (userLevel == null) {
                break missingId;
            }

            // All ten lookups succeeded, so each argument passed here meets the constructor's
            // non-null contract.
            return new DialogUserLevelTipBinding((ConstraintLayout) rootView, contentLayout, iv1,
                    iv2, ivCancel, lavLevelTipAnim, levelLayout, rewardBtn, tv1, tvLevel1,
                    userLevel);
        }
        // The resource name of the failing id becomes the tail of the exception message, so the
        // error shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
