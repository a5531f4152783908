/*
 * Records a button-click analytics event when a list item's switch is toggled, on either the
 * privacy settings screen or the payment account settings screen. The constructor's screenType
 * chooses which screen's event is built and which activity the shared CytadexActivity reference is
 * cast to. Each event carries a type string and the switch's new checked state.
 */
package app.listeners2;

import app.analytics3.AnalyticsEvent;
import app.resources7.ViewIds;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.general.settings.privacy.PrivacySettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity;

public final class AnalyticsSwitchListener implements AbstractListItemView.OnCheckedChangeListener {
    public final CytadexActivity activity;

    /**
     * 0 selects the privacy settings branch, and any other value selects the payment account
     * settings branch.
     */
    public final int screenType;

    public AnalyticsSwitchListener(CytadexActivity activity, int screenType) {
        this.screenType = screenType;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView view, boolean isChecked) {
        int i = this.screenType;
        CytadexActivity activity = this.activity;
        // The cast in each branch throws ClassCastException if the activity passed in does not
        // match the screenType, for example screenType 0 with a PaymentAccountSettingsActivity.
        switch (i) {
            case 0:
                PrivacySettingsActivity privacySettingsActivity = (PrivacySettingsActivity) activity;
                int i2 = PrivacySettingsActivity.C;
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "background_location_tracking_clicked");
                // Privacy branch: reports the background location tracking state, and the view is
                // left untagged.
                analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.BACKGROUND_LOCATION_TRACKING_STATE, isChecked);
                privacySettingsActivity.trackEvent(analyticsEventBuilder.build());
                break;
            default:
                PaymentAccountSettingsActivity paymentAccountSettingsActivity = (PaymentAccountSettingsActivity) activity;
                int i3 = PaymentAccountSettingsActivity.C;
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analyticsEventBuilder2.putString(AnalyticsAttributeKey.TYPE, "marketing_consent_clicked");
                analyticsEventBuilder2.putBoolean(AnalyticsAttributeKey.STATE, isChecked);
                paymentAccountSettingsActivity.trackEvent(analyticsEventBuilder2.build());
                // Payment branch only: the new checked state is also stored on the view under
                // view_tag_param1, so later code can read it from the view.
                view.setTag(ViewIds.view_tag_param1, Boolean.valueOf(isChecked));
                break;
        }
    }
}
