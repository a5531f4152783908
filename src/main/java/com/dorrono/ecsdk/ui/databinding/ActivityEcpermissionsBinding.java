/*
 * Binds the activity_ecpermissions layout: a LinearLayout root and nine children (one
 * LinearLayout, five TextViews, one Button and two ToggleButtons), each found by ID. inflate
 * builds the tree and passes it to bind. bind looks up the nine children in a fixed order and
 * throws on the first missing one. The private constructor is reached only after every lookup
 * succeeds, so all fields of a returned binding are non-null.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcpermissionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, not Button: bind casts the view under permission_done_btn to
     * LinearLayout, so only LinearLayout and View methods are available on this field.
     */
    @NonNull
    public final LinearLayout permissionDoneBtn;

    @NonNull
    public final TextView permissionGcmHeaderTv;

    @NonNull
    public final TextView permissionLocationTitleTv;

    /**
     * Any Button subclass satisfies this field's cast in bind, a ToggleButton included, because
     * ToggleButton extends CompoundButton, which extends Button.
     */
    @NonNull
    public final Button permissionsBtn;

    @NonNull
    public final TextView permissionsHeader;

    @NonNull
    public final TextView permissionsLocationMessageTv;

    /**
     * Both toggle fields are ToggleButton, a CompoundButton, so their on/off state is read and set
     * with isChecked and setChecked.
     */
    @NonNull
    public final ToggleButton permissionsLocationToggleBtn;

    @NonNull
    public final ToggleButton permissionsPushToggleBtn;

    @NonNull
    public final TextView textView4;

    /**
     * Private, and called only from bind with views already checked for null, so it stores them
     * without checking.
     */
    private ActivityEcpermissionsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout permissionDoneBtn, @NonNull TextView permissionGcmHeaderTv,
            @NonNull TextView permissionLocationTitleTv, @NonNull Button permissionsBtn,
            @NonNull TextView permissionsHeader, @NonNull TextView permissionsLocationMessageTv,
            @NonNull ToggleButton permissionsLocationToggleBtn,
            @NonNull ToggleButton permissionsPushToggleBtn, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.permissionDoneBtn = permissionDoneBtn;
        this.permissionGcmHeaderTv = permissionGcmHeaderTv;
        this.permissionLocationTitleTv = permissionLocationTitleTv;
        this.permissionsBtn = permissionsBtn;
        this.permissionsHeader = permissionsHeader;
        this.permissionsLocationMessageTv = permissionsLocationMessageTv;
        this.permissionsLocationToggleBtn = permissionsLocationToggleBtn;
        this.permissionsPushToggleBtn = permissionsPushToggleBtn;
        this.textView4 = textView4;
    }

    /**
     * Returns the stored root as a LinearLayout, the narrower type than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root's layout_ attributes then produce no LayoutParams, and the
     * returned tree is detached.
     */
    @NonNull
    public static ActivityEcpermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcpermissionsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses false so that inflate returns the root, which bind needs, rather than parent.
        // Adding to parent follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ecpermissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a LinearLayout root containing all nine IDs. Each view is cast to its field type as
     * it is found.
     */
    @NonNull
    public static ActivityEcpermissionsBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID kept in id.
        int id;
        // Control leaves this block only by returning or by a break. The lines after it therefore
        // always describe a missing view.
        missingId: {
            // Checks stop at the first null. If both permissions_btn and textView4 were missing,
            // the exception would name permissions_btn only.
            id = R.id.permission_done_btn;
            LinearLayout permissionDoneBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (permissionDoneBtn == null) {
                break missingId;
            }

            id = R.id.permission_gcm_header_tv;
            TextView permissionGcmHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionGcmHeaderTv == null) {
                break missingId;
            }

            id = R.id.permission_location_title_tv;
            TextView permissionLocationTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionLocationTitleTv == null) {
                break missingId;
            }

            id = R.id.permissions_btn;
            // A view under permissions_btn whose class is not a Button fails here with
            // ClassCastException, not with the missing-view error.
            Button permissionsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (permissionsBtn == null) {
                break missingId;
            }

            id = R.id.permissions_header;
            TextView permissionsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionsHeader == null) {
                break missingId;
            }

            id = R.id.permissions_location_message_tv;
            TextView permissionsLocationMessageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionsLocationMessageTv == null) {
                break missingId;
            }

            id = R.id.permissions_location_toggle_btn;
            // This cast needs a ToggleButton or a subclass of it. A plain Button under
            // permissions_location_toggle_btn would throw ClassCastException.
            ToggleButton permissionsLocationToggleBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (permissionsLocationToggleBtn == null) {
                break missingId;
            }

            id = R.id.permissions_push_toggle_btn;
            ToggleButton permissionsPushToggleBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (permissionsPushToggleBtn == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeeded. The cast of rootView to LinearLayout is
            // the last check that can fail.
            return new ActivityEcpermissionsBinding((LinearLayout) rootView, permissionDoneBtn,
                    permissionGcmHeaderTv, permissionLocationTitleTv, permissionsBtn,
                    permissionsHeader, permissionsLocationMessageTv, permissionsLocationToggleBtn,
                    permissionsPushToggleBtn, textView4);
        }
        // Turns the ID held at the break into its package:type/entry name, so the message names
        // the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
