/*
 * Holds an itinerary under navigation along with the state the app attaches while it runs. The
 * service calls onNavigationStarted, which keeps the service and starts an
 * ApproachingLineProgressListener, and onNavigationStopped, which stops it. createNotification
 * builds the ongoing notification from that state, and postNotification posts separate notices.
 * CODER writes the base class's common fields and then the itinerary, and reads them back in that
 * order. CREATOR rebuilds parcelled instances through CODER, so the service, the loader and the
 * announced legs start out empty again.
 */
package com.cytadex.app.navigation.itinerary;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexNotificationChannel;
import com.cytadex.app.navigation.MultiLegNavActivity;
import com.cytadex.commons.geo.Geofence;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.navigation.AbstractNavigable;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.NavigationService;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import app.itinerary2.ItineraryScheduleLoader;
import app.navigation.legs.LegViewModelFactory;
import app.navigation.protocol.ApproachingLineProgressListener;
import app.notification.navigation.NavigationNotificationBuilder;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.Serializer;

import notifications.NotificationContent;

/**
 * A trip plan itinerary being navigated, with the legs, stops and critical areas the navigation
 * server gave for it.
 */
public final class ItineraryNavigable extends AbstractNavigable {

    /**
     * CODER writes this after the common fields and the private constructor reads it back, so it
     * survives serialization and parcelling, unlike the fields below.
     */
    @NonNull
    public final Itinerary itinerary;

    /**
     * The loader of the itinerary's schedules and rental stations while it is navigated
     * (app.navigation.protocol.ApproachingLineProgressListener), or null; not parcelled.
     */
    @Nullable
    public ItineraryScheduleLoader scheduleLoader;

    /** The navigation service following this navigable while it runs, or null; not parcelled. */
    @Nullable
    public NavigationService requestManager;

    /** The legs whose approaching line was announced, by leg index; not parcelled. */
    @NonNull
    public final SparseBooleanArray approachNotifiedLegs = new SparseBooleanArray();

    public ItineraryNavigable(@NonNull Itinerary itinerary, @NonNull String navigableId, long startTime,
                              @NonNull List<NavigationLeg> legs, @NonNull Collection<TransitStop> stops,
                              @NonNull List<Geofence> criticalAreas, long expirationTime,
                              @NonNull RequestedNavigationMode navigationMode) {
        super(navigableId, startTime, legs, stops, criticalAreas, expirationTime, navigationMode);
        this.itinerary = itinerary;
    }

    /**
     * Only CODER.read uses this. super(reader) consumes the common fields first, so the itinerary
     * has to be read second, matching the order CODER.write used. The fields that are not
     * parcelled keep their defaults here: no service, no loader and no announced legs.
     */
    private ItineraryNavigable(@NonNull DataReader reader) throws IOException {
        super(reader);
        this.itinerary = Itinerary.READER.read(reader);
    }

    /**
     * Starts loading the itinerary's schedules in the service, which announces each approaching
     * line of a wait leg.
     */
    @Override
    public void onNavigationStarted(@NonNull NavigationService service) {
        // Kept so createNotification can use the service as its context and look up this
        // navigable's session through it.
        requestManager = service;
        // The listener gets this navigable, the service and a Handler bound to the main looper. It
        // is stored as the loader whose cache createNotification reads.
        scheduleLoader = new ApproachingLineProgressListener(this, service, new Handler(Looper.getMainLooper()), 20000L);
        scheduleLoader.setItinerary(itinerary);
        scheduleLoader.start();
    }

    @Override
    public void onNavigationStopped() {
        // The loader is null if navigation stops without having started. The reference stays after
        // stop, so createNotification can still read its cache.
        if (scheduleLoader != null) {
            scheduleLoader.stop();
        }
    }

    /** The ongoing notification shows the current leg as the navigation screen shows it. */
    @NonNull
    @Override
    public Notification createNotification() {
        // Before onNavigationStarted, or for an instance rebuilt from a parcel, no service is
        // held, so the application instance is used instead.
        Context context = requestManager != null ? requestManager : CytadexApplication.getInstance();
        // The current leg comes from itinerary.legs at getCurrentLegIndex and is turned into a
        // view model by accepting a LegViewModelFactory. The session and the schedule cache are
        // passed as null when no service or loader is held.
        NavigationNotificationBuilder builder = new NavigationNotificationBuilder(context);
        // The leg is shown in the notification's theme.
        builder.bindExtendedInfo(itinerary.legs.get(getCurrentLegIndex()).accept(new LegViewModelFactory(builder.builder, this,
                progressEvent, requestManager != null ? requestManager.getSession(navigableId) : null,
                scheduleLoader != null ? scheduleLoader.cache : null)));
        builder.notificationBuilder.setSmallIcon(R.drawable.notification_icon).setOngoing(true);
        return builder.buildNotification();
    }

    /** Opens the navigation screen of this navigable, at the leg's progress. */
    @NonNull
    public PendingIntent createLegIntent(@NonNull NavigationService service, @Nullable NavigationProgressEvent event, int legIndex) {
        // Every leg gets the same resume intent for this navigable; only the request code differs.
        Intent intent = MultiLegNavActivity.createResumeIntent(service, navigableId);
        // Using the leg index as the request code gives each leg its own PendingIntent, since
        // equal intents with equal request codes share one. FLAG_UPDATE_CURRENT refreshes an
        // existing one, and FLAG_IMMUTABLE keeps other senders from changing it.
        return PendingIntent.getActivity(service, legIndex, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the content as this navigable's notice on the navigation channel, beside its ongoing
     * notification; alert makes it sound and vibrate as the content says.
     */
    public void postNotification(@NonNull NavigationService service, @NonNull NotificationContent content,
                                 @NonNull PendingIntent contentIntent, boolean alert) {
        NotificationCompat.Builder builder = CytadexNotificationChannel.NAVIGATION.build(service)
                .setSmallIcon(content.getIcon())
                .setContentTitle(content.getTitle())
                .setContentText(content.getContentText())
                .setSubText(content.getSubText())
                .setPriority(content.getPriority())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (content.getColor() != null) {
            builder.setColor(content.getColor());
        }
        if (content.getBadgeCount() != null) {
            builder.setNumber(content.getBadgeCount());
        }
        // Without alert the notice is posted silent, so re-posting it does not sound or vibrate
        // again.
        if (alert) {
            builder.setVibrate(content.getVibrationPattern()).setSound(content.getSoundUri());
        } else {
            builder.setSilent(true);
        }
        // The tag is navigableId and the id is always 1. Each new notice therefore replaces the
        // previous notice of the same navigable, while different navigables keep separate notices.
        NotificationManagerCompat.from(service).notify(navigableId, 1, builder.build());
    }

    public static final Serializer<ItineraryNavigable> CODER = new Serializer<ItineraryNavigable>() {
        @Override
        public void write(@NonNull ItineraryNavigable navigable, DataWriter writer) throws IOException {
            // The base class's fields go first; the reader constructor depends on this order.
            navigable.writeCommon(writer);
            Itinerary.WRITER.write(navigable.itinerary, writer);
        }

        @Override
        public ItineraryNavigable read(DataReader reader) throws IOException {
            return new ItineraryNavigable(reader);
        }
    };

    public static final Parcelable.Creator<ItineraryNavigable> CREATOR = new Parcelable.Creator<ItineraryNavigable>() {
        @Override
        public ItineraryNavigable createFromParcel(Parcel source) {
            // Unparcelling goes through CODER, so a parcel carries exactly what CODER writes.
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public ItineraryNavigable[] newArray(int size) {
            return new ItineraryNavigable[size];
        }
    };

    @NonNull
    @Override
    protected Serializer<ItineraryNavigable> coder() {
        return CODER;
    }

    @NonNull
    @Override
    public String toString() {
        return "ItineraryNavigable{navigableId=" + navigableId + ", itinerary=" + itinerary.guid + '}';
    }
}
