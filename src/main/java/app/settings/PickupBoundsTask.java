/*
 * Marker-icon loader that, once the icons finish loading, measures their pixel bounds, offsets
 * those by 16 dp and zooms the map to the given geographic box with them.
 */
package app.settings;

import android.content.Context;
import android.graphics.Rect;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.MarkerIconsLoader;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUtils;

import mapicons.BitmapIcon;

import java.util.HashMap;
import java.util.List;

public final class PickupBoundsTask extends MarkerIconsLoader<BitmapIcon> {

	public final android.content.Context context;
	public final com.cytadex.map.MapFragment mapFragment;
	public final com.cytadex.commons.geo.BoxE6 box;

	public PickupBoundsTask(Context context, MapFragment mapFragment, List list, Context context2, MapFragment mapFragment2, BoxE6 box) {
		super(context, mapFragment, list);
		this.context = context2;
		this.mapFragment = mapFragment2;
		this.box = box;
	}

	@Override
	public final void onIconsLoaded(@androidx.annotation.NonNull HashMap iconMap, boolean updated) {
		Rect bounds = MapUtils.getIconsBounds(iconMap.values());
		// Example: at density 2 the offset is 32 px, so bounds (0, 0, 40, 60) become (32, 32, 72,
		// 92); all four edges move by the same amount.
		int extent = UiUtils.dpToPxRounded(this.context, 16.0f);
		bounds.left += extent;
		bounds.top += extent;
		bounds.right += extent;
		bounds.bottom += extent;
		this.mapFragment.zoomToBounds(bounds, this.box, false);
	}
}
