package app.alerts;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A metro's Twitter feeds as app.dordenex.MetroTwitterFeedsParser groups them: the agencies with a
 * feed of their own and their handles, the agencies of the lines with a feed, each agency's lines
 * with a feed, the lines' handles and the lines themselves as the metro's line search knows them.
 */
public final class TwitterFeeds {

    private static final TwitterFeeds EMPTY = new TwitterFeeds(Collections.emptyList(), new HashMap<>(),
            Collections.emptyList(), new CollectionHashMap.ArrayListHashMap<>(), new HashMap<>(), new HashMap<>());

    @NonNull
    public final List<ServerId> agencyIds;
    @NonNull
    public final HashMap<ServerId, String> agencyTwitterHandles;
    @NonNull
    public final List<ServerId> lineAgencyIds;
    @NonNull
    public final CollectionHashMap.ArrayListHashMap<ServerId, ServerId> agencyLines;
    @NonNull
    public final HashMap<ServerId, String> lineTwitterHandles;
    @NonNull
    public final HashMap<ServerId, SearchLineItem> lines;

    public TwitterFeeds(@NonNull List<ServerId> agencyIds, @NonNull HashMap<ServerId, String> agencyTwitterHandles,
                        @NonNull List<ServerId> lineAgencyIds, @NonNull CollectionHashMap.ArrayListHashMap<ServerId, ServerId> agencyLines,
                        @NonNull HashMap<ServerId, String> lineTwitterHandles, @NonNull HashMap<ServerId, SearchLineItem> lines) {
        this.agencyIds = agencyIds;
        this.agencyTwitterHandles = agencyTwitterHandles;
        this.lineAgencyIds = lineAgencyIds;
        this.agencyLines = agencyLines;
        this.lineTwitterHandles = lineTwitterHandles;
        this.lines = lines;
    }

    /** The feeds of a metro that has none. */
    @NonNull
    public static TwitterFeeds empty() {
        return EMPTY;
    }
}
