/*
 * Converts the single service alert in a by-id response into the app's ServiceAlert model through
 * ServiceAlertConverter.
 */
package app.dordenex;

import app.alerts.ServiceAlertConverter;
import app.bridge.AbstractThriftHandler;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.dordenex.ServiceAlert;
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse;

import java.io.IOException;

public class ServiceAlertByIdParser extends AbstractThriftHandler<ServiceAlertByIdRequest, ServiceAlertByIdParser, MVGetServiceAlertByIdResponse> {

    public ServiceAlert serviceAlert;

    public ServiceAlertByIdParser() {
        super(MVGetServiceAlertByIdResponse.class);
    }

    @Override
    public final void onResponseParsed(ServiceAlertByIdRequest request, MVGetServiceAlertByIdResponse response) throws IOException, BadResponseException, ServerException {
        // When the response leaves the alert unset the result is null, so callers must handle a
        // missing alert.
        serviceAlert = response.isSetServiceAlert() ? ServiceAlertConverter.toServiceAlert(response.serviceAlert) : null;
    }
}
