/*
 * Parses an MVGetAllServiceAlertDigestsResponse into a ServiceAlertDigests. It converts the
 * metro-wide alerts, then builds maps keyed by agency id holding the line digests and agency
 * alerts. Next it regroups every line digest by its affected line's lineGroupId and looks those
 * ids up once in the local line store. The metro id and revision come from the request's metro
 * context.
 */
package app.dordenex;

import android.content.Context;

import app.alerts.ServiceAlertConverter;
import app.alerts.ServiceAlertDigests;
import app.bridge.AbstractThriftHandler;
import app.collections3.CollectionConverters;
import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.util.ServerIdMap;
import com.telmezo.cytadex.protocol.dordeNex.MVGetAllServiceAlertDigestsResponse;
import com.telmezo.cytadex.protocol.dordeNex.MVDordeNexForAgency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ServiceAlertDigestsParser extends AbstractThriftHandler<AllServiceAlertDigestsRequest, ServiceAlertDigestsParser, MVGetAllServiceAlertDigestsResponse> {

    /**
     * Set by onResponseParsed; it stays null until a response has been parsed.
     */
    public ServiceAlertDigests digests;

    public ServiceAlertDigestsParser() {
        super(MVGetAllServiceAlertDigestsResponse.class);
    }

    @Override
    public final void onResponseParsed(AllServiceAlertDigestsRequest requestContext, MVGetAllServiceAlertDigestsResponse response) throws BadResponseException {
        MetroContext metroContext = requestContext.metroContext;

        List<com.cytadex.dordenex.ServiceAlert> metroAlerts = CollectionConverters.mapToList(response.metroAlerts, null, alert -> ServiceAlertConverter.toServiceAlert(alert));

        ArrayList<ServerId> agenciesIds = new ArrayList<>();
        ServerIdMap<List<LineServiceAlertDigest>> linesAlertsMap = new ServerIdMap<>();
        ServerIdMap<List<com.cytadex.dordenex.ServiceAlert>> agencyAlertsMap = new ServerIdMap<>();
        List<MVDordeNexForAgency> responseAlerts = response.alertsForAgency;
        // A null agency list leaves agenciesIds and both agency maps empty.
        if (responseAlerts != null) {
            for (MVDordeNexForAgency alertsForAgency : responseAlerts) {
                ServerId agencyId = new ServerId(alertsForAgency.agencyId);
                List<LineServiceAlertDigest> lineAlerts = ServiceAlertConverter.toLineServiceAlertDigests(alertsForAgency.lineAlerts);
                List<com.cytadex.dordenex.ServiceAlert> agencyAlerts = CollectionConverters.mapToList(alertsForAgency.agencyAlerts, null, alert -> ServiceAlertConverter.toServiceAlert(alert));

                // A repeated agency id is added to agenciesIds twice, while each map keeps only
                // the later entry.
                agenciesIds.add(agencyId);
                // The per-agency lists are wrapped as unmodifiable, unlike the grouped lists built
                // below.
                linesAlertsMap.put(agencyId, Collections.unmodifiableList(lineAlerts));
                agencyAlertsMap.put(agencyId, Collections.unmodifiableList(agencyAlerts));
            }
        }

        HashSet<ServerId> linesIds = new HashSet<>();
        ServerIdMap<List<LineServiceAlertDigest>> linesAlertsByAgencyMap = new ServerIdMap<>();
        // Regroups line digests across all agencies, in the order values() yields them. Digests d1
        // and d2 for group G1 and d3 with no group give G1 mapped to [d1, d2] and linesIds {G1};
        // d3 is skipped.
        for (List<LineServiceAlertDigest> lineDordeNex : linesAlertsMap.values()) {
            for (LineServiceAlertDigest alert : lineDordeNex) {
                ServerId agencyId = alert.affectedLine.lineGroupId;
                if (agencyId == null) {
                    continue;
                }

                linesIds.add(agencyId);

                List<LineServiceAlertDigest> linesAlertsByAgency = linesAlertsByAgencyMap.get(agencyId);
                if (linesAlertsByAgency == null) {
                    linesAlertsByAgency = new ArrayList<>();
                    linesAlertsByAgencyMap.put(agencyId, linesAlertsByAgency);
                }
                linesAlertsByAgency.add(alert);
            }
        }

        Context context = requestContext.context;
        AppLocator locator = AppLocator.get(context, CytadexApplication.class);
        // A single lookup for every collected group id; ids with no stored line are missing from
        // linesMap.
        final HashMap<ServerId, SearchLineItem> linesMap = locator.getMetroDal(metroContext.metroInfo).getSearchLines().findLines(context, linesIds);

        MetroAreaInfo metroInfo = metroContext.metroInfo;
        digests = new ServiceAlertDigests(metroInfo.metroId, metroInfo.revision, metroAlerts, agenciesIds, linesAlertsMap, agencyAlertsMap, linesAlertsByAgencyMap, linesMap);
    }
}
