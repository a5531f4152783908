/*
 * Tracks a swipe analytics event each time the fragment's pager settles on a page, with the
 * selected position and the id of the activation shown there.
 */
package app.mot.qr;

import androidx.viewpager.widget.ViewPager;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.model.MotActivation;

public final class MotPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MotActivationsFragment fragment;

    public MotPageChangeListener(MotActivationsFragment motActivationsFragment) {
        this.fragment = motActivationsFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        MotActivationsFragment motActivationsFragment = this.fragment;
        // Assumes that pager positions line up one-to-one with the order of the fragment's
        // activations.
        MotActivation motActivation = motActivationsFragment.activations.get(i);
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SWIPE);
        analyticsEventBuilder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, i);
        // The activation's server id lets the event name the activation that was swiped to, not
        // only the page index.
        analyticsEventBuilder.putServerId(AnalyticsAttributeKey.ID, motActivation.activationId);
        motActivationsFragment.trackEvent(analyticsEventBuilder.build());
    }
}
