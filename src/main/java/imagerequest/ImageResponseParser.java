/*
 * Reads a Thrift response as an MVImage and converts it to ImageData, which callers read from the
 * imageData field after parsing.
 */
package imagerequest;

import app.request.ThriftResponse;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.glide.data.ImageData;
import com.telmezo.cytadex.protocol.common.MVImage;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

/**
 * The response parser for {@link ImageRequest}.
 */
public class ImageResponseParser extends ThriftResponse {

    /**
     * Stays null until onThriftObject has run for a response.
     */
    public ImageData imageData;

    /**
     * Construct empty ImageResponseParser instance
     */
    public ImageResponseParser() {
        // The MVImage class is handed to ThriftResponse, and onThriftObject casts the decoded
        // object back to that type.
        super(MVImage.class);
    }

    @Override
    public final void onThriftObject(Request2 request, HttpURLConnection connection, TBase base) throws IOException, BadResponseException {
        ImageRequest imageRequest = (ImageRequest) request;
        MVImage mvImage = (MVImage) base;
        imageData = ImageConverter.toImageData(mvImage);
    }

}
