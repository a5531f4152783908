/*
 * Quick-action button that stops a running navigation. bindButton styles it as a critical rounded
 * button with the stop text and icon. bindView takes the host's title as the navigable id, logs
 * the click, sends a manual-stop intent to NavigationService and closes the activity.
 */
package app.navigation.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.actions.QuickActionViewBinder;
import com.cytadex.app.actions.TitleProvider;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.navigation.NavigationService;
import com.cytadex.navigation.NavigationStopReason;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import app.ui.tint.ButtonStyles;
import app.util.ButtonIconUtils;

public class StopNavigationAction extends QuickActionViewBinder {
    @Override // com.cytadex.app.actions.QuickActionViewBinder
    public final void bindView(@NonNull View view) {
        String navigableId = findHost(TitleProvider.class).getTitle();
        // Without an id from the TitleProvider host there is nothing to stop, so nothing is logged
        // or sent.
        if (navigableId != null) {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.put(AnalyticsAttributeKey.TYPE, "stop_clicked");
            builder.put(AnalyticsAttributeKey.NAVIGABLE_ID, navigableId);
            AnalyticsBridgeKt.logEventFromFragment(this, builder.build());
            // The context comes from the view, so the stop intent still goes out if the fragment
            // has no activity. The null check only guards finish().
            Context context = view.getContext();
            context.startService(NavigationService.createStopIntent(context, navigableId, NavigationStopReason.MANUAL_STOP, "user_terminated"));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override // com.cytadex.app.actions.QuickActionViewBinder
    public final void bindButton(@NonNull Button button) {
        ButtonStyles.applyStyle(button, R.style.ThemeOverlay_Cytadex_Button_Critical, R.attr.roundedButtonMediumStyle, R.style.Widget_Cytadex_RoundedButton_Medium);
        button.setText(R.string.quick_action_stop);
        ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_stop_16, 2);
    }
}
