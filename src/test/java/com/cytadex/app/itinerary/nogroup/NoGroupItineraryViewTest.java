/*
 * Checks that NoGroupItineraryView, constructed with a null attribute set, inflates its own
 * layout. An AppCompatActivity supplies the themed context for inflation.
 */
package com.cytadex.app.itinerary.nogroup;

import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoGroupItineraryViewTest {

    @Test
    public void inflatesItsLayoutWithTheLegsContainer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        NoGroupItineraryView view = new NoGroupItineraryView(activity, null);

        assertSame(view.findViewById(R.id.transitLegs), view.transitLegsContainer);
        // The container's parent's parent is the view itself, so exactly one group sits between
        // them.
        assertSame(view, view.transitLegsContainer.getParent().getParent());
    }
}
