/*
 * Server request type paired with ShareEntityLinkResponse; it also implements Callable, so calling
 * it returns that response object.
 */
package app.share;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkRequest;

import app.bridge.ServerRequest;

import java.util.concurrent.Callable;

public final class GetShareEntityLinkRequest extends ServerRequest<GetShareEntityLinkRequest, ShareEntityLinkResponse, MVGetShareEntityLinkRequest> implements Callable {
    public static final int typeId = 0;

    /**
     * All four arguments are forwarded unchanged to ServerRequest.
     */
    public GetShareEntityLinkRequest(RequestContext context, int apiMethod, boolean needToken, Class responseClass) {
        super(context, apiMethod, needToken, responseClass);
    }

    @Override
    public final Object call() throws Exception {
        // getResponse() yields the handler declared for this request.
        return getResponse();
    }
}
