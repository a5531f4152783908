package app.dordenex;

import app.alerts.ServiceAlertConverter;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.dordenex.ServiceAlert;
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class ServiceAlertByIdParser extends AbstractThriftHandler {

    public ServiceAlert serviceAlert;

    public ServiceAlertByIdParser() {
        super(MVGetServiceAlertByIdResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVGetServiceAlertByIdResponse response = (MVGetServiceAlertByIdResponse) base;
        // The alert is null when the response leaves it unset, so callers must handle a missing
        // alert.
        serviceAlert = response.isSetServiceAlert() ? ServiceAlertConverter.toServiceAlert(response.serviceAlert) : null;
    }
}
