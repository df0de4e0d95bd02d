/*
 * Binds the dialog_train_red_envelopes layout, the largest of these dialogs. bind checks twelve
 * child ids in a fixed order before building the binding. inflate forwards to bind after creating
 * the view tree, so both entry points apply the same checks. The binding exposes the root, the ad
 * card container, the cancel, car and open images, and the count-down text. The other looked-up
 * views are required to exist but are not kept.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogTrainRedEnvelopesBinding implements ViewBinding {
    /**
     * Top view, returned by getRoot; a layout whose top element is not a ConstraintLayout makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as CardView, so callers can add child views into it directly as a ViewGroup.
     */
    @NonNull
    public final CardView adContainer;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivCar;

    /**
     * Declared and looked up as a TextView despite its iv prefix, so callers set text on it rather
     * than an image.
     */
    @NonNull
    public final TextView ivCountDown;

    @NonNull
    public final ImageView ivOpen;

    /**
     * Accepts all twelve looked-up views plus the root in the same order bind finds them; the
     * argument order must match the parameter order, since several neighbours share the ImageView
     * type and a swap would still compile.
     */
    public DialogTrainRedEnvelopesBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView adContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView ivCancel, @NonNull ImageView ivCar, @NonNull TextView ivCountDown,
            @NonNull ImageView ivIconWithdrawal, @NonNull ImageView ivOpen,
            @NonNull LottieAnimationView pbLoading, @NonNull ProgressBar progress,
            @NonNull ImageView topText, @NonNull TextView tvRedNumber,
            @NonNull TextView tvTrainWithdrawProgress) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivCancel = ivCancel;
        this.ivCar = ivCar;
        this.ivCountDown = ivCountDown;
        this.ivOpen = ivOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTrainRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens just after, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_train_red_envelopes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTrainRedEnvelopesBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each of the twelve steps sets id before its lookup. If the first eleven views exist and
        // tv_train_withdraw_progress does not, the block exits holding that id and the thrown
        // message names it.
        missingId: {
            id = R.id.ad_container;
            CardView adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_car;
            ImageView ivCar = rootView.findViewById(id);
            if (ivCar == null) {
                break missingId;
            }

            id = R.id.iv_count_down;
            TextView ivCountDown = rootView.findViewById(id);
            if (ivCountDown == null) {
                break missingId;
            }

            // Several lookups in a row expect ImageView; a matching id on a different view class
            // fails with ClassCastException at the assignment, not with the missing-id exception.
            id = R.id.iv_icon_withdrawal;
            ImageView ivIconWithdrawal = rootView.findViewById(id);
            if (ivIconWithdrawal == null) {
                break missingId;
            }

            id = R.id.iv_open;
            ImageView ivOpen = rootView.findViewById(id);
            if (ivOpen == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            LottieAnimationView pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            // Expects an android ProgressBar under the id progress, separate from the Lottie view
            // under pb_loading.
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // top_text is looked up as an ImageView here, unlike layouts that use the same id for
            // a TextView; each binding follows its own layout.
            id = R.id.top_text;
            ImageView topText = rootView.findViewById(id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.tv_red_number;
            TextView tvRedNumber = rootView.findViewById(id);
            if (tvRedNumber == null) {
                break missingId;
            }

            id = R.id.tv_train_withdraw_progress;
            TextView tvTrainWithdrawProgress = rootView.findViewById(id);
            if (tvTrainWithdrawProgress == null) {
                break missingId;
            }

            // Reached only after all twelve checks pass, so every argument is non-null.
            return new DialogTrainRedEnvelopesBinding((ConstraintLayout) rootView, adContainer,
                    contentLayout, ivCancel, ivCar, ivCountDown, ivIconWithdrawal, ivOpen,
                    pbLoading, progress, topText, tvRedNumber, tvTrainWithdrawProgress);
        }
        // Turns the last assigned id into its package:type/entry name, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
