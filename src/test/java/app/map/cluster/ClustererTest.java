/*
 * Runs Clusterer.cluster over three map items for zoom levels 10 and 11 and checks the result, a
 * SparseArray keyed by zoom. The projection lambda ignores the zoom and maps each point straight
 * to (longitudeE6, latitudeE6), so the distances in the test are plain differences of those
 * numbers.
 */
package app.map.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.SparseArray;

import app.location.geo.ImageLocationItem;
import app.viewmodel.ComponentContextWrapper;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.utils.PointD;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.image.model.RemoteImageRef;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClustererTest {

    /**
     * One zoom level down, items closer than the cluster size (40dp) merge into a group at their
     * mean location, labelled with the sum of their counts; a far item stays as it is.
     */
    @Test
    public void nearItemsMergeOneZoomDown() {
        MapItem2 a = item(0, 2);
        MapItem2 b = item(10, 3);
        MapItem2 far = item(500, 1);

        // At zoom 11 all three items stay apart. At zoom 10, a (x 0) and b (x 10) merge while far
        // (x 500) stays, and the group sits at the mean longitude, (0 + 10) / 2 = 5.
        SparseArray<Collection<MapItem2>> clusters = Clusterer.cluster(
                new ComponentContextWrapper(RuntimeEnvironment.getApplication(), null), Arrays.asList(a, b, far),
                (point, zoom) -> new PointD(point.longitudeE6, point.latitudeE6), 10, 11,
                new RemoteImageRef(new ServerId(7)));

        assertEquals(3, clusters.get(11).size());
        List<MapItem2> level = new ArrayList<>(clusters.get(10));
        assertEquals(2, level.size());
        ClusterGroup group = (ClusterGroup) level.get(0);
        assertEquals(new LatLonE6(0, 5), group.location);
        // The group's image uses the ServerId passed as the last argument, labelled with the
        // summed count 2 + 3 = 5 as text.
        assertEquals(new RemoteImage(new ServerId(7), "5"), group.image);
        assertTrue(group.clusterItems.containsAll(Arrays.asList(a, b)));
        // In the zoom-10 list the new group comes before the untouched far item.
        assertEquals(far, level.get(1));
    }

    private static MapItem2 item(int longitudeE6, int count) {
        // Every item sits on latitude 0, so only its longitude decides distances. The count is the
        // fourth constructor argument.
        return new ImageLocationItem<>(new LatLonE6(0, longitudeE6), new RemoteImage(new ServerId(1)), null, count,
                Bundle.class, new Bundle());
    }
}
