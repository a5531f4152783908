/*
 * Connects a promotion banner's two callbacks to the fragment that shows it. Dismissing the banner
 * submits a button-click analytics event of type mot_banner_dismiss through the fragment, and the
 * banner's action hands the stored payment account to the fragment's onBannerAction.
 */
package app.activations;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.view.PromotionBannerView;

import app.analytics3.AnalyticsEvent;

public final class MotBannerListener implements PromotionBannerView.PromotionBannerListener {

    /** The fragment showing the banner. */
    public final MotAccountFragment fragment;

    /** The current payment account. */
    public final PaymentAccount account;

    public MotBannerListener(@NonNull MotAccountFragment fragment, @NonNull PaymentAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void onDismiss() {
        final AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_banner_dismiss");

        final AnalyticsEvent event = builder.build();
        fragment.submitEvent(event);
    }

    @Override
    public final void onAction() {
        // Passes the account captured when this listener was built, not one looked up at click
        // time.
        fragment.onBannerAction(account);
    }

}
