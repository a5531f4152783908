/*
 * Processes the user-activations reply. collectIds gathers every from and to stop id across all
 * activation groups, buildMetroEntities fetches those stops for the request's metro, and onResult
 * maps each group's activations with that index, appending them to activations in group order. An
 * info box, when present, is processed and its validUntil is kept in activationInfo.
 */
package app.mot.activation;

import androidx.annotation.NonNull;

import com.cytadex.app.mot.model.MotWalletInfoBox;
import com.cytadex.app.mot.protocol.GetMotUserActivationsRequest;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityIndex;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetUserActivationsResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBInfoBox;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class GetUserActivationsHandler extends AbstractThriftHandler {

    /**
     * Collects MotActivation objects across all groups; it starts empty, and this class only
     * appends to it.
     */
    public final ArrayList activations;

    /**
     * Null unless the reply has an info box.
     */
    public MotWalletInfoBox activationInfo;

    public GetUserActivationsHandler() {
        super(MVPTBGetUserActivationsResponse.class);
        activations = new ArrayList(0);
    }

    @Override
    @NonNull
    public final MetroEntityIndex buildMetroEntities(@NonNull ProtocolContext context, @NonNull String motId, @NonNull EntityIdsCollection entityIdsCollection) throws ServerException, IOException {
        GetMotUserActivationsRequest request = (GetMotUserActivationsRequest) context;
        return MetroEntitiesRepository.fetchMetroEntities(request.requestContext, motId, request.metroContext.metroInfo, entityIdsCollection, false);
    }

    @Override
    public final EntityIdsCollection collectIds(ProtocolContext context, HttpURLConnection conn, TBase response) {
        GetMotUserActivationsRequest request = (GetMotUserActivationsRequest) context;
        List<MVPTBActivationsGroup> activations = ((MVPTBGetUserActivationsResponse) response).activations;
        // Returns null when there are no groups, instead of building an empty collection.
        if (CollectionUtils2.isNullOrEmpty(activations)) {
            return null;
        }
        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        for (MVPTBActivationsGroup activationGroup : activations) {
            ActivationMapper.addStopIds(builder, activationGroup.activations);
        }
        return builder.build();
    }

    @Override
    public final void onResult(ProtocolContext context, TBase response, @NonNull MetroEntityIndex entities) throws IOException, BadResponseException, ServerException {
        GetMotUserActivationsRequest request = (GetMotUserActivationsRequest) context;
        MVPTBGetUserActivationsResponse mvptbGetUserActivationsResponse = (MVPTBGetUserActivationsResponse) response;
        MetroContext metroInfo = request.metroContext;
        if (mvptbGetUserActivationsResponse.isSetInfo()) {
            MVPTBInfoBox mvInfo = mvptbGetUserActivationsResponse.info;
            ProtocolConverters.processInfoBoxData(mvInfo.data);
            activationInfo = new MotWalletInfoBox(mvInfo.validUntil);
        }
        List<MVPTBActivationsGroup> activations = mvptbGetUserActivationsResponse.activations;
        // A group that fails to convert throws out of onResult, and the activations of earlier
        // groups stay in the list.
        if (!CollectionUtils2.isNullOrEmpty(activations)) {
            for (MVPTBActivationsGroup activation : activations) {
                ActivationMapper.addActivations(metroInfo, activation, this.activations, entities);
            }
        }
    }
}
