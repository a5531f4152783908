/*
 * Function2 that emits optional map overlay content in a fixed order: top, middle and bottom
 * contents, then the primary and secondary polylines. Each slot calls composer.M with one of two
 * adjacent keys, chosen by whether the value is null, and then calls composer.G. A non-null
 * content is passed to d1_2.a along with its matching TripMapComposables lambda, and each non-null
 * polyline goes to TripMap.PolylineContent. When composer.p returns false, only composer.E runs
 * and no slot is touched.
 */
package app.maps.compose;

import androidx.compose.runtime.Composer;

import app.geo.PolylinePoints;

import com.google.maps.android.compose.d1_2;
import com.google.maps.android.compose.f1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapOverlayContent implements Function2 {
    public final f1_2 $bottomContent;
    public final PolylinePoints $primaryInfo;
    public final PolylinePoints $secondaryInfo;
    public final f1_2 $topContent;
    public final f1_2 $middleContent;

    public MapOverlayContent(f1_2 topContent, f1_2 middleContent, f1_2 bottomContent, PolylinePoints primaryInfo, PolylinePoints secondaryInfo) {
        this.$topContent = topContent;
        this.$middleContent = middleContent;
        this.$bottomContent = bottomContent;
        this.$primaryInfo = primaryInfo;
        this.$secondaryInfo = secondaryInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // composer.p receives changed & 1 and whether (changed & 3) != 2. For changed = 2 the
        // second argument is false, and for changed = 3 it is true.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            f1_2 topContent = this.$topContent;
            if (topContent == null) {
                // Null and non-null cases use different keys that differ by one, for example
                // -1933550542 and -1933550541. Reordering the slots or reusing keys would change
                // the sequence that composer.M sees.
                composer.M(-1933550542);
            } else {
                composer.M(-1933550541);
                d1_2.a(new Object[0], topContent, null, 0.0f, 0L, 0L, false, null, null, null, null, TripMapComposables.topContentLambda, composer, 0);
            }
            composer.G();
            f1_2 middleContent = this.$middleContent;
            if (middleContent == null) {
                composer.M(-1933284345);
            } else {
                composer.M(-1933284344);
                d1_2.a(new Object[0], middleContent, null, 0.0f, 0L, 0L, false, null, null, null, null, TripMapComposables.middleContentLambda, composer, 0);
            }
            composer.G();
            f1_2 bottomContent = this.$bottomContent;
            if (bottomContent == null) {
                composer.M(-1933066973);
            } else {
                composer.M(-1933066972);
                d1_2.a(new Object[0], bottomContent, null, 0.0f, 0L, 0L, false, null, null, null, null, TripMapComposables.bottomContentLambda, composer, 0);
            }
            composer.G();
            PolylinePoints primaryInfo = this.$primaryInfo;
            if (primaryInfo == null) {
                // Here composer.G is called inside each branch rather than after them, which gives
                // the same single call per path as the other slots.
                composer.M(-1932858064);
                composer.G();
            } else {
                composer.M(-1932858063);
                TripMap.PolylineContent(primaryInfo, composer, 0);
                composer.G();
            }
            PolylinePoints secondaryInfo = this.$secondaryInfo;
            if (secondaryInfo == null) {
                composer.M(-1932777712);
            } else {
                composer.M(-1932777711);
                TripMap.PolylineContent(secondaryInfo, composer, 0);
            }
            composer.G();
        } else {
            composer.E();
        }
    }
}
