package testing;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

/**
 * Gives the application's METRO_CONTEXT part metro 12 (revision 3) around the given centre, for the tests whose
 * screens wait for the part and that have no user's metro for the app to load it for.
 */
public final class TestMetro {

    private TestMetro() {
    }

    public static void give(@NonNull LatLonE6 center) {
        MetroAreaInfo metro = new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "IL", null, center,
                Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f));
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        application.appDataManager.registerPart("METRO_CONTEXT", new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return new MetroContext(metro);
            }
        });
        application.appDataManager.invalidate("METRO_CONTEXT");
    }
}
