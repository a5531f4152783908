/*
 * Checks that int constants in several id holder classes are the Android resource ids of the
 * resources they are named after, by turning each id back into its type and entry name. The
 * drawable is also loaded, to show its id resolves to a resource that can be read.
 */
package app.resources7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void numbersHeldByTheIdHoldersNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        assertEquals("string/yes", typeAndName(resources, app.resources.StringIds.yes));
        assertEquals("id/SHOW_ALL", typeAndName(resources, ViewIds.SHOW_ALL));
        assertEquals("menu/cancel_menu", typeAndName(resources, app.resources.MenuIds.cancel_menu));
        assertEquals("bool/abc_action_bar_embed_tabs",
                typeAndName(resources, resource.ids.BoolIds.abc_action_bar_embed_tabs));
        assertEquals("drawable/mvf_bicycle_background",
                typeAndName(resources, app.res.drawables.DrawableIds.mvf_bicycle_background));
        assertNotNull(resources.getDrawable(app.res.drawables.DrawableIds.mvf_bicycle_background, null));
        assertEquals("attr/fastScrollEnabled", typeAndName(resources, app.res4.AttrIds.fastScrollEnabled));
    }

    /**
     * For example, the id of string yes gives "string" and "yes", joined as "string/yes". An id
     * with no resource makes getResourceTypeName throw Resources.NotFoundException, so a wrong
     * constant fails rather than compares.
     */
    private static String typeAndName(Resources resources, int id) {
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
