/*
 * Runnable queued until the map is ready that zooms to a pickup point and destination. It builds a
 * box with the two points as corners and starts a PickupBoundsTask, which loads both marker icons
 * and then zooms.
 */
package app.settings;

import android.content.Context;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MarkerZoomStyle;

public final class ZoomToPickupRunnable implements Runnable {

	public final MarkerZoomStyle endStyle;
	public final MarkerZoomStyle startStyle;
	public final LatLonE6 from;
	public final LatLonE6 to;
	public final TodPickupMapController controller;

	public ZoomToPickupRunnable(TodPickupMapController controller, LatLonE6 from, LatLonE6 to, MarkerZoomStyle startStyle, MarkerZoomStyle endStyle) {
		this.controller = controller;
		this.from = from;
		this.to = to;
		this.startStyle = startStyle;
		this.endStyle = endStyle;
	}

	@Override
	public final void run() {
		com.cytadex.map.MapFragment mapFragment = this.controller.mapFragment;
		com.cytadex.commons.geo.BoxE6 box = com.cytadex.commons.geo.BoxE6.fromCorners(this.from, this.to);
		java.util.List list = java.util.Arrays.asList(new MarkerZoomStyle[]{this.startStyle, this.endStyle});
		Context context = mapFragment.requireContext();
		// Context and map fragment are passed twice: once for the loader base and once for the
		// task's own zoom step.
		app.settings.PickupBoundsTask task = new app.settings.PickupBoundsTask(context, mapFragment, list, context, mapFragment, box);
		task.load();
	}
}
