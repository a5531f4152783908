/*
 * Handles a share-link reply by copying the display title, display message and URL from the
 * protocol entity link into a ShareEntityLink.
 */
package app.share;

import com.cytadex.app.share.ShareEntityLink;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkResponse;
import com.telmezo.cytadex.protocol.share.MVShareEntityLink;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

public class ShareEntityLinkResponse extends AbstractThriftHandler {
    /**
     * Null until processResponse runs.
     */
    public ShareEntityLink shareEntityLink;

    public ShareEntityLinkResponse() {
        super(MVGetShareEntityLinkResponse.class);
    }

    @Override
    public final void processResponse(ProtocolContext protocolContext, HttpURLConnection response, TBase result) throws IOException, BadResponseException, ServerException {
        GetShareEntityLinkRequest request = (GetShareEntityLinkRequest)protocolContext;
        // The reply's entityLink must be present; if it is null, the next line throws
        // NullPointerException.
        MVShareEntityLink entityLink = ((MVGetShareEntityLinkResponse)result).entityLink;
        shareEntityLink = new ShareEntityLink(entityLink.displayTitle, entityLink.displayMessage, entityLink.url);
    }
}
