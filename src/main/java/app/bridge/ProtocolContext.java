package app.bridge;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.request.RequestContext;

/**
 * A request to the app's servers made on behalf of a RequestContext: the Android context it is sent
 * from, the user session and the analytics flow.
 */
@SuppressWarnings("rawtypes")
public abstract class ProtocolContext<RQ extends ProtocolContext<RQ, RS>, RS extends Response2> extends Request2<RQ, RS> {

    public final RequestContext requestContext;

    public ProtocolContext(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean hasBody, Class responseClass) {
        super(requestContext != null ? requestContext.context : null, serverPathResId, apiPathResId, hasBody, responseClass);
        this.requestContext = requestContext;
    }

    /** A GET request to a whole address. */
    public ProtocolContext(RequestContext requestContext, Uri uri, Class responseClass) {
        super(requestContext != null ? requestContext.context : null, uri, false, responseClass);
        this.requestContext = requestContext;
    }

    @NonNull
    public final RequestContext getRequestContext() {
        return requestContext;
    }

    /**
     * Whether the request is about the metro's data at the revision the app has; requests that
     * work without one say false.
     */
    public boolean requiresMetroRevision() {
        return true;
    }
}
