/*
 * Opens MotActivationDetailsActivity with one MotActivation under "activation" and checks what it
 * renders. setUp installs a configuration with MOT enabled, reloads it together with the MOT
 * support validator, and waits up to ten seconds for the validator. open waits for the activation
 * view, and text joins the visible texts of a subtree. One test gives a price, a discount reason
 * and a QR code, and follows the QR action into MotQrCodeViewerActivity until a bitmap is drawn.
 * The other test gives neither and expects only the no-price view.
 */
package com.cytadex.app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.google.android.gms.tasks.Task;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.network.model.ServerId;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A MOT activation shown on its details screen, opened with the activation as the "activation"
 * extra as its openers build the intent, in a metro whose configuration enables MOT.
 */
@RunWith(RobolectricTestRunner.class)
public class MotActivationDetailsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        context = application;
        // The replaced loader answers with mot_enabled=1 alone. It is used once the part is
        // invalidated below.
        application.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return new AppConfiguration(Collections.singletonMap("mot_enabled", "1"));
            }
        });
        // The application's start may have loaded both parts already: load them again with this
        // configuration before the screen waits for them.
        application.appDataManager.invalidate("CONFIGURATION");
        application.appDataManager.invalidate("MOT_SUPPORT_VALIDATOR");
        // The task is fetched after both invalidations, so the wait is on the reload with this
        // configuration.
        Task<Object> validator = application.appDataManager.getTask("MOT_SUPPORT_VALIDATOR");
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop yields without draining the looper, and after ten seconds it moves on without
        // failing.
        while (!validator.isComplete() && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
    }

    /**
     * Only the price and QR code vary. The passenger is null, so the row shows the Student field,
     * and R-77 is the reference that the price section shows.
     */
    private static MotActivation activation(MotActivationPrice price, String qrCode) {
        return new MotActivation(new ServerId(41), "Ride to work", "Student", "Metro Bus", null, "R-77",
                MotActivation.Status.ACTIVE, null, qrCode, null, MotActivation.ActivationTransitType.BUS, price, null, null,
                1_700_000_000_000L, -1L, false, null);
    }

    /**
     * The activation goes in under "activation". The main looper is drained until activation_view
     * exists or 20 seconds pass, and the activity is returned either way.
     */
    private MotActivationDetailsActivity open(MotActivation activation) {
        Intent intent = new Intent(context, MotActivationDetailsActivity.class).putExtra("activation", activation);
        MotActivationDetailsActivity activity = Robolectric.buildActivity(MotActivationDetailsActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 20_000;
        while (activity.findViewById(R.id.activation_view) == null && System.currentTimeMillis() < deadline) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Depth-first join of visible TextView texts, each followed by '|'. A hidden view drops its
     * whole subtree, so hidden rows never reach the comparison.
     */
    private static String text(View root) {
        StringBuilder builder = new StringBuilder();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            builder.append(((TextView) root).getText()).append('|');
        }
        if (root instanceof android.view.ViewGroup && root.getVisibility() == View.VISIBLE) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                builder.append(text(group.getChildAt(i)));
            }
        }
        return builder.toString();
    }

    @Test
    public void anActivationIsShownAndItsQrCodeOpens() {
        // The test checks only that each decimal string appears somewhere in the price text, not
        // its format or its order.
        CurrencyAmount price = new CurrencyAmount("ILS", new BigDecimal("5.90"));
        CurrencyAmount fullPrice = new CurrencyAmount("ILS", new BigDecimal("7.00"));
        MotActivationDetailsActivity activity = open(activation(
                new MotActivationPrice(price, fullPrice, Collections.singletonList("Student discount")), "QR-DATA"));

        assertEquals("Ride to work|Metro Bus|Student|", text(activity.findViewById(R.id.activation_view)));
        String priceText = text(activity.findViewById(R.id.price_view));
        // The rendered price text is the failure message, so a mismatch shows what was drawn.
        assertTrue(priceText, priceText.contains("5.90") && priceText.contains("7.00"));
        // With a price present, the no-price view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_price_view).getVisibility());
        assertEquals("Student discount", ((TextView) activity.findViewById(R.id.reasons_text)).getText().toString());
        assertEquals("R-77", ((TextView) activity.findViewById(R.id.price_reference_value)).getText().toString());

        activity.findViewById(R.id.show_qr_action).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotQrCodeViewerActivity.class.getName(), qr.getComponent().getClassName());
        // Showing the QR code also finishes the details screen.
        assertTrue(activity.isFinishing());
        // The viewer is built from the very intent the details screen sent, so it receives
        // whatever extras that screen put in.
        MotQrCodeViewerActivity viewer = Robolectric.buildActivity(MotQrCodeViewerActivity.class, qr).setup().get();
        // The viewer fills its content root later. The loop drains the main looper until that root
        // is a group with a child, or ten seconds pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(viewer.findViewById(android.R.id.content) instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildCount() > 0)
                && System.currentTimeMillis() < deadline) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The content root's first child is cast to the ImageView holding the code; a non-null
        // bitmap shows that the code was drawn.
        ImageView code = (ImageView) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void anActivationWithoutPriceOrQrCodeShowsNeither() {
        // A null price and a null QR code hide the price, the reasons and the QR action, and show
        // the no-price view.
        MotActivationDetailsActivity activity = open(activation(null, null));

        assertEquals(View.GONE, activity.findViewById(R.id.price_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_price_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reasons_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.show_qr_action).getVisibility());
    }
}
