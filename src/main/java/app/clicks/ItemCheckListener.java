/*
 * Routes checkbox changes on list item views to one of two behaviors selected by mode. One is the
 * payment gateway's terms-of-use toggle, which is logged and pushed into the fragment's view
 * model. The other is the privacy screen's carbon consent toggle, which is reported as an
 * analytics click and recorded on the view itself. The target is cast to whichever type matches
 * the mode.
 */
package app.clicks;

import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.general.settings.privacy.PrivacySettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import logging.Logger2;
import app.metro3.BooleanWriter;

public final class ItemCheckListener implements AbstractListItemView.OnCheckedChangeListener {
  public final int mode;
  
  public final Object target;
  
  public ItemCheckListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }
  
  @Override
  public final void onCheckedChanged(AbstractListItemView view, boolean checked) {
    switch (mode) {
      case 0: {
        PaymentGatewayFragment fragment = (PaymentGatewayFragment) this.target;
        Logger2.log("PaymentGatewayFragment", BooleanWriter.concat("Terms of use checked state changed: ", checked));
        fragment.viewModel.termsOfUseChecked.j(checked);
        return;
      }
      default: {
        CytadexActivity activity = (PrivacySettingsActivity) this.target;
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "carbon_consent_clicked");
        analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.CARBON_CONSENT_STATE, checked);
        activity.submitEvent(analyticsEventBuilder.build());
        // The new state is stored as a view tag under view_tag_param1, using the shared
        // Boolean.TRUE or Boolean.FALSE instances, so later readers of that tag see the latest
        // toggle.
        view.setTag(R.id.view_tag_param1, checked ? Boolean.TRUE : Boolean.FALSE);
        return;
      }
    } 
  }
}
