/*
 * Exercises StringsPickerActivity from both ends through its own static helpers. createIntent
 * packs the ParcelUuid options and a header string resource, and getPickedItem reads the tapped
 * option back from the result intent. Neither side of the test needs the extras' keys. Between the
 * two calls, the test checks the header text, the row count and a row's text.
 */
package com.cytadex.view.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class StringsPickerActivityTest {

    @Test
    public void showsTheOptionsAndReturnsTheTappedOne() {
        // Random UUIDs give each row a distinct text, so matching row 1 against the second
        // option's toString shows that the rows keep the list's order.
        ArrayList<ParcelUuid> options = new ArrayList<>();
        options.add(new ParcelUuid(UUID.randomUUID()));
        options.add(new ParcelUuid(UUID.randomUUID()));
        Intent intent = StringsPickerActivity.createIntent(RuntimeEnvironment.getApplication(), options, 0, R.string.home_tab_explore);
        StringsPickerActivity activity = Robolectric.buildActivity(StringsPickerActivity.class, intent).setup().get();

        TextView header = activity.findViewById(R.id.header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(activity.getString(R.string.home_tab_explore), header.getText().toString());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals(options.get(1).toString(), row.getText().toString());

        // Clicking position 1 must finish the activity with RESULT_OK and a result intent whose
        // picked item equals the second option.
        list.performItemClick(row, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ParcelUuid picked = StringsPickerActivity.getPickedItem(shadowOf(activity).getResultIntent());
        assertEquals(options.get(1), picked);
    }
}
