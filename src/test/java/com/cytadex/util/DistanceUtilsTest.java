package com.cytadex.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistanceUtilsTest {

    private static MetroContext metroIn(String countryCode) {
        return new MetroContext(new MetroAreaInfo(new ServerId(1), 1L, "Metro", "en", countryCode, null,
                new LatLonE6(32_080_000, 34_780_000), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
    }

    private static String shown(MetroContext metro, float meters) {
        Context context = RuntimeEnvironment.getApplication();
        return DistanceUtils.formatDistance(context, metro, (int) DistanceUtils.convertDistance(metro, meters));
    }

    @Test
    public void metricDistancesShowMetersThenKilometers() {
        MetroContext metro = metroIn("IL");
        assertEquals("350 m", shown(metro, 350.7f));
        assertEquals("999 m", shown(metro, 999f));
        assertEquals("1.0 km", shown(metro, 1000f));
        assertEquals("12.3 km", shown(metro, 12_340f));
    }

    @Test
    public void imperialDistancesShowYardsThenMiles() {
        MetroContext metro = metroIn("us");
        assertEquals("109 yd", shown(metro, 100f));
        assertEquals("1759 yd", shown(metro, 1609f));
        assertEquals("1.0 mi", shown(metro, 1610f));
        assertEquals("2.5 mi", shown(metro, 4023.4f));
    }
}
