/*
 * Request that pairs with ServiceAlertByIdParser and passes all constructor arguments unchanged to
 * ProtocolContext.
 */
package app.dordenex;

import app.bridge.ProtocolContext;

import com.cytadex.request.RequestContext;

public final class ServiceAlertByIdRequest extends ProtocolContext<ServiceAlertByIdRequest, ServiceAlertByIdParser> {
    public ServiceAlertByIdRequest(RequestContext requestContext, int serverResId, int apiResId,
                                   boolean usePostMethod, Class cls) {
        super(requestContext, serverResId, apiResId, usePostMethod, cls);
    }
}
