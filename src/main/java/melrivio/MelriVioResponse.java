/*
 * Reads a walking-path reply into two public fields, a decoded polyline and a pathway id. Each
 * field stays null when the reply lacks that value, so callers must check both.
 */
package melrivio;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.util.TextUtilities;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVio;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

/**
 * The response object that stores the decoded walk polyline and the pathway id.
 */
public class MelriVioResponse extends AbstractThriftHandler {

    public Polylon polyline = null;

    public ServerId pathwayId = null;

    public MelriVioResponse() {
        super(MVMelriVio.class);
    }

    @Override
    public final void processResponse(ProtocolContext context,
                                    HttpURLConnection connection, TBase _response) throws IOException, BadResponseException, ServerException {
        MVMelriVio response = (MVMelriVio) _response;

        String polyline = response.polyline;
        // When isEmpty2 reports the encoded string as empty, decoding is skipped and polyline
        // keeps its null.
        if (!TextUtilities.isEmpty2(polyline)) {
            this.polyline = Polylon.decode(-1.0f, polyline);
        }
        // isSetPathwayId tells an absent Thrift field apart from a default value, so an unset id
        // leaves pathwayId null.
        if (response.isSetPathwayId()) {
            this.pathwayId = new ServerId(response.pathwayId);
        }
    }
}
