/*
 * Binds the dialog_wechat_login layout. It exposes the privacy selector image, the login button
 * container, the close image and the privacy text. bind checks eight ids in a fixed order and
 * builds the binding only if all of them resolve. If one is absent, it throws a
 * NullPointerException carrying that view's resource name. inflate creates the tree and hands it
 * to bind, so both paths enforce the same checks.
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

public final class DialogWechatLoginBinding implements ViewBinding {
    /**
     * Top view of the dialog, returned by getRoot; it must be a ConstraintLayout because bind
     * casts to that class.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnPrivacySelect;

    /**
     * Typed as LinearLayout, not as a Button, so callers get container methods on it while it
     * still takes click listeners like any View.
     */
    @NonNull
    public final LinearLayout btnWechatLogin;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView textWechatLonginPrivacy;

    /**
     * Takes the root and the eight looked-up views in bind's order. Both LinearLayout parameters
     * sit close together, so a swapped argument would compile but attach the wrong view.
     */
    public DialogWechatLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnPrivacySelect, @NonNull LinearLayout btnWechatLogin,
            @NonNull ConstraintLayout contentTextLayout, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutWechatLonginPrivacy, @NonNull ImageView textTop,
            @NonNull TextView textWechatLonginPrivacy, @NonNull TextView withdrawTextOptionsSecond) {
        this.rootView = rootView;
        this.btnPrivacySelect = btnPrivacySelect;
        this.btnWechatLogin = btnWechatLogin;
        this.ivClose = ivClose;
        this.textWechatLonginPrivacy = textWechatLonginPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the root joins it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id holds the latest looked-up id. If the first four views are found but
        // layout_wechat_longin_privacy is absent, the block exits with that id and the exception
        // names it.
        missingId: {
            id = R.id.btn_privacy_select;
            ImageView btnPrivacySelect = rootView.findViewById(id);
            if (btnPrivacySelect == null) {
                break missingId;
            }

            id = R.id.btn_wechat_login;
            LinearLayout btnWechatLogin = rootView.findViewById(id);
            if (btnWechatLogin == null) {
                break missingId;
            }

            id = R.id.content_text_layout;
            ConstraintLayout contentTextLayout = rootView.findViewById(id);
            if (contentTextLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_wechat_longin_privacy;
            LinearLayout layoutWechatLonginPrivacy = rootView.findViewById(id);
            if (layoutWechatLonginPrivacy == null) {
                break missingId;
            }

            // text_top must be an ImageView in this layout; any other view class under that id
            // raises ClassCastException at the assignment.
            id = R.id.text_top;
            ImageView textTop = rootView.findViewById(id);
            if (textTop == null) {
                break missingId;
            }

            id = R.id.text_wechat_longin_privacy;
            TextView textWechatLonginPrivacy = rootView.findViewById(id);
            if (textWechatLonginPrivacy == null) {
                break missingId;
            }

            // This last check also decides completeness: a layout lacking only this view still
            // fails to bind.
            id = R.id.withdraw_text_options_second;
            TextView withdrawTextOptionsSecond = rootView.findViewById(id);
            if (withdrawTextOptionsSecond == null) {
                break missingId;
            }

            // Reached only when all eight lookups return non-null views; the root cast is the one
            // remaining check that can fail.
            return new DialogWechatLoginBinding((ConstraintLayout) rootView, btnPrivacySelect,
                    btnWechatLogin, contentTextLayout, ivClose, layoutWechatLonginPrivacy, textTop,
                    textWechatLonginPrivacy, withdrawTextOptionsSecond);
        }
        // getResourceName turns the absent id into its package:type/entry name, which is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
