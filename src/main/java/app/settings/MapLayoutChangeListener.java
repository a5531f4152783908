/*
 * One layout-change listener serving three targets chosen by type, with target cast to match. Type
 * 0 pads the map's bottom, type 1 posts a runnable built around the carousel layout manager, and
 * any other value calls onMapLayoutChanged on the order activity.
 */
package app.settings;

import android.view.View;

import androidx.activity.d_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.cytadex.app.tod.order.TodOrderActivity;
import com.cytadex.map.MapFragment;

public final class MapLayoutChangeListener implements View.OnLayoutChangeListener {

	public final int type;
	public final Object target;

	public MapLayoutChangeListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (type) {
			case 0:
				final MapFragment mapFragment = (MapFragment) target;
				// Example: a view laid out from top 200 to bottom 500 sets a bottom padding of 300
				// px.
				mapFragment.setMapPadding(0, 0, 0, bottom - top);
				return;
			case 1:
				final CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
				// Posts only when the bounds actually changed, so re-layouts at the same position
				// do nothing.
				if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
					view.post(new d_2(carouselLayoutManager, 23));
				}
				return;
			default:
				TodOrderActivity todOrderActivity = (TodOrderActivity) target;
				todOrderActivity.onMapLayoutChanged();
				return;
		}
	}
}
