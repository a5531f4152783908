/*
 * On each global layout, offsets the booking banner down by its own measured height, placing it
 * just below its laid-out position.
 */
package app.settings;

import android.view.View;
import android.view.ViewTreeObserver;

public final class BannerTranslationListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final TodBookingBanner tod;

	public BannerTranslationListener(TodBookingBanner tod) {
		this.tod = tod;
	}

	@Override
	public final void onGlobalLayout() {
		View view = tod.banner;
		view.setTranslationY((float) view.getMeasuredHeight());
	}
}
