/*
 * Builds the HTTP request for temporary AWS keys. The constructor picks the newer or the older
 * server path by string id, and the bypass flag turns HTTP caching off on the connection.
 */
package aws.credentials;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.core.StringIds;
import com.cytadex.commons.request.Request2;

public final class AwsCredentialsRequest extends Request2<AwsCredentialsRequest, AwsCredentialsResponse> {
    public final boolean bypassCache;

    public AwsCredentialsRequest(@NonNull Context context, boolean bypassCache, boolean useNewPath) {
        super(context, buildUrl(context, useNewPath ? StringIds.server_path_tvm_url_new : StringIds.server_path_tvm_url), false, AwsCredentialsResponse.class);

        this.bypassCache = bypassCache;
    }

    @Override
    public final void prepareConnection(@NonNull HttpURLConnection conn) throws IOException {
        // The base setup runs first, so the caching setting below has the last word; bypassCache
        // true disables cached responses.
        super.prepareConnection(conn);

        conn.setUseCaches(!bypassCache);
    }
}
