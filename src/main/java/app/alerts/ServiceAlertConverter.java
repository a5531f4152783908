package app.alerts;

import androidx.annotation.NonNull;

import com.cytadex.dordenex.ServiceAlert;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails;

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
}
