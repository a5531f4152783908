package app.alerts;

import androidx.annotation.NonNull;

import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlert;
import com.cytadex.dordenex.ServiceAlertAffectedLine;
import com.cytadex.image.ImageConverter;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine;
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest;

import java.util.ArrayList;
import java.util.List;

import servicestatus.ServiceStatusConverter;

/**
 * Reads the server's service alerts into the app's.
 */
public final class ServiceAlertConverter {

    private ServiceAlertConverter() {
    }

    /** An alert's details as the app's alert: its id and service status. */
    @NonNull
    public static ServiceAlert toServiceAlert(@NonNull MVServiceAlertDetails details) {
        return new ServiceAlert(details.alertId, ServiceStatusConverter.toServiceStatus(details.serviceStatus));
    }

    /** An alert's digest as the app's alert: its id and service status. */
    @NonNull
    public static ServiceAlert toServiceAlert(@NonNull MVServiceAlertDigest digest) {
        return new ServiceAlert(digest.alertId, ServiceStatusConverter.toServiceStatus(digest.serviceStatus));
    }

    /**
     * The server's line digests as the app's, in their order (an unset list gives none): each
     * line's name, icon and group, its service status and its alert ids.
     */
    @NonNull
    public static List<LineServiceAlertDigest> toLineServiceAlertDigests(List<MVLineAlertDigest> digests) {
        List<LineServiceAlertDigest> result = new ArrayList<>();
        if (digests == null) {
            return result;
        }
        for (MVLineAlertDigest digest : digests) {
            MVAffectedLine line = digest.affectedLine;
            ServerId lineGroupId = line.isSetLineGroupId() ? new ServerId(line.lineGroupId) : null;
            ServiceAlertAffectedLine affectedLine = new ServiceAlertAffectedLine(line.name, ImageConverter.toImageFromProto(line.icon), lineGroupId);
            result.add(new LineServiceAlertDigest(affectedLine, ServiceStatusConverter.toServiceStatus(digest.serviceStatus), digest.alertIds));
        }
        return result;
    }
}
