/*
 * Gives typed access to the views of the dialog_tomorrow_withdrawal_fail layout. inflate creates
 * the view tree and bind checks six ids in order, stopping at the first one that is absent. Only
 * the root, the complete button text and the cancel image are kept as fields. Any code that needs
 * the content layout, the Lottie loading view or the texts must look them up itself.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.gold.manage.jpgjth.R;

public final class DialogTomorrowWithdrawalFailBinding implements ViewBinding {
    /**
     * The inflated top view; getRoot returns it, and bind requires it to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnComplete;

    @NonNull
    public final ImageView ivCancel;

    /**
     * Called by bind after every lookup has produced a non-null view, which is what the
     * annotations promise.
     */
    public DialogTomorrowWithdrawalFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnComplete, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView ivCancel, @NonNull LottieAnimationView pbLoading,
            @NonNull TextView topText, @NonNull TextView withdrawTextOptionsSecond) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.ivCancel = ivCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTomorrowWithdrawalFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; it is attached below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_tomorrow_withdrawal_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTomorrowWithdrawalFailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The lookup order decides which id is reported when several are absent. If both
        // btn_complete and top_text are missing, btn_complete is checked first, so its name is the
        // one thrown.
        missingId: {
            id = R.id.btn_complete;
            TextView btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // findViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at this assignment rather than through the missing-id path.
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            // The layout must contain a Lottie animation view with id pb_loading; a plain
            // ProgressBar under that id would fail the assignment.
            LottieAnimationView pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.top_text;
            TextView topText = rootView.findViewById(id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.withdraw_text_options_second;
            TextView withdrawTextOptionsSecond = rootView.findViewById(id);
            if (withdrawTextOptionsSecond == null) {
                break missingId;
            }

            // The root is cast, not looked up, so its type comes from the layout's top element,
            // not from an id.
            return new DialogTomorrowWithdrawalFailBinding((ConstraintLayout) rootView, btnComplete,
                    contentLayout, ivCancel, pbLoading, topText, withdrawTextOptionsSecond);
        }
        // Builds the text of the NullPointerException from the resource name of the id that was
        // last assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
