package servicestatus;

import androidx.annotation.NonNull;

import com.cytadex.dordenex.ServiceStatus;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus;

/**
 * Reads the server's service status of a line into the app's.
 */
public final class ServiceStatusConverter {

    private ServiceStatusConverter() {
    }

    /**
     * A status without a category, or with the server's "None", is of unknown category.
     */
    @NonNull
    public static ServiceStatus toServiceStatus(@NonNull MVServiceStatus status) {
        ServiceStatusCategory category = ServiceStatusCategory.UNKNOWN;
        if (status.category != null) {
            switch (status.category) {
                case Regular:
                    category = ServiceStatusCategory.REGULAR;
                    break;
                case Modified:
                    category = ServiceStatusCategory.MODIFIED;
                    break;
                case Info:
                    category = ServiceStatusCategory.INFO;
                    break;
                case Critical:
                    category = ServiceStatusCategory.CRITICAL;
                    break;
                default:
                    break;
            }
        }
        return new ServiceStatus(category, status.desc);
    }
}
