/*
 * Passes every constructor argument unchanged to ApiRequest, typed to parse its replies as a plain
 * ApiResponse.
 */
package app.locate;

import android.content.Context;
import android.net.Uri;

public final class GoogleApiRequest extends ApiRequest<GoogleApiRequest, ApiResponse> {

    public GoogleApiRequest(Context context, Uri uri, boolean withApiKey, Class responseType, boolean retry) {
        super(context, uri, withApiKey, responseType, retry);
    }
}
