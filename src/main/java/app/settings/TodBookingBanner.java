/*
 * Adds a full-width text banner to a map's overlay layer and slides it in and out. It starts
 * offset down by its own height, slides up when text is set, and slides down and turns invisible
 * when text is cleared. A camera listener on the map clears a visible banner once per run of
 * camera events.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.accessibility.AccessibilityUtils;

import com.cytadex.app.tod.bookingflow.TodBookingOrderActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapOverlaysLayout;
import com.passportparking.mobile.transit.jta.R;

public final class TodBookingBanner {

	/**
	 * Makes the banner visible and animates it back to its laid-out position; setBannerText posts
	 * it and every later call cancels it.
	 */
	@NonNull
	public final Runnable hideRunnable;

	@androidx.annotation.NonNull
	public final TextView banner;

	public TodBookingBanner(@androidx.annotation.NonNull TodBookingOrderActivity todBookingOrderActivity, @androidx.annotation.NonNull MapFragment mapFragment) {
		LayoutInflater from = LayoutInflater.from(todBookingOrderActivity);
		ViewGroup viewGroup = mapFragment.getOverlaysParent();
		this.banner = (TextView) from.inflate(R.layout.tod_booking_order_map_banner, viewGroup, false);
		// Slides the banner up into view.
		this.hideRunnable = () -> {
			this.banner.setVisibility(View.VISIBLE);
			ViewCompat.animate(this.banner).translationY(0.0f);
		};
		ViewGroup.MarginLayoutParams layoutParams = new MapOverlaysLayout.LayoutParams(81);
		layoutParams.width = -1;
		viewGroup.addView(this.banner, layoutParams);
		UiUtils.addGlobalLayoutListener(this.banner, new BannerTranslationListener(this));
		mapFragment.addMapListener(new BannerCameraListener());
	}

	/**
	 * A resource id of 0 clears the banner, the same as passing null to setBannerText.
	 */
	public final void setBannerTextRes(int textRes) {
		CharSequence text = null;
		if (textRes != 0) {
			text = this.banner.getResources().getText(textRes);
		}
		setBannerText(text);
	}

	public final void setBannerText(CharSequence text) {
		// Cancels a slide-in still pending from an earlier call, so clearing right after setting
		// text is not undone by that post.
		this.banner.removeCallbacks(this.hideRunnable);
		if (text == null) {
			// Slide the banner down out of view.
			ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.banner);
			animator.translationY(this.banner.getMeasuredHeight());
			animator.withEndAction(() -> this.banner.setVisibility(View.INVISIBLE));
			return;
		}
		this.banner.setText(text);
		this.banner.post(this.hideRunnable);
		AccessibilityUtils.postAnnouncement(this.banner, text);
	}

	public final class BannerCameraListener extends MapFragment.MapFragmentListener {

		/**
		 * Set after the first event with flag 1 and cleared by the first event for which
		 * hasFlag(flags, 85) is false, so the banner is cleared at most once per such run.
		 */
		public boolean bannerShown;

		public BannerCameraListener() {
			this.bannerShown = false;
		}

		@Override
		public final void onCameraEvent(int flags) {
			if (MapFragment.MapFragmentListener.hasFlag(flags, 1) && !this.bannerShown) {
				if (TodBookingBanner.this.banner.getVisibility() == View.VISIBLE) {
					TodBookingBanner.this.setBannerText(null);
				}
				this.bannerShown = true;
			}
			if (!MapFragment.MapFragmentListener.hasFlag(flags, 85)) {
				if (this.bannerShown) {
					this.bannerShown = false;
				}
			}
		}
	}
}
