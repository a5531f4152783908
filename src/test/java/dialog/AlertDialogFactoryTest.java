/*
 * Exercises two dialogs on a compat activity built by Robolectric: the location rationale made
 * with AlertDialogFactory.Builder, and the error dialogs from ErrorMessageFactory. A shared show
 * helper commits the fragment, idles the main looper so the dialog exists, and returns it cast to
 * AlertDialog. The rationale test clicks the positive button, then checks which permissions the
 * activity requested and that the fragment is gone. The error test contrasts a server error with
 * an IOException.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bridge.ErrorMessageFactory;

import com.cytadex.CytadexActivity2;
import com.cytadex.request.UserRequestError;
import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFactoryTest {

    /** A screen of the app's compat base, which hosts the location rationale dialog. */
    public static class HostActivity extends CytadexActivity2 {
    }

    /**
     * setup() drives the activity through create, start and resume, so its fragment manager can
     * commit the dialog.
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

    private AlertDialog show(AlertDialogFactory dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show() only queues a transaction; idling the main looper runs it, so requireDialog()
        // returns the built dialog instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.requireDialog();
    }

    @Test
    public void theRationaleDialogsPositiveButtonReachesTheScreenWhichRequestsTheLocationPermissions() {
        // This tag is what the test relies on to route the positive click to the location
        // permission request; the two string resources only label the buttons.
        AlertDialog dialog = show(new AlertDialogFactory.Builder(activity)
                .setTag("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT")
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.cancel)
                .build());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted, so the looper is idled again before the permission
        // request and the dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Both permissions go out in one request, fine location before coarse.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aServerErrorShowsTheServersDescriptionsAndAFailureToReachItTheNoNetworkTexts() {
        // Code 7 with a title and a description, which the dialog is expected to show word for
        // word.
        UserRequestError serverError = new UserRequestError(7, "Card declined", "Try another card");
        AlertDialog dialog = show(ErrorMessageFactory.createErrorDialog(activity, null, serverError));
        assertEquals("Card declined", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Try another card", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(7, ErrorMessageFactory.getErrorCode(serverError));
        dialog.dismiss();

        // An IOException counts as failing to reach the server: the dialog gets the no-network
        // title, the error code is -1 and there is no message.
        IOException offline = new IOException("unreachable");
        dialog = show(ErrorMessageFactory.createErrorDialog(activity, null, offline));
        assertEquals(activity.getText(R.string.no_network_title).toString(),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(-1, ErrorMessageFactory.getErrorCode(offline));
        assertNull(ErrorMessageFactory.getErrorMessage(offline));
    }
}
