/*
 * Handles a click in one of two modes, fixed by which constructor built the listener. Mode 0
 * forwards the click to ECReportFragment.onReportOptionClick, together with the report fragment,
 * item data, icon and label. Mode 1 records a yes or no feedback answer. It replaces the item's
 * title, stores that feedback was given, reports a matching analytics event and posts a
 * ReportFeedbackAction. The four generic fields hold different objects in each mode and are cast
 * back in onClick, so a field's name only fits mode 0.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorrono.ecsdk.api.model.organization.ECReportItemData;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;

import feedback.FeedbackReportController;
import feedback.ReportFeedbackAction;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * 0 is set by the report-fragment constructor and 1 by the feedback constructor; onClick
     * treats any value other than 0 as feedback.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final KeyEvent.Callback icon;
    public final View label;

    public ReportClickListener(ECReportFragment eCReportFragment, ImageView imageView, ECReportItemData eCReportItemData, TextView textView) {
        this.mode = 0;
        this.owner = eCReportFragment;
        this.payload = eCReportItemData;
        this.icon = imageView;
        this.label = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ECReportFragment.onReportOptionClick((ECReportFragment) this.owner, (ECReportItemData) this.payload, (ImageView) this.icon, (TextView) this.label, view);
                return;
            default:
                FeedbackReportController feedbackReportController = (FeedbackReportController) owner;
                AbstractListItemView abstractListItemView = (ListItemView) payload;
                CytadexActivity cytadexActivity = (SelvoRoActivity) icon;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) label;
                // Any clicked view other than the yes action counts as a no answer.
                boolean isYes = view.getId() == R.id.action_yes;
                // The accessory view is removed before the title changes to the like or dislike
                // message.
                abstractListItemView.setAccessoryView(null);
                abstractListItemView.setTitle(isYes ? R.string.feedback_popup_like : R.string.feedback_popup_dislike);
                // Storing true in the controller's preferences records that an answer was given.
                FeedbackReportController.FEEDBACK_GIVEN.set(feedbackReportController.preferences, Boolean.TRUE);
                cytadexActivity.reportAnalyticsEvent(new AnalyticsEvent.AnalyticsEventBuilder(isYes ? AnalyticsEventKey.SMART_FEEDBACK_YES : AnalyticsEventKey.SMART_FEEDBACK_NO).build());
                UiUtils.postAction(abstractListItemView, new ReportFeedbackAction(coordinatorLayout, abstractListItemView, false));
                return;
        }
    }

    /**
     * Feedback constructor: the controller, list item, activity and coordinator layout go into
     * owner, payload, icon and label, in that order.
     */
    public ReportClickListener(FeedbackReportController feedbackReportController, ListItemView listItemView, SelvoRoActivity selvoRoActivity, CoordinatorLayout coordinatorLayout, CoordinatorLayout.e_2 coordinatorParam) {
        this.mode = 1;
        this.owner = feedbackReportController;
        this.payload = listItemView;
        this.icon = selvoRoActivity;
        this.label = coordinatorLayout;
    }
}
