package app.alerts;

import androidx.annotation.NonNull;

import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlert;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.util.ServerIdMap;

import java.util.HashMap;
import java.util.List;

/**
 * The service alerts of a metro revision: the metro-wide ones, and per agency (in the server's
 * order) its line digests and its own alerts; the line digests also by line group, with the search
 * items of the groups the metro's lines hold.
 */
public final class ServiceAlertDigests {

    @NonNull
    public final ServerId metroId;
    public final long revision;
    @NonNull
    public final List<ServiceAlert> metroAlerts;
    @NonNull
    public final List<ServerId> agenciesIds;
    @NonNull
    public final ServerIdMap<List<LineServiceAlertDigest>> linesAlertsByAgency;
    @NonNull
    public final ServerIdMap<List<ServiceAlert>> agencyAlerts;
    @NonNull
    public final ServerIdMap<List<LineServiceAlertDigest>> linesAlertsByLineGroup;
    @NonNull
    public final HashMap<ServerId, SearchLineItem> lines;

    public ServiceAlertDigests(@NonNull ServerId metroId, long revision, @NonNull List<ServiceAlert> metroAlerts,
                               @NonNull List<ServerId> agenciesIds,
                               @NonNull ServerIdMap<List<LineServiceAlertDigest>> linesAlertsByAgency,
                               @NonNull ServerIdMap<List<ServiceAlert>> agencyAlerts,
                               @NonNull ServerIdMap<List<LineServiceAlertDigest>> linesAlertsByLineGroup,
                               @NonNull HashMap<ServerId, SearchLineItem> lines) {
        this.metroId = metroId;
        this.revision = revision;
        this.metroAlerts = metroAlerts;
        this.agenciesIds = agenciesIds;
        this.linesAlertsByAgency = linesAlertsByAgency;
        this.agencyAlerts = agencyAlerts;
        this.linesAlertsByLineGroup = linesAlertsByLineGroup;
        this.lines = lines;
    }
}
