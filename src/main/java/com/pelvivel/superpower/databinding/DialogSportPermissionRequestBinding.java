/*
 * Gives typed access to the views of the dialog_sport_permission_request layout so callers avoid
 * repeated id lookups. inflate builds the layout and passes its root to bind. bind looks up four
 * child views by id in a fixed order, then either builds the binding or throws an exception naming
 * the first view it could not find. The binding keeps the root and the confirm and refused text
 * views as public fields.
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

import com.gold.manage.jpgjth.R;

public final class DialogSportPermissionRequestBinding implements ViewBinding {
    /**
     * Top view of the layout and the value getRoot returns; dialog code usually hands this view to
     * the window it shows.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRefused;

    /**
     * Receives every view bind found, each already checked for null by bind, so code that calls
     * bind gets non-null fields without further checks.
     */
    public DialogSportPermissionRequestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPermission, @NonNull TextView tvConfirm,
            @NonNull TextView tvPermissionDes, @NonNull TextView tvRefused) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvRefused = tvRefused;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSportPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root with parent's
        // layout params without adding it. The next step adds it only on request, so the root is
        // never added twice.
        View root = inflater.inflate(R.layout.dialog_sport_permission_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSportPermissionRequestBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id always holds the id of the most recent lookup, so after a break it names the absent
        // view. For example, if iv_permission is found but tv_confirm is not, the block exits with
        // id equal to R.id.tv_confirm.
        missingId: {
            id = R.id.iv_permission;
            ImageView ivPermission = rootView.findViewById(id);
            if (ivPermission == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_permission_des;
            TextView tvPermissionDes = rootView.findViewById(id);
            if (tvPermissionDes == null) {
                break missingId;
            }

            id = R.id.tv_refused;
            TextView tvRefused = rootView.findViewById(id);
            if (tvRefused == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the layout's top view
            // to be a ConstraintLayout, otherwise a ClassCastException is thrown here instead.
            return new DialogSportPermissionRequestBinding((ConstraintLayout) rootView,
                    ivPermission, tvConfirm, tvPermissionDes, tvRefused);
        }
        // getResourceName returns the full package:type/entry name of the absent id, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
