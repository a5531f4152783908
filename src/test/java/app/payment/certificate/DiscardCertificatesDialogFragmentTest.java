/*
 * Hosts the discard dialog in a plain fragment's child fragment manager and clicks its two
 * buttons. The asker implements the dialog's listener and counts calls, so the count shows whether
 * a click reached the parent fragment.
 */
package app.payment.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The discard question tells the fragment that asked it when the user confirms, and cancel only
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscardCertificatesDialogFragmentTest {

    /**
     * Public and static because the fragment manager must be able to re-create fragments through a
     * public no-argument constructor.
     */
    public static class Asker extends Fragment implements DiscardCertificatesDialogFragment.DiscardListener {
        int discards;

        @Override
        public void onDiscard() {
            discards++;
        }
    }

    private static DiscardCertificatesDialogFragment show(Asker asker) {
        DiscardCertificatesDialogFragment dialog = new DiscardCertificatesDialogFragment();
        // Showing through the asker's child manager makes the asker the dialog's parent fragment.
        dialog.show(asker.getChildFragmentManager(), "discard");
        // show() only queues a transaction; idling runs it, so requireView() below finds a view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void discardTellsTheAskerAndCancelOnlyCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Asker asker = new Asker();
        activity.getSupportFragmentManager().beginTransaction().add(asker, "asker").commitNow();

        DiscardCertificatesDialogFragment dialog = show(asker);
        dialog.requireView().findViewById(ViewIds.discard_photos).performClick();
        // No looper idle happens between the click and this check, so the discard call reaches the
        // asker during the click itself.
        assertEquals(1, asker.discards);

        dialog.requireView().findViewById(ViewIds.cancel).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(asker.getChildFragmentManager().findFragmentByTag("discard"));
        // The count stays at one: cancel removed the dialog without calling onDiscard.
        assertEquals(1, asker.discards);
    }
}
