package linemap;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.itinerary.model.Itinerary;

import legspreview.LegsPreviewAdapter;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.PaymentAccountActivity;

/**
 * The app's choice of screens that shared screens open by role: the wallet's account button opens
 * {@link #accountActivityClass}.
 */
public final class DefaultLineMapHolder {

    private static final DefaultLineMapHolder INSTANCE = new DefaultLineMapHolder();

    /** The screen of the user's payment account. */
    @NonNull
    public final Class<? extends Activity> accountActivityClass = PaymentAccountActivity.class;

    /** Makes the itinerary screen's lists. */
    @NonNull
    public final ItineraryFactory itineraryFactory = new ItineraryFactory();

    private DefaultLineMapHolder() {
    }

    @NonNull
    public static DefaultLineMapHolder getInstance() {
        return INSTANCE;
    }

    /** Makes the itinerary screen's lists. */
    public static final class ItineraryFactory {

        /** The adapter of the itinerary's legs preview. */
        @NonNull
        public RecyclerView.Adapter<?> createLegsAdapter(@NonNull Context context, @NonNull Itinerary itinerary) {
            return new LegsPreviewAdapter(context, itinerary);
        }
    }
}
