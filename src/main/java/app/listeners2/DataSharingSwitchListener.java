/*
 * Handles the data-sharing switch on the privacy settings screen. It tracks a button-click event
 * that carries the new state, then records that state on the toggled view.
 */
package app.listeners2;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.general.settings.privacy.PrivacySettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;
import com.passportparking.mobile.transit.jta.R;

public final class DataSharingSwitchListener implements AbstractListItemView.OnCheckedChangeListener {
    public final PrivacySettingsActivity activity;

    public DataSharingSwitchListener(PrivacySettingsActivity privacySettingsActivity) {
        this.activity = privacySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView view, boolean isChecked) {
        int i = PrivacySettingsActivity.C;
        PrivacySettingsActivity privacySettingsActivity = this.activity;
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "data_sharing_clicked");
        // The switch's new value is sent under DATA_SHARING_STATE, so the event shows whether
        // sharing was turned on or off.
        analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.DATA_SHARING_STATE, isChecked);
        AnalyticsEvent build = analyticsEventBuilder.build();
        privacySettingsActivity.trackEvent(build);
        // The tag under view_tag_param1 keeps the latest checked state on the view itself, where
        // other code can read it without asking the switch.
        view.setTag(R.id.view_tag_param1, isChecked ? Boolean.TRUE : Boolean.FALSE);
    }
}
