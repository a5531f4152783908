/*
 * Parses the server's metro-areas-by-id answer into a map from server id to metro area. Each
 * protocol entry is converted and then indexed by its id. The map is filled by processResponse and
 * read afterwards by callers such as the names callback.
 */
package selveto;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metro.selection.MetroArea;
import com.cytadex.network.model.ServerId;
import com.cytadex.util.ServerIdMap;
import com.telmezo.cytadex.protocol.users.MVGetMetroAreasByIdResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolConverters;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

public class MetroAreasByIdResponse extends AbstractThriftHandler<MetroAreasByIdRequest, MetroAreasByIdResponse, MVGetMetroAreasByIdResponse> {
    public Map<ServerId, MetroArea> metroAreasById;

    public MetroAreasByIdResponse() {
        super(MVGetMetroAreasByIdResponse.class);
    }

    @Override
    public final void processResponse(MetroAreasByIdRequest req, HttpURLConnection con, MVGetMetroAreasByIdResponse thriftResponse) throws IOException, BadResponseException, ServerException {
        // A null or empty list gives an empty map rather than null, so callers can look up any id
        // without a null check on the map itself.
        this.metroAreasById = CollectionUtils2.isNullOrEmpty(thriftResponse.metroAreas) ?
                Collections.emptyMap() :
                ServerIdMap.fromList(CollectionConverters.mapToList(thriftResponse.metroAreas, null, ProtocolConverters::toMetroArea));
    }

}
