/*
 * Robolectric tests of the screen that lists a metro's transit agencies. The first test builds the
 * start intent with createStartIntent, then checks the header and, after forcing a layout, the
 * rows. The second test starts the screen with only the metro name in its intent and expects setup
 * to fail with an IllegalStateException that points back to createStartIntent.
 */
package com.cytadex.app.stoparrivals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.database.DbEntityRef;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportedTransitAgenciesActivityTest {

    @Test
    public void showsTheMetroOverItsAgencies() {
        ArrayList<TransitAgency> agencies = new ArrayList<>();
        // The two agencies are added in this order, so City Buses, the second one, becomes the row
        // at index 1 that is checked below.
        agencies.add(new TransitAgency(new ServerId(31), "Harbour Ferries", DbEntityRef.newTransitTypeRef(new ServerId(4)), null));
        agencies.add(new TransitAgency(new ServerId(32), "City Buses", DbEntityRef.newTransitTypeRef(new ServerId(3)), null));
        Intent intent = SupportedTransitAgenciesActivity.createStartIntent(RuntimeEnvironment.getApplication(), "Springfield", agencies);
        SupportedTransitAgenciesActivity activity = Robolectric.buildActivity(SupportedTransitAgenciesActivity.class, intent).setup().get();
        // Idling the main looper runs any work the activity posted during setup, before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        ListItemView header = activity.findViewById(R.id.title);
        assertEquals("Springfield", header.getTitle().toString());
        // The header's subtitle is this fixed string resource, not anything taken from the intent,
        // and it must be visible.
        assertEquals(activity.getString(R.string.live_location_more_info_data_explanation), header.getSubtitle().toString());
        assertEquals(View.VISIBLE, header.getSubtitleView().getVisibility());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only when it is measured and laid out. Without
        // these two calls the list would have no children, and the count check would fail. The
        // exact 480 by 800 size leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // There are two children because the intent carried two agencies.
        assertEquals(2, list.getChildCount());
        ListItemView row = (ListItemView) list.getChildAt(1);
        assertEquals("City Buses", row.getTitle().toString());
        // The rows set no subtitle, so theirs takes no room.
        assertEquals(View.GONE, row.getSubtitleView().getVisibility());
    }

    @Test
    public void failsWithoutTheStartIntentsExtras() {
        // This intent is built by hand with the metroName extra only, so the extras that
        // createStartIntent adds are missing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportedTransitAgenciesActivity.class).putExtra("metroName", "Springfield");
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> Robolectric.buildActivity(SupportedTransitAgenciesActivity.class, intent).setup());
        // The message is compared word for word, so any change to the activity's error text must
        // be made here as well.
        assertEquals("Have you used SupportedTransitAgenciesActivity.createStartIntent(...)?", error.getMessage());
    }
}
