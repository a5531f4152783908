/*
 * Drives the universal ticket screen under Robolectric against a local broker. setUp puts T1 on
 * the broker, builds the SDK with a UI configuration that hands back the actionsProvider field,
 * and syncs the wallet. Each test opens the screen for a ticket id, waits for a view that appears
 * once the ticket has loaded, then works through pages, dialogs, activation, the barcode, the
 * ticket face or the error page. The recursive helpers views and findText search the whole view
 * tree, since some texts sit in dialogs or nested fragments.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static testing.SdkBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belsavik.talrovo.sdk.filepaths.FilePaths;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule1;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketAction;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketActionsProvider;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketScreenConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The universal ticket screen, opened through UniversalTicketActivity.getIntent as the app opens
 * it, for a ticket that the broker synced to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalTicketScreenTest {

    private BrokerStandIn broker;
    private AndroidTalroVoSdk sdk;
    /**
     * Kept so the ticket face test can build the templates path from the same brand and
     * environment the SDK was given.
     */
    private SdkConfiguration configuration;
    /**
     * Null unless a test assigns it before opening the screen; with null the actions button is
     * hidden.
     */
    private UniversalTicketActionsProvider actionsProvider;

    @Before
    public void setUp() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        broker.addTicket("T1", 86_400_000L, 2);
        // Unlike the default configuration, the fourth of the five entitlements is also set here.
        configuration = SdkTestLocator.configuration(broker.port(),
                new ApiEntitlements(false, false, true, true, false));
        sdk = AndroidTalroVoSdk.builder()
                .application(RuntimeEnvironment.getApplication())
                .sdkConfiguration(configuration)
                .uiConfiguration(new UiConfiguration() {
                    // The field is read on each call rather than captured at build time, so a
                    // provider assigned after build() but before open() is the one the screen
                    // gets.
                    @Override
                    public UniversalTicketActionsProvider getUniversalTicketActionsProvider() {
                        return actionsProvider;
                    }
                })
                .build();
        final UseCaseResult<?> sync = sdk.getWalletUseCases().syncWallet();
        assertNull(String.valueOf(sync.getError()), sync.getError());
    }

    @After
    public void stopBroker() {
        broker.stop();
    }

    /**
     * Opens the screen with a default screen configuration; setup() takes the activity through its
     * start-up lifecycle before returning.
     */
    private Activity open(final String ticketId) {
        return Robolectric.buildActivity(UniversalTicketActivity.class,
                UniversalTicketActivity.getIntent(sdk, RuntimeEnvironment.getApplication(), ticketId,
                        new UniversalTicketScreenConfiguration())).setup().get();
    }

    /**
     * Returns null when no view has the id, so wait conditions can be checked before a page is
     * built without a NullPointerException.
     */
    private static String text(final Activity activity, final int id) {
        final TextView view = activity.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    @Test
    public void showsTheStoredTicketItsDetailsAndTerms() throws Exception {
        final Activity activity = open("T1");
        waitFor(() -> "Adult Day ticket T1".equals(text(activity, R.id.productNameTextView)));

        assertEquals("Adult Day ticket T1", text(activity, R.id.productNameTextView));
        // a live ticket can be activated from the main page
        assertNotNull(activity.findViewById(R.id.activateTicketButton));
        // no actions provider, no actions button
        assertEquals(View.GONE, activity.findViewById(R.id.actionsButton).getVisibility());

        // Clicking details brings up the ticket id row, which the test waits on.
        activity.findViewById(R.id.detailsButton).performClick();
        waitFor(() -> "T1".equals(text(activity, R.id.ticketIdTextView)));
        assertEquals("T1", text(activity, R.id.ticketIdTextView));

        activity.findViewById(R.id.termsButton).performClick();
        // The terms text is searched for under the whole window, since the test checks no view id
        // for it.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Valid on all T1 services."));
        assertTrue(shows(activity.getWindow().getDecorView(), "Valid on all T1 services."));
    }

    @Test
    public void theDetailsShowEachRowOnceWhenTheTicketIsLoadedAgain() throws Exception {
        final Activity activity = open("T1");
        waitFor(() -> "Adult Day ticket T1".equals(text(activity, R.id.productNameTextView)));
        activity.findViewById(R.id.detailsButton).performClick();
        waitFor(() -> "T1".equals(text(activity, R.id.ticketIdTextView)));
        final View decor = activity.getWindow().getDecorView();
        // The current row is kept so the wait below can tell a rebuilt row from it.
        final View firstRow = activity.findViewById(R.id.ticketIdFragmentContainer);

        // the ticket is loaded again while its details are shown, as a login or logout does
        ((UniversalTicketFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.universalTicketFragmentContainer)).reloadTicket();
        // Waits until a row with that id exists that is a different view from the first one and
        // already has children, meaning the details were built again.
        waitFor(() -> views(decor, R.id.ticketIdFragmentContainer).stream()
                .anyMatch(row -> row != firstRow && ((ViewGroup) row).getChildCount() > 0));

        // Only one row is left after the reload, so the earlier row was removed rather than kept
        // beside the new one.
        assertEquals(1, views(decor, R.id.ticketIdFragmentContainer).size());
    }

    /** The views under the given view (itself included) that have the id. */
    private static List<View> views(final View view, final int id) {
        // Depth first, the view before its children; for a group holding two rows with the id, the
        // list gets both in child order.
        final List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Whether a text view under the given view shows the text. */
    private static boolean shows(final View view, final String text) {
        return findText(view, text) != null;
    }

    /** The first text view under the given view that shows the text, or null. */
    private static View findText(final View view, final String text) {
        // Matches by substring, so "Share" also finds a view reading "Share ticket"; the view
        // itself is checked before its children, depth first.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anActionOfTheHostAppRunsForTheTicketShown() throws Exception {
        final List<Object> clicked = new ArrayList<>();
        // The action's callback records the activity it ran in and the id of the ticket it was
        // given, so a single tap for T1 leaves [activity, "T1"].
        actionsProvider = ticketSummary -> Collections.singletonList(new UniversalTicketAction(
                R.drawable.com_belsavik_talrovo_sdk_arrow_up_white, "Share",
                (tappedIn, tapped) -> Collections.addAll(clicked, tappedIn, tapped.getTicketId())));
        final Activity activity = open("T1");
        waitFor(() -> "Adult Day ticket T1".equals(text(activity, R.id.productNameTextView)));

        activity.findViewById(R.id.actionsButton).performClick();
        // Runs queued main-thread work so the actions dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final View shareButton = findText(dialog.getWindow().getDecorView(), "Share");
        assertNotNull(shareButton);
        shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(activity, "T1"), clicked);
        // Tapping an action also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anActivatedTicketLosesTheActivateButton() throws Exception {
        final Activity activity = open("T1");
        waitFor(() -> activity.findViewById(R.id.activateTicketButton) != null);

        activity.findViewById(R.id.activateTicketButton).performClick();
        // Activation removes the button from the view tree, not just hides it.
        waitFor(() -> activity.findViewById(R.id.activateTicketButton) == null);

        assertNull(activity.findViewById(R.id.activateTicketButton));
        assertEquals("Adult Day ticket T1", text(activity, R.id.productNameTextView));
    }

    @Test
    public void aTicketWithADisclaimerActivatesOnlyOnceTheRiderAcceptsIt() throws Exception {
        // The disclaimer is added after setUp's sync, so a second sync is needed to bring it to
        // the device.
        broker.addActivationDisclaimer("T1", "Before you travel", "<p>Show this ticket on request.</p>");
        assertNull(sdk.getWalletUseCases().syncWallet().getError());
        final Activity activity = open("T1");
        waitFor(() -> activity.findViewById(R.id.activateTicketButton) != null);

        // closing the disclaimer leaves the ticket live
        activity.findViewById(R.id.activateTicketButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Before you travel", ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(shows(dialog.findViewById(R.id.bodyScrollView), "Show this ticket on request."));
        dialog.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The button stays enabled, so the second tap below can open the disclaimer again.
        assertTrue(activity.findViewById(R.id.activateTicketButton).isEnabled());

        // accepting it activates the ticket
        activity.findViewById(R.id.activateTicketButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap shows a new dialog, so the latest one is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.disclaimerActivationButtonContainer).performClick();
        waitFor(() -> activity.findViewById(R.id.activateTicketButton) == null);

        assertNull(activity.findViewById(R.id.activateTicketButton));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anActiveTicketShowsItsBarcode() throws Exception {
        final Activity activity = open("T1");
        waitFor(() -> activity.findViewById(R.id.activateTicketButton) != null);
        // a live ticket has no barcode yet
        final View barcodePart = activity.findViewById(R.id.universalTicketBarcodeContainer);
        // Any of three cases counts as no barcode: the barcode part absent, not shown, or its
        // image not visible.
        assertTrue(barcodePart == null || !barcodePart.isShown()
                || activity.findViewById(R.id.barcodeImageView).getVisibility() != View.VISIBLE);

        activity.findViewById(R.id.activateTicketButton).performClick();
        waitFor(() -> barcodeBitmapShown(activity));

        assertTrue(barcodeBitmapShown(activity));
        // The barcode error text stays hidden once the bitmap is drawn.
        assertEquals(View.GONE, activity.findViewById(R.id.barcodeErrorTextView).getVisibility());
        // the visual validation shows beside it
        assertTrue(((ViewGroup) activity.findViewById(R.id.universalTicketVisualValidationContainer))
                .getChildAt(0).isShown());
        // the QR code carries the ticket's payload
        final Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.barcodeImageView))
                .getDrawable()).getBitmap();
        // One int per pixel, read with a stride of the bitmap's width, so a 300 by 300 bitmap
        // gives 90,000 entries in row order.
        final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the pixels into luminance, binarises them and decodes the code; decode
        // throws if it finds no QR code, which fails the test.
        assertEquals("BARCODE-T1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    /**
     * All four checks must hold: the image exists, it and its ancestors are visible, its drawable
     * is a bitmap one and that bitmap is set; the order keeps a missing view or drawable from
     * throwing.
     */
    private static boolean barcodeBitmapShown(final Activity activity) {
        final ImageView image = activity.findViewById(R.id.barcodeImageView);
        return image != null && image.isShown() && image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    @Test
    public void showsTheBrandsTicketFace() throws Exception {
        // The face page goes in a "default" folder inside the templates directory that FilePaths
        // derives from the Talrovo directory, the brand id and the environment.
        final File page = new File(new File(new FilePaths(
                new AndroidPlatformModule1(RuntimeEnvironment.getApplication()).getPathToTalrovoDirectory(),
                configuration.getBrandId(), configuration.getEnvironment()).getTemplatesDirectoryPath(),
                "default"), "index.html");
        // mkdirs returns false if the folder already exists, so the test needs storage without it.
        assertTrue(page.getParentFile().mkdirs());
        // The page is written before the screen opens, so it is already there when the ticket
        // loads.
        Files.write(page.toPath(), "<html><body>face</body></html>".getBytes(StandardCharsets.UTF_8));

        final Activity activity = open("T1");
        waitFor(() -> activity.findViewById(R.id.ticketFaceWebView) != null);

        final WebView webView = activity.findViewById(R.id.ticketFaceWebView);
        assertTrue(webView.isShown());
        // The web view must have loaded the page by its file URI and been given a TicketFace
        // JavaScript interface.
        assertEquals(page.toURI().toString(), shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("TicketFace"));
    }

    @Test
    public void aTicketNotOnTheDeviceShowsTheErrorPageUntilAReloadFindsIt() throws Exception {
        final Activity activity = open("T9");
        // T9 is not on the device, so the load fails and the error page with its reload button
        // appears.
        waitFor(() -> activity.findViewById(R.id.reloadButton) != null);

        assertEquals(activity.getString(R.string.com_belsavik_talrovo_sdk_universal_ticket_error_message),
                text(activity, R.id.bodyTextView));
        assertNull(activity.findViewById(R.id.productNameTextView));

        // once the ticket has come to the device, the reload button shows it
        broker.addTicket("T9", 86_400_000L, 2);
        // Adding T9 to the broker alone changes nothing on the device; this sync stores it before
        // the reload asks again.
        assertNull(sdk.getWalletUseCases().syncWallet().getError());
        activity.findViewById(R.id.reloadButton).performClick();
        waitFor(() -> "Adult Day ticket T9".equals(text(activity, R.id.productNameTextView)));
        assertEquals("Adult Day ticket T9", text(activity, R.id.productNameTextView));
        // A successful reload also removes the error page's button.
        assertNull(activity.findViewById(R.id.reloadButton));
    }

    @Test
    public void aDeviceTheBrokerBlocksLosesTheTicketShownToTheErrorPage() throws Exception {
        final Activity activity = open("T1");
        waitFor(() -> "Adult Day ticket T1".equals(text(activity, R.id.productNameTextView)));

        // the session runs out and the broker refuses the device when it signs in again
        broker.syncSessionExpiry = System.currentTimeMillis() + 100;
        assertNull(sdk.getWalletUseCases().syncWallet().getError());
        // Sleeping 200 ms carries the clock past that end, so the next sync must sign in again and
        // meets the block.
        Thread.sleep(200);
        broker.deviceBlocked = true;
        assertNotNull(sdk.getWalletUseCases().syncWallet().getError());
        // The failed sync takes the open screen from the ticket to the error page without any
        // reload tap.
        waitFor(() -> activity.findViewById(R.id.reloadButton) != null);

        assertNotNull(activity.findViewById(R.id.reloadButton));
        assertNull(activity.findViewById(R.id.productNameTextView));
    }
}
