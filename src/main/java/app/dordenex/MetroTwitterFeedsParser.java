/*
 * Turns a metro's Twitter feed list into a TwitterFeeds result. A first pass gathers the ids of
 * all line feeds so the local line store is searched once. A second pass files agency feeds by
 * agency id. It keeps a line feed only if that line was found, and records the line under its
 * agency. An empty or missing feed list gives TwitterFeeds.empty().
 */
package app.dordenex;

import android.content.Context;

import app.alerts.TwitterFeeds;
import app.bridge.AbstractThriftHandler;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.database.DbEntityRef;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse;
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed;
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class MetroTwitterFeedsParser extends AbstractThriftHandler<MetroTwitterFeedsRequest, MetroTwitterFeedsParser, MVGetMetroTwitterFeedsResponse> {

    /**
     * Set by onResponseParsed; it stays null until a response has been parsed.
     */
    public TwitterFeeds feedsResult;

    public MetroTwitterFeedsParser() {
        super(MVGetMetroTwitterFeedsResponse.class);
    }

    @Override
    public final void onResponseParsed(MetroTwitterFeedsRequest requestContext, MVGetMetroTwitterFeedsResponse response) throws IOException, BadResponseException, ServerException {
        List<MVTwitterFeed> feeds = response.feeds;
        if (CollectionUtils2.isNullOrEmpty(feeds)) {
            feedsResult = TwitterFeeds.empty();
            return;
        }

        Context context = requestContext.context;
        MetroContext metroContext = requestContext.metroContext;

        HashSet<ServerId> linesIds = new HashSet<>();
        for (MVTwitterFeed feed : feeds) {
            if (feed.feedType == MVTwitterFeedType.LINE) {
                ServerId lineId = new ServerId(feed.refId);
                linesIds.add(lineId);
            }
        }

        AppLocator locator = AppLocator.get(context, CytadexApplication.class);
        // One batched lookup for all line ids; lines missing from the local store have no entry in
        // the map.
        final HashMap<ServerId, SearchLineItem> linesMap = locator.getMetroDal(metroContext.metroInfo).getSearchLines().findLines(context, linesIds);

        // LinkedHashSets keep the first-seen order and drop repeats. For lines L1 and L2 of agency
        // A and L3 of agency B, linesAgenciesIds is [A, B] and agencyLinesMap maps A to [L1, L2]
        // and B to [L3].
        Collection<ServerId> linesAgenciesIds = new LinkedHashSet<>();
        Collection<ServerId> agenciesIds = new LinkedHashSet<>();
        HashMap<ServerId, String> agenciesTwitterHandlesMap = new HashMap<>();
        CollectionHashMap.ArrayListHashMap<ServerId, ServerId> agencyLinesMap = new CollectionHashMap.ArrayListHashMap<>();
        HashMap<ServerId, String> lineTwitterHandlesMap = new HashMap<>();

        //noinspection EnhancedSwitchMigration
        for (MVTwitterFeed feed : feeds) {
            ServerId id = new ServerId(feed.refId);
            String handle = feed.handle;

            MVTwitterFeedType type = feed.feedType;
            switch (type) {
                case AGENCY: {
                    agenciesIds.add(id);
                    // A repeated agency id keeps its first position in agenciesIds, but the handle
                    // map keeps the handle seen last.
                    agenciesTwitterHandlesMap.put(id, handle);
                    break;
                }
                case LINE: {
                    SearchLineItem line = linesMap.get(id);
                    // A line feed whose line is not in the local store is dropped entirely, handle
                    // included.
                    if (line != null) {
                        DbEntityRef<TransitAgency> agencyRef = line.agencyRef;
                        if (agencyRef != null) {
                            linesAgenciesIds.add(agencyRef.getServerId());
                            agencyLinesMap.addValue(agencyRef.getServerId(), id);
                        }

                        // A found line keeps its handle even when it has no agency reference, in
                        // which case it appears in no agency's list.
                        lineTwitterHandlesMap.put(id, handle);
                    }

                    break;
                }
            }
        }

        feedsResult = new TwitterFeeds(new ArrayList<>(agenciesIds),
                agenciesTwitterHandlesMap,
                new ArrayList<>(linesAgenciesIds),
                agencyLinesMap,
                lineTwitterHandlesMap,
                linesMap);
    }
}
