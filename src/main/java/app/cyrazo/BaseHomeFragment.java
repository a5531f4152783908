/*
 * Base for fragments shown in the home activity that ties each fragment to an analytics flow and
 * sets up the shared toolbar. onCreate looks up the flow key by the subclass's class name.
 * onResume starts that flow and sends an open event, and onPause sends a close event and ends it,
 * so the two stay paired. onResume also installs the subclass's toolbar with a drawer icon that
 * carries a dot while a badge exists, picks the edge-to-edge contract from the theme, and anchors
 * the drawer-badge genie on that icon.
 */
package app.cyrazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import app.util.LocationUtils;
import app.util.ThemeAttrUtils;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.genies.Genie;
import com.passportparking.mobile.transit.jta.R;

public abstract class BaseHomeFragment extends CytadexFragment<HomeActivity> {

	/**
	 * Null when no flow is registered for this class; every analytics step below is then skipped.
	 */
	public AnalyticsFlowKey flowKey;

	public BaseHomeFragment() {
		super(HomeActivity.class);
	}

	@Override
	public final void submitEvent(@androidx.annotation.NonNull AnalyticsEvent analyticsEvent) {
		Context context = getContext();
		// Events are dropped, not queued, while the fragment is detached or has no flow.
		if (context == null || flowKey == null) {
			return;
		}
		AppLocator.get(context, CytadexAppApplication.class).analyticsRecorder.submitEvent(flowKey, analyticsEvent);
	}

	/**
	 * Returns the builder unbuilt so subclasses can add attributes. GPS status is what
	 * hasAnyProvider reports for the gps and network providers, and the badge count is read at
	 * call time.
	 */
	@androidx.annotation.NonNull
	public AnalyticsEvent.AnalyticsEventBuilder createOpenEvent(@androidx.annotation.NonNull android.content.Context context) {
		AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY);
		builder.putBoolean(AnalyticsAttributeKey.GPS_STATUS, LocationUtils.hasAnyProvider(context, "gps", "network"));
		builder.putInt(AnalyticsAttributeKey.RED_BADGE_COUNT, badges.BadgeCounter.get(context).getCount());
		return builder;
	}

	/**
	 * Returns false for every URI; subclasses may override it.
	 */
	public boolean handleDeepLink(@androidx.annotation.NonNull android.net.Uri uri) {
		return false;
	}

	@Override
	@androidx.annotation.Nullable
	public final AnalyticsFlowKey getFlowKey() {
		return flowKey;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.analytics.ActivityAnalyticsKeys keys = AppLocator.get(requireContext(), CytadexAppApplication.class).analyticsRecorder.sink;
		// The lookup uses getClass().getName(), so the concrete subclass's full name must appear
		// in the map; renaming or moving a subclass loses its flow.
		this.flowKey = keys.keysByClassName.get(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		android.content.Context context = requireContext();
		AnalyticsFlowKey generalFlowKey = this.flowKey;
		if (generalFlowKey == null) {
			return;
		}
		AnalyticsRecorder analyticsRecorder = AppLocator.get(context, CytadexAppApplication.class).analyticsRecorder;
		AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY);
		analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.GPS_STATUS, LocationUtils.hasAnyProvider(context, "gps", "network"));
		AnalyticsEvent build = analyticsEventBuilder.build();
		// Submitted before endFlow, mirroring onResume, where startFlow comes before the open
		// event.
		analyticsRecorder.submitEvent(generalFlowKey, build);
		analyticsRecorder.endFlow(context, generalFlowKey, true);
	}

	@Override
	public void onResume() {
		super.onResume();

		HomeActivity homeActivity = requireCytadexActivity();

		Toolbar toolbarView = getToolbar();

		homeActivity.setSupportActionBar(toolbarView);
		if (toolbarView != null) {
			// The drawer icon, with its badge dot while there is a badge, toggles the home menu (the
			// merged app/callbacks4/ClickListener.kt's kind 2).
			toolbarView.setNavigationIcon(new BadgeDrawable(homeActivity, badges.BadgeCounter.get(homeActivity).hasBadge()));
			toolbarView.setNavigationContentDescription(R.string.navigation_drawer_open);
			toolbarView.setNavigationOnClickListener(view -> {
				if (homeActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
					homeActivity.drawerLayout.closeDrawer(GravityCompat.START);
				} else {
					homeActivity.drawerLayout.openDrawer(GravityCompat.START);
				}
			});
		}

		// A null toolbar, or a theme whose isTopAppBarAlwaysDark is zero, uses the default
		// contract.
		if (toolbarView != null && ThemeAttrUtils.resolveTypedValue(toolbarView.getContext(), R.attr.isTopAppBarAlwaysDark).data != 0) {
			homeActivity.setEdgeToEdge(app.hilt.ActivityContracts.alternateContract);
		} else {
			homeActivity.setEdgeToEdge(app.hilt.ActivityContracts.defaultContract);
		}

		AnalyticsFlowKey flowKey = this.flowKey;

		if (flowKey != null) {
			AnalyticsRecorder recorder = AppLocator.get(homeActivity, CytadexAppApplication.class).analyticsRecorder;
			recorder.startFlow(homeActivity, flowKey);
			recorder.submitEvent(flowKey, createOpenEvent(homeActivity).build());
		}

		Context context = getContext();
		if (context == null || !badges.BadgeCounter.get(context).hasBadge()) return;

		ViewGroup toolbar = getToolbar();
		if (toolbar == null) return;

		// Point the drawer badge genie at the toolbar icon that shows the badge.
		int size = toolbar.getChildCount();
		for (int index = 0; index < size; ++index) {
			View child = toolbar.getChildAt(index);
			if (child instanceof ImageView) {
				Drawable drawable = ((ImageView) child).getDrawable();
				if (drawable instanceof BadgeDrawable && ((BadgeDrawable) drawable).visible) {
					// The genie gets an x offset of 7 dp and a negative y offset of 14 dp; at
					// density 2 these are 14 px and -28 px.
					int yOffset = -UiUtils.dpToPx(getContext(), 14.0f);
					int xOffset = UiUtils.dpToPx(getContext(), 7.0f);
					genies.GenieController.instance.show(Genie.DRAWER_BADGE, child, this.cytadexActivity, xOffset, yOffset);
					// Stopping at the first match shows the genie at most once per resume.
					break;
				}
			}
		}
	}

	public abstract Toolbar getToolbar();
}
