package com.cytadex.map;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.model.ResourceImage;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;

/**
 * The map's line and marker styles for a trip: lines by how the leg is travelled, the trip's
 * markers, and the padding that keeps markers on screen when the camera fits bounds.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** Keeps the map's marker styles for its engine; the Google engine loads their icons itself. */
    public static final class MarkerStyleAdapter {

        @NonNull
        public final Context context;

        public MarkerStyleAdapter(@NonNull Context context) {
            this.context = context;
        }
    }

    @NonNull
    public static MarkerZoomStyle getDestinationMarkerStyle() {
        return new MarkerZoomStyle(new ResourceImage(R.drawable.ic_map_end_trip_36_secondary));
    }

    /** A pin carrying the label. */
    @NonNull
    public static MarkerZoomStyle createLabelMarkerStyle(@NonNull Context context, @NonNull String label) {
        return new MarkerZoomStyle(new ResourceImage(R.drawable.ic_map_pin_36_secondary, label));
    }

    /** Grows the padding to the widest half and the tallest of the styles' icons. */
    public static void updateMarkersPadding(@NonNull Context context, @NonNull Rect padding, @NonNull MarkerZoomStyle... styles) {
        for (MarkerZoomStyle style : styles) {
            if (!(style.image instanceof ResourceImage)) {
                continue;
            }
            Drawable drawable = AppCompatResources.getDrawable(context, ((ResourceImage) style.image).resId);
            if (drawable == null) {
                continue;
            }
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            padding.left = Math.max(padding.left, halfWidth);
            padding.right = Math.max(padding.right, halfWidth);
            padding.top = Math.max(padding.top, drawable.getIntrinsicHeight());
        }
    }

    /** A solid line of the colour. */
    @NonNull
    public static LineStyle createLineStyle(@NonNull Context context, @NonNull Color color) {
        return new LineStyle(color, UiUtils.dpToPixels(context, 5), LineStyle.LineJoin.ROUND, null, null, 0, null);
    }

    /** A dotted line of the colour resource. */
    @NonNull
    public static LineStyle createWalkLineStyle(@NonNull Context context, int colorResId) {
        float gap = UiUtils.dpToPixels(context, 6);
        return new LineStyle(Color.fromResource(context, colorResId), UiUtils.dpToPixels(context, 5), LineStyle.LineJoin.ROUND,
                null, Arrays.asList(new Dot(), new Gap(gap)), 0, null);
    }

    /** A dashed line of the colour. */
    @NonNull
    public static LineStyle createBicycleLineStyle(@NonNull Context context, @NonNull Color color) {
        float length = UiUtils.dpToPixels(context, 8);
        return new LineStyle(color, UiUtils.dpToPixels(context, 5), LineStyle.LineJoin.ROUND,
                null, Arrays.asList(new Dash(length), new Gap(length / 2)), 0, null);
    }

    /** A ride in a vehicle that is not public transport (taxi, shared vehicle). */
    @NonNull
    public static LineStyle createRideLineStyle(@NonNull Context context) {
        return createLineStyle(context, Color.fromResource(context, R.color.on_map_tertiary_color));
    }

    /** Flags 1: an entrance, 2: an exit, both or none: a way in and out. */
    @NonNull
    public static MarkerZoomStyle createPathwayMarkerStyle(int flags, boolean selected) {
        int resId = flags == 1 ? R.drawable.ic_pathway_entrance_16 : flags == 2 ? R.drawable.ic_pathway_exit_16 : R.drawable.ic_pathway_both_16;
        return new MarkerZoomStyle(new ResourceImage(resId));
    }

    /** A stop on a line: a dot of the line's colour, bordered in the contrasting one. */
    @NonNull
    public static MarkerZoomStyle createStopMarkerStyle(@NonNull Color lineColor, @NonNull Color borderColor, Object unused) {
        return new MarkerZoomStyle(new ResourceImage(R.drawable.mvf_line_color_circle, lineColor.toHexString(), borderColor.toHexString()));
    }

    /** A stop's lowest zoom style also shows below that zoom, so the trip's stops show at every zoom. */
    public static void adjustStopMarkers(@NonNull SparseArray<MarkerZoomStyle> markers) {
        if (markers.size() > 0 && markers.keyAt(0) > 0) {
            markers.put(0, markers.valueAt(0));
        }
    }
}
