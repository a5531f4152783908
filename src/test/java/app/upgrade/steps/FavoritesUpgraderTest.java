/*
 * Writes old favorite line and stop id lists for metro 42 and runs FavoritesUpgrader. It then
 * reads the new "vtwo" files back with the FavoriteLineGroup and FavoriteStop serializers, and
 * checks that the old lines file is gone.
 */
package app.upgrade.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.serialization.NullableValue;
import app.serialization.SerializationUtils;
import app.serialization.Serializers;

/**
 * Old per-metro id lists become "vtwo" line group and stop files, read back by the migrators'
 * serializers; the old files go.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesUpgraderTest {

    @Test
    public void idListsBecomeVtwoFavoritesFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The old files store ServerIds through this nullable wrapper, and both are written with
        // it.
        NullableValue<ServerId> ids = NullableValue.of(ServerId.WRITER);
        // The 42 in the name is what carries over into the new file name
        // favorite_lines_vtwo_42.dat.
        SerializationUtils.writeToAppFile(context, "favorite_lines_42.dat", Arrays.asList(new ServerId(7), new ServerId(9)), ids);
        SerializationUtils.writeToAppFile(context, "favorite_stops_42.dat", Collections.singletonList(new ServerId(5)), ids);

        // The context here only carries the app context; the two other arguments are null.
        new FavoritesUpgrader().upgrade(new RequestContext(context, null, null));

        // Each old id becomes one entry, in the same order, with source UNKNOWN.
        assertEquals(Arrays.asList(new FavoriteLineGroup(new ServerId(7), FavoriteSource.UNKNOWN),
                        new FavoriteLineGroup(new ServerId(9), FavoriteSource.UNKNOWN)),
                SerializationUtils.readFromAppFile(context, "favorite_lines_vtwo_42.dat",
                        Serializers.list(FavoriteLineGroup.SERIALIZER, false)));
        assertEquals(Collections.singletonList(new FavoriteStop(new ServerId(5), FavoriteSource.UNKNOWN)),
                SerializationUtils.readFromAppFile(context, "favorite_stops_vtwo_42.dat",
                        Serializers.list(FavoriteStop.SERIALIZER, false)));
        // Only the old lines file is checked for removal.
        assertFalse(context.getFileStreamPath("favorite_lines_42.dat").exists());
    }
}
