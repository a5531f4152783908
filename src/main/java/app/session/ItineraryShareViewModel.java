package app.session;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import app.payment.history.ViewModelObserver;

import app.util.TaskResult;

import com.cytadex.app.share.ShareEntityLink;
import com.cytadex.itinerary.model.Itinerary;

/**
 * Holds the itinerary being shared and the result of creating its share link.
 */
public class ItineraryShareViewModel extends AndroidViewModel {

    @NonNull
    public final b0_2<Itinerary> itinerary;

    @NonNull
    public final a0_2<TaskResult<ShareEntityLink>> shareLink;

    public ItineraryShareViewModel(@NonNull Application application) {
        super(application);
        itinerary = new b0_2<>();
        shareLink = new a0_2<>();
        // shareLink is fed from itinerary, so each new itinerary value is passed to the observer
        // to produce a link result.
        shareLink.l(itinerary, new ViewModelObserver(this, 1));
    }
}
