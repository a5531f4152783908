/*
 * Handles the sell-data switch on the privacy settings screen by tracking a button-click event of
 * type "sell_data_clicked" that includes the new state. Unlike the data-sharing listener, it puts
 * no tag on the view.
 */
package app.listeners2;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.general.settings.privacy.PrivacySettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;

public final class SellDataSwitchListener implements AbstractListItemView.OnCheckedChangeListener {
    public final PrivacySettingsActivity activity;

    public SellDataSwitchListener(PrivacySettingsActivity privacySettingsActivity) {
        this.activity = privacySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView view, boolean isChecked) {
        int i = PrivacySettingsActivity.C;
        PrivacySettingsActivity privacySettingsActivity = this.activity;
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "sell_data_clicked");
        // The new checked value goes under SELLING_DATA_STATE, which records the direction of the
        // change.
        analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.SELLING_DATA_STATE, isChecked);
        AnalyticsEvent build = analyticsEventBuilder.build();
        privacySettingsActivity.trackEvent(build);
    }
}
