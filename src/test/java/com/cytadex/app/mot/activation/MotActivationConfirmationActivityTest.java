/*
 * Opens MotActivationConfirmationActivity through Robolectric with a list of MotActivation objects
 * and reads what it renders. setUp binds a created NavigationService to the application, installs
 * a configuration that turns MOT on, reloads that configuration together with the MOT support
 * validator, and waits for the validator task. open waits for the activation view, and text
 * flattens the visible texts into one string for comparison. The tests check the ride-count
 * wording, the QR code handed to the viewer, and that the close button finishes the screen.
 */
package com.cytadex.app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.navigation.NavigationService;
import com.cytadex.network.model.ServerId;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The confirmation of MOT activations just made, opened with them as the "activations" extra (the
 * first one shown), in a metro whose configuration enables MOT.
 */
@RunWith(RobolectricTestRunner.class)
public class MotActivationConfirmationActivityTest {

    private Context context;
    /**
     * Created in setUp and destroyed in tearDown, so each test gets its own service instance.
     */
    private ServiceController<NavigationService> navigation;

    @Before
    public void setUp() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        context = application;
        // The screen binds the navigation service, which live navigation asks.
        navigation = Robolectric.buildService(NavigationService.class).create();
        // Robolectric returns this binder to any bindService call for the NavigationService
        // component, so the screen connects to the service created above.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, NavigationService.class), navigation.get().onBind(null));
        // The replaced loader returns only mot_enabled=1. It takes effect once the part is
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
        // The task is fetched after both invalidations, so the wait below is on the reload.
        Task<Object> validator = application.appDataManager.getTask("MOT_SUPPORT_VALIDATOR");
        // The loop only yields and never drains the looper, so it relies on the task finishing
        // elsewhere. After ten seconds it stops waiting without failing, and the test goes on.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!validator.isComplete() && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
    }

    @After
    public void tearDown() {
        navigation.destroy();
    }

    /**
     * Builds an active bus activation with the given id, passenger and QR code. All other fields
     * are the same on each call, so the asserted texts come from these constants.
     */
    private static MotActivation activation(int id, String passenger, String qrCode) {
        return new MotActivation(new ServerId(id), "Ride to work", "Student", "Metro Bus", null, "R-77",
                MotActivation.Status.ACTIVE, null, qrCode, null, MotActivation.ActivationTransitType.BUS, null, null, null,
                1_700_000_000_000L, -1L, false, passenger);
    }

    /**
     * The activations travel as a parcelable ArrayList under "activations". The loop drains the
     * main looper until activation_view exists or 20 seconds pass, and returns the activity either
     * way.
     */
    private MotActivationConfirmationActivity open(MotActivation... activations) {
        Intent intent = new Intent(context, MotActivationConfirmationActivity.class)
                .putParcelableArrayListExtra("activations", new ArrayList<>(Arrays.asList(activations)));
        MotActivationConfirmationActivity activity = Robolectric.buildActivity(MotActivationConfirmationActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 20_000;
        while (activity.findViewById(R.id.activation_view) == null && System.currentTimeMillis() < deadline) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Walks the views depth first and appends each visible TextView's text followed by '|'. A
     * hidden group drops its whole subtree; a visible group with the texts "A" and "B" gives
     * "A|B|".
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
    public void activationsMadeTogetherAreConfirmedAndTheFirstsQrCodeOpens() {
        MotActivationConfirmationActivity activity = open(activation(41, "Dana", "QR-41"), activation(42, "Noa", "QR-42"));

        assertEquals(context.getString(R.string.payment_mot_validation_rides),
                ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        // Only the first activation's passenger, Dana, appears, in place of the Student field,
        // followed by the ride count for two activations. Noa is not shown.
        assertEquals("Ride to work|Metro Bus|Dana|2 rides|", text(activity.findViewById(R.id.activation_view)));
        // The first activation's date and time, joined.
        assertTrue(((TextView) activity.findViewById(R.id.time)).getText().toString()
                .contains(context.getString(R.string.string_list_delimiter_pipe)));
        // No line was handed: no live navigation.
        assertEquals(View.GONE, activity.findViewById(R.id.live_navigation).getVisibility());

        // The click starts the QR viewer, whose intent is read here rather than launched; it
        // carries the first activation's code.
        activity.findViewById(R.id.show_qr_action).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotQrCodeViewerActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("QR-41", qr.getStringExtra("qrCode"));

        // The close button finishes the screen.
        activity.findViewById(R.id.close_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSingleActivationIsConfirmedAsOneRide() {
        // With a null passenger the row shows the Student field instead, and a single activation
        // adds no ride-count text.
        MotActivationConfirmationActivity activity = open(activation(41, null, "QR-41"));

        assertEquals(context.getString(R.string.payment_mot_validation_ride),
                ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Ride to work|Metro Bus|Student|", text(activity.findViewById(R.id.activation_view)));
    }
}
