/*
 * Handles the reply to setting an activation. collectIds gathers the stop ids of the returned
 * activation group, and onResult uses the entity index built from those ids to map the group into
 * activations and to convert any failed contacts. It then asks the shared ActivationManager to
 * refresh. Results stay in the public fields for the caller to read.
 */
package app.mot.activation;

import androidx.annotation.NonNull;

import app.activations.ActivationManager;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;
import app.core.MetroContext;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.view.cc.CompositeAdapter;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.thrift.TBase;

public class SetActivationHandler extends AbstractThriftHandler {

    @NonNull
    public final ArrayList activations;

    /**
     * Null unless the reply lists failed contacts.
     */
    public ArrayList failedContacts;

    public SetActivationHandler() {
        super(MVPTBSetActivationResponse.class);
        activations = new ArrayList(0);
        failedContacts = null;
    }

    @Override
    public final EntityIdsCollection collectIds(ProtocolContext protocolContext, HttpURLConnection conn, TBase response) {
        SetActivationRequest request = (SetActivationRequest) protocolContext;
        MVPTBSetActivationResponse mvptbSetActivationResponse = (MVPTBSetActivationResponse) response;
        // Unlike GetUserActivationsHandler, this builds a collection even when there is no group,
        // so it never returns null.
        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        MVPTBActivationsGroup mvActivationsGroup = mvptbSetActivationResponse.activationsGroup;
        if (mvActivationsGroup != null) {
            ActivationMapper.addStopIds(builder, mvActivationsGroup.activations);
        }
        return builder.build();
    }

    @Override
    public final void onResult(ProtocolContext protocolContext, TBase response, @NonNull MetroEntityIndex entities) throws IOException, BadResponseException, ServerException {
        SetActivationRequest request = (SetActivationRequest) protocolContext;
        MVPTBSetActivationResponse mvptbSetActivationResponse = (MVPTBSetActivationResponse) response;
        MetroContext metroInfo = request.metroContext;
        ArrayList activations = this.activations;
        MVPTBActivationsGroup mvActivationsGroup = mvptbSetActivationResponse.activationsGroup;
        // The group is passed without a null check here, unlike collectIds above.
        ActivationMapper.addActivations(metroInfo, mvActivationsGroup, activations, entities);
        if (mvptbSetActivationResponse.isSetFailedContacts()) {
            failedContacts = CollectionConverters.mapToList(mvptbSetActivationResponse.failedContacts, null, new CompositeAdapter(1));
        }
        // The refresh runs only after both lists are filled; if mapping throws above, it is
        // skipped.
        ActivationManager.getInstance().refresh();
    }
}
