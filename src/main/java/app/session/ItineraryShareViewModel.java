/*
 * Turns each itinerary posted to itinerary into a share link in shareLink: the mediator observes
 * itinerary, and every non-null value starts a request chain whose result is published as a
 * TaskResult. The chain builds a request context on the IO executor, encodes the itinerary and
 * sends the request, then unwraps the link from the response.
 */
package app.session;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.share.GetShareEntityLinkRequest;
import app.share.ShareEntityLinkResponse;
import app.util.LiveDataTaskListener;
import app.util.TaskResult;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.share.ShareEntityLink;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.model.Itinerary;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkRequest;
import com.telmezo.cytadex.protocol.share.MVShareEntityType;

import logging.Logger2;

public class ItineraryShareViewModel extends AndroidViewModel {

    @NonNull
    public final MutableLiveData<Itinerary> itinerary;

    @NonNull
    public final MediatorLiveData<TaskResult<ShareEntityLink>> shareLink;

    public ItineraryShareViewModel(@NonNull Application application) {
        super(application);
        itinerary = new MutableLiveData<>();
        shareLink = new MediatorLiveData<>();
        shareLink.addSource(itinerary, this::sendShareItineraryRequest);
    }

    private void sendShareItineraryRequest(Itinerary itinerary) {
        // Null values are skipped, which keeps the null posted after a failure from starting
        // another request.
        if (itinerary == null) {
            return;
        }
        Logger2.log("ShareEntityViewModel", "sendShareItineraryRequest, id=%s", itinerary.guid);
        // Clears the previous result so observers don't keep a link made for an earlier itinerary.
        shareLink.setValue(null);
        Tasks.call(CytadexExecutors.IO, () -> ContextExtKt.getRequestContext(getApplication()))
                .onSuccessTask(CytadexExecutors.COMPUTATION, context -> {
                    // The app server makes the link of the itinerary, which it is sent whole.
                    MVGetShareEntityLinkRequest request = new MVGetShareEntityLinkRequest(MVShareEntityType.ITINERARY, itinerary.getId());
                    request.itinerary = ItineraryProtocol.encodeItinerary(itinerary);
                    GetShareEntityLinkRequest shareRequest = new GetShareEntityLinkRequest(context, R.string.api_path_get_share_entity_link,
                            true, ShareEntityLinkResponse.class);
                    shareRequest.setBody(request);
                    // The network call runs on IO, while the encoding above stays on COMPUTATION.
                    return Tasks.call(CytadexExecutors.IO, shareRequest);
                })
                .onSuccessTask(CytadexExecutors.COMPUTATION, response -> Tasks.forResult(((ShareEntityLinkResponse) response).shareEntityLink))
                .addOnCompleteListener(CytadexExecutors.COMPUTATION, new LiveDataTaskListener<>(shareLink))
                // A failure lets the same itinerary be shared again.
                .addOnFailureListener(CytadexExecutors.COMPUTATION, e -> this.itinerary.postValue(null));
    }
}
