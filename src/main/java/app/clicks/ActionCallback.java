/*
 * Dispatches one Callback implementation to four different click behaviors, picked by the int mode
 * given at construction. The target object holds the screen object each behavior acts on, and
 * invoke casts it to the type that behavior needs. Depending on the mode, it opens a terms-of-use
 * link, requests location settings, reports and forwards an instruction footer action, or reports
 * and opens the profile editor. Whoever constructs an instance must pair mode and target
 * consistently, since a mismatch only shows up as a ClassCastException when invoke runs.
 */
package app.clicks;

import android.net.Uri;

import app.base.ActivityHelper;
import app.callbacks4.CallbackDispatcher;
import app.callbacks4.InputFieldsInstructionsFragment;
import app.analytics3.AnalyticsEvent;
import app.location.LocationSettingsHelper;
import app.util.ActivityLauncher;

import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.Callback;
import com.cytadex.location.LocationProvider2;
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity;
import com.cytadex.payment.account.profile.PaymentAccountProfilesFragment;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;

public final class ActionCallback implements Callback {
  /**
   * Selects the branch in invoke; any value other than 0, 1 or 2 falls through to the
   * profile-editing branch.
   */
  public final int mode;
  
  public final Object target;
  
  public ActionCallback(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }
  
  @Override
  public final void invoke(Object value) {
    switch (mode) {
      case 0: {
        PaymentGatewayFragment fragment = (PaymentGatewayFragment) this.target;
        // In this mode the callback value must be a String; it is parsed into a Uri and launched
        // as a view intent using the terms-of-use item's view context.
        String url = (String) value;
        ActivityLauncher.launch(fragment.termsOfUseItemView.getContext(), ActivityLauncher.viewIntent(Uri.parse(url)));
        return;
      }
      case 1: {
        ActivityHelper helper = (LocationSettingsHelper) this.target;
        CytadexActivity activity = helper.activity;
        // The callback value is ignored here; the success listener receives the helper and is
        // registered together with the activity.
        LocationProvider2.get(activity).requestLocationSettings()
            .addOnSuccessListener(activity, new androidx.compose.ui.graphics.colorspace.q_2(helper, 4));
        return;
      }
      case 2: {
        InputFieldsInstructionsFragment fragment = (InputFieldsInstructionsFragment) this.target;
        InputSecondaryAction action = (InputSecondaryAction) value;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "footer_action_clicked");
        builder.putString(AnalyticsAttributeKey.ID, fragment.instructions.id);
        builder.putString(AnalyticsAttributeKey.ACTION, action.name);
        // The click is reported before listeners are notified, so the event goes out first,
        // whatever the listener then does.
        fragment.reportEvent(builder.build());
        fragment.notifyListener(InputFieldsInstructionsFragment.Listener.class, new CallbackDispatcher(action, 0));
        return;
      }
      default: {
        PaymentAccountProfilesFragment fragment = (PaymentAccountProfilesFragment) this.target;
        PaymentProfile profile = (PaymentProfile) value;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "payment_account_edit_profile_clicked");
        // The id goes in through putValue rather than putString, and the same id is then passed to
        // the edit screen with its two remaining arguments null.
        builder.putValue(AnalyticsAttributeKey.ID, profile.id);
        fragment.reportEvent(builder.build());
        fragment.startActivity(PaymentAccountEditProfileActivity.createStartIntent(fragment.requireContext(), profile.id, null, null));
        return;
      }
    } 
  }
}
