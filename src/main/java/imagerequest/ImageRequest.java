package imagerequest;

import android.content.Context;

import com.cytadex.commons.request.Request2;

/**
 * A request to retrieve an image from the server.
 */
public final class ImageRequest extends Request2<ImageRequest, ImageResponseParser> {

    /**
     * All arguments pass straight to the base request; responses are parsed by
     * ImageResponseParser.
     */
    public ImageRequest(Context appContext, int requestCode, int priority, boolean useCache, final Class imageDisplayType) {
        super(appContext, requestCode, priority, useCache, imageDisplayType);
    }
}
