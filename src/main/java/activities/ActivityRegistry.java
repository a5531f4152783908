/*
 * Collects a fixed set of twenty Activity classes into one static set when the class loads, and
 * passes the application to the ApplicationActivityHandler superclass on construction. The set is
 * built once by the static initializer and shared by every instance, so it is already filled
 * before any constructor runs.
 */
package activities;

import android.app.Activity;

import androidx.annotation.NonNull;

import appcore.ApplicationActivityHandler;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.itinerary.StepByStepActivity;
import com.cytadex.app.itinerary2.ItineraryActivity2;
import com.cytadex.app.linedetail.ui.LineDetailActivity;
import com.cytadex.app.mot.activation.MotActivationConfirmationActivity;
import com.cytadex.app.mot.activation.MotActivationDetailsActivity;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.MotQrCodeScanActivity;
import com.cytadex.app.mot.purchase.MotStationEntranceActivationActivity;
import com.cytadex.app.mot.purchase.MotStationEntranceOnlyActivationActivity;
import com.cytadex.app.mot.purchase.MotStationExitActivationActivity;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.app.navigation.MultiLegNavActivity;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity;
import com.cytadex.payment.registration.steps.mot.payment.MotBitConnectResultActivity;
import com.cytadex.ticketing.zalririx.journey.ZalririxTicketDetailsActivity;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.validation.TicketValidationActivity;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds the set of activity classes known to this application handler.
 */
public final class ActivityRegistry extends ApplicationActivityHandler {

    /**
     * Static and filled in the initializer below, so all instances see the same set; since it is a
     * public mutable HashSet, a change made through it is seen by every reader. The HashSet checks
     * membership by class in constant time and holds each class at most once.
     */
    @NonNull
    public static final HashSet<Class<? extends Activity>> activityClasses;

    static {
        // Arrays.asList supplies the fixed list that the HashSet copies; a class listed twice
        // would leave one entry, and the set does not keep the listing order.
        activityClasses = new HashSet<>(Arrays.asList(
                HomeActivity.class,
                SelvoRoActivity.class,
                LineDetailActivity.class,
                ItineraryActivity2.class,
                SuggestRoutesActivity.class,
                StepByStepActivity.class,
                MultiLegNavActivity.class,
                TicketValidationActivity.class,
                PurchaseTicketActivity.class,
                MotQrCodeScanActivity.class,
                MotQrCodeActivationActivity.class,
                MotStationEntranceActivationActivity.class,
                MotStationEntranceOnlyActivationActivity.class,
                MotStationExitActivationActivity.class,
                MotActivationConfirmationActivity.class,
                MotQrCodeViewerActivity.class,
                MotActivationDetailsActivity.class,
                MotBitConnectResultActivity.class,
                RenviTraAccountActivity.class,
                ZalririxTicketDetailsActivity.class
        ));
    }

    /**
     * Only forwards the application to the superclass; the class set does not depend on it.
     */
    public ActivityRegistry(CytadexAppApplication application) {
        super(application);
    }
}
