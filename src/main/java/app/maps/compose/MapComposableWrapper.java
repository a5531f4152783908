/*
 * Function2 that re-invokes TripMap.MapContent with the map state, three contents, two polylines
 * and the modifier it captured at construction. The generic invoke unboxes the Composer and
 * Integer arguments and returns Unit. The typed invoke passes $$changed with its low bit set
 * through u2_2.a, and the result becomes the flags argument.
 */
package app.maps.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import app.geo.PolylinePoints;

import com.google.maps.android.compose.f1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapComposableWrapper implements Function2 {
    public final int $$changed;
    public final f1_2 $cameraContent;
    public final f1_2 $content;
    public final f1_2 $overlay;
    public final PolylinePoints $primaryInfo;
    public final PolylinePoints $secondaryInfo;
    public final com.google.maps.android.compose.b_2 $mapState;
    public final h_2 $modifier;

    public MapComposableWrapper(com.google.maps.android.compose.b_2 mapState, f1_2 content, f1_2 cameraContent, f1_2 overlay, PolylinePoints primaryInfo, PolylinePoints secondaryInfo, h_2 modifier, int changed) {
        this.$mapState = mapState;
        this.$content = content;
        this.$cameraContent = cameraContent;
        this.$overlay = overlay;
        this.$primaryInfo = primaryInfo;
        this.$secondaryInfo = secondaryInfo;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Integer second argument fails at this cast.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The incoming changed value is ignored and only the captured one is used; for example, a
        // captured 6 is passed as 7 into u2_2.a.
        int changedFlags = u2_2.a(this.$$changed | 1);
        TripMap.MapContent(this.$mapState, this.$content, this.$cameraContent, this.$overlay, this.$primaryInfo, this.$secondaryInfo, this.$modifier, composer, changedFlags);
    }
}
