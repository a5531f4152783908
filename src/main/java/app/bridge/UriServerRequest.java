package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.core.RequestHolder;

import com.cytadex.commons.request.Response2;
import com.cytadex.request.RequestContext;

/**
 * A GET request to a whole address (one that buildUri gives), whose answer RS reads.
 */
@SuppressWarnings("rawtypes")
public class UriServerRequest<RS extends Response2> extends ProtocolContext<UriServerRequest<RS>, RS> {

    public UriServerRequest(@NonNull RequestContext requestContext, @NonNull Uri uri, @NonNull Class<RS> responseClass) {
        super(requestContext, uri, responseClass);
    }

    /**
     * The server's base url followed by the api path and, when not empty, the extra path segment
     * (a resource's protocol version); the session and metro context name no part of the address.
     */
    @NonNull
    public static Uri buildUri(@NonNull Context context, int serverPathResId, int apiPathResId, String pathSegment,
                               RequestHolder session, MetroContext metroContext) {
        Uri.Builder builder = Uri.parse(context.getString(serverPathResId)).buildUpon()
                .appendEncodedPath(Uri.encode(context.getString(apiPathResId), "/"));
        if (!TextUtils.isEmpty(pathSegment)) {
            builder.appendPath(pathSegment);
        }
        return builder.build();
    }
}
