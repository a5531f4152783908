/*
 * Inflates or wraps the activity_ecmessage_thread layout and exposes its root LinearLayout plus
 * nineteen child views as typed final fields. Callers either use inflate, which builds the view
 * tree and passes it to bind, or call bind on a tree they already hold. bind looks up each child
 * by resource ID in a fixed order. It either builds the binding from all nineteen or throws on the
 * first one it cannot find. The constructor is private and is called only from bind after every
 * check passes, so every instance holds a non-null view in every field.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcmessageThreadBinding implements ViewBinding {
    /**
     * Holds the top of the inflated tree, kept private and returned through getRoot already typed
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once, from a view that bind already found under the root, so
     * reading one never needs a null check. The fields stay tied to the tree passed to bind and
     * are not looked up again if that tree changes later.
     */
    @NonNull
    public final FrameLayout chatBarFragment;

    @NonNull
    public final LinearLayout detailExpiresContainer;

    @NonNull
    public final ImageView detailExpiresIcon;

    @NonNull
    public final TextView detailExpiresText;

    @NonNull
    public final LinearLayout detailOrganizationContainer;

    @NonNull
    public final ImageView detailOrganizationIcon;

    @NonNull
    public final TextView detailOrganizationText;

    @NonNull
    public final LinearLayout detailReportLocationContainer;

    @NonNull
    public final ImageView detailReportLocationIcon;

    @NonNull
    public final TextView detailReportLocationText;

    @NonNull
    public final LinearLayout detailReportTypeContainer;

    @NonNull
    public final ImageView detailReportTypeIcon;

    @NonNull
    public final TextView detailReportTypeText;

    @NonNull
    public final TextView detailTitleText;

    @NonNull
    public final LinearLayout messageDetailsContainer;

    @NonNull
    public final LinearLayout messageInfoContainer;

    /**
     * Typed as RecyclerView, so bind's cast throws ClassCastException if the view under
     * message_thread_recycler_view is of another class, rather than reporting it as missing.
     */
    @NonNull
    public final RecyclerView messageThreadRecyclerView;

    @NonNull
    public final LinearLayout messageTitleContainer;

    /**
     * Cast to SwipeRefreshLayout in bind under the same rule: the wrong class fails at the cast,
     * and an absent view fails at the null check.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Stores its arguments without checking them. It relies on bind, its only caller, having
     * rejected every null first.
     */
    private ActivityEcmessageThreadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatBarFragment, @NonNull LinearLayout detailExpiresContainer,
            @NonNull ImageView detailExpiresIcon, @NonNull TextView detailExpiresText,
            @NonNull LinearLayout detailOrganizationContainer,
            @NonNull ImageView detailOrganizationIcon, @NonNull TextView detailOrganizationText,
            @NonNull LinearLayout detailReportLocationContainer,
            @NonNull ImageView detailReportLocationIcon, @NonNull TextView detailReportLocationText,
            @NonNull LinearLayout detailReportTypeContainer,
            @NonNull ImageView detailReportTypeIcon, @NonNull TextView detailReportTypeText,
            @NonNull TextView detailTitleText, @NonNull LinearLayout messageDetailsContainer,
            @NonNull LinearLayout messageInfoContainer,
            @NonNull RecyclerView messageThreadRecyclerView,
            @NonNull LinearLayout messageTitleContainer,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.chatBarFragment = chatBarFragment;
        this.detailExpiresContainer = detailExpiresContainer;
        this.detailExpiresIcon = detailExpiresIcon;
        this.detailExpiresText = detailExpiresText;
        this.detailOrganizationContainer = detailOrganizationContainer;
        this.detailOrganizationIcon = detailOrganizationIcon;
        this.detailOrganizationText = detailOrganizationText;
        this.detailReportLocationContainer = detailReportLocationContainer;
        this.detailReportLocationIcon = detailReportLocationIcon;
        this.detailReportLocationText = detailReportLocationText;
        this.detailReportTypeContainer = detailReportTypeContainer;
        this.detailReportTypeIcon = detailReportTypeIcon;
        this.detailReportTypeText = detailReportTypeText;
        this.detailTitleText = detailTitleText;
        this.messageDetailsContainer = messageDetailsContainer;
        this.messageInfoContainer = messageInfoContainer;
        this.messageThreadRecyclerView = messageThreadRecyclerView;
        this.messageTitleContainer = messageTitleContainer;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
     * stored root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching. With no parent, the root's layout_ attributes
     * are not turned into LayoutParams, and the returned root is detached.
     */
    @NonNull
    public static ActivityEcmessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcmessageThreadBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot because LayoutInflater.inflate with true returns
        // the parent rather than the inflated root, and bind needs the root. Passing parent still
        // lets inflation build LayoutParams that suit the parent type.
        View root = inflater.inflate(R.layout.activity_ecmessage_thread, parent, false);
        // Adding the view here keeps root as the value handed to bind. A true attachToParent needs
        // a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so they can throw the same missing-view exception as a
        // direct bind call.
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout whose subtree holds every ID below. Each child is
     * found with ViewBindings.findChildViewById and cast to its field type.
     */
    @NonNull
    public static ActivityEcmessageThreadBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID kept in id.
        int id;
        // The labeled block ends only by returning a binding or by a break. The code after it
        // therefore runs only when a view is missing.
        missingId: {
            // The order of checks decides the error message: checking stops at the first null. If
            // both chat_bar_fragment and swipe_container were absent, the exception would name
            // only chat_bar_fragment.
            id = R.id.chat_bar_fragment;
            // The cast runs before the null check. Casting null succeeds, so an absent view
            // reaches the check, while a view of the wrong class throws ClassCastException here.
            FrameLayout chatBarFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatBarFragment == null) {
                break missingId;
            }

            id = R.id.detail_expires_container;
            LinearLayout detailExpiresContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailExpiresContainer == null) {
                break missingId;
            }

            id = R.id.detail_expires_icon;
            ImageView detailExpiresIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailExpiresIcon == null) {
                break missingId;
            }

            id = R.id.detail_expires_text;
            TextView detailExpiresText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailExpiresText == null) {
                break missingId;
            }

            id = R.id.detail_organization_container;
            LinearLayout detailOrganizationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailOrganizationContainer == null) {
                break missingId;
            }

            id = R.id.detail_organization_icon;
            ImageView detailOrganizationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailOrganizationIcon == null) {
                break missingId;
            }

            id = R.id.detail_organization_text;
            TextView detailOrganizationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailOrganizationText == null) {
                break missingId;
            }

            id = R.id.detail_report_location_container;
            LinearLayout detailReportLocationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailReportLocationContainer == null) {
                break missingId;
            }

            id = R.id.detail_report_location_icon;
            ImageView detailReportLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailReportLocationIcon == null) {
                break missingId;
            }

            id = R.id.detail_report_location_text;
            TextView detailReportLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailReportLocationText == null) {
                break missingId;
            }

            id = R.id.detail_report_type_container;
            LinearLayout detailReportTypeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailReportTypeContainer == null) {
                break missingId;
            }

            id = R.id.detail_report_type_icon;
            ImageView detailReportTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailReportTypeIcon == null) {
                break missingId;
            }

            id = R.id.detail_report_type_text;
            TextView detailReportTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailReportTypeText == null) {
                break missingId;
            }

            id = R.id.detail_title_text;
            TextView detailTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTitleText == null) {
                break missingId;
            }

            id = R.id.message_details_container;
            LinearLayout messageDetailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageDetailsContainer == null) {
                break missingId;
            }

            id = R.id.message_info_container;
            LinearLayout messageInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageInfoContainer == null) {
                break missingId;
            }

            id = R.id.message_thread_recycler_view;
            RecyclerView messageThreadRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageThreadRecyclerView == null) {
                break missingId;
            }

            id = R.id.message_title_container;
            LinearLayout messageTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageTitleContainer == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views. rootView is cast to
            // LinearLayout only at this point, so a wrong root class surfaces after the children
            // were found.
            return new ActivityEcmessageThreadBinding((LinearLayout) rootView, chatBarFragment,
                    detailExpiresContainer, detailExpiresIcon, detailExpiresText,
                    detailOrganizationContainer, detailOrganizationIcon, detailOrganizationText,
                    detailReportLocationContainer, detailReportLocationIcon,
                    detailReportLocationText, detailReportTypeContainer, detailReportTypeIcon,
                    detailReportTypeText, detailTitleText, messageDetailsContainer,
                    messageInfoContainer, messageThreadRecyclerView, messageTitleContainer,
                    swipeContainer);
        }
        // getResourceName turns the ID left in id into a name of the form package:type/entry. For
        // an absent detail_expires_icon, the message ends in id/detail_expires_icon after the
        // package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, the same type used in every binding here, so callers
        // handle a missing view the same way whichever layout they bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
