/*
 * Callbacks for line search results. Implementers must provide onLineSelected, while both alert
 * callbacks throw UnsupportedOperationException unless overridden, so LineAlertDispatch should
 * only be invoked on listeners that override onLineServiceAlert.
 */
package app.adapters;

import androidx.annotation.NonNull;

import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitType;

public interface LineAlertListener {

    void onLineSelected(@NonNull SearchLineItem line, TransitType transitType, TransitAgency transitAgency, boolean isUserNavigation);

    default void onLineServiceAlert(@NonNull SearchLineItem line, @NonNull LineServiceAlertDigest lineDigest, TransitType transitType, TransitAgency transitAgency, boolean isUserNavigation) {
        throw new UnsupportedOperationException("service alerts does not supported");
    }

    default void onTwitterFeedAlerts() {
        throw new UnsupportedOperationException("twitter feeds service alerts does not supported");
    }
}
