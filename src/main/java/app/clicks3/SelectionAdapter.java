package app.clicks3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;

/**
 * Follows a search list while its screen is started: the query it opened with, the last query, and
 * whether the user scrolled the results; createEvent reports them and starts a new count.
 */
public class SelectionAdapter extends RecyclerView.OnScrollListener {

    public boolean active;

    private String initialQuery;

    private String query;

    private boolean scrolled;

    public void setInitialQuery(String query) {
        initialQuery = query;
        this.query = query;
    }

    public void onQueryChanged(String query) {
        this.query = query;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (active && dy != 0) scrolled = true;
    }

    @NonNull
    public AnalyticsEvent createEvent() {
        AnalyticsEvent event = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SEARCH_BOX)
                .putString(AnalyticsAttributeKey.QUERY_STRING, initialQuery)
                .putString(AnalyticsAttributeKey.RESULTS_QUERY_STRING, query)
                .putBoolean(AnalyticsAttributeKey.IS_SCROLLED, scrolled)
                .build();
        active = false;
        scrolled = false;
        return event;
    }
}
