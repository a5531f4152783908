/*
 * Base type for push payloads: each carries a non-null message id and names its kind through
 * getType. Two payloads are equal exactly when both the id and the kind match. Handling works by
 * double dispatch: a subclass's accept calls the matching method of GcmPayloadVisitor. The
 * visitor's defaults let a visitor that overrides only some kinds log and report the rest to the
 * crash reporter instead of throwing.
 */
package com.cytadex.gcm.payload;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import crash.CrashReporter;
import app.hashing.HashUtils;
import logging.Logger2;
import app.util.Preconditions2;

public abstract class GcmPayload implements Parcelable {

    /**
     * The message id, guaranteed non-null by the constructor. It is half of equality; the other
     * half is the type.
     */
    @NonNull
    public final String gcmId;

    /**
     * Rejects a null id before storing it, so equals and hashCode can use gcmId without a null
     * check.
     */
    public GcmPayload(@NonNull String gcmId) {
        Preconditions2.checkNotNull(gcmId, "gcmId");
        this.gcmId = gcmId;
    }

    /**
     * Each subclass returns a fixed string, such as "fb_invite" or "favorites". It must stay
     * distinct between subclasses because equals and hashCode depend on it.
     */
    @NonNull
    public abstract String getType();

    /**
     * Final, so subclass fields such as EventInstancePayload's ids never affect equality. An
     * "fb_like" and an "fb_invite" payload with the same gcmId are not equal because their types
     * differ.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof GcmPayload && gcmId.equals(((GcmPayload) o).gcmId)
                && getType().equals(((GcmPayload) o).getType());
    }

    @Override
    public final int hashCode() {
        // Combines the gcmId hash with the type hash, matching the two values compared in equals.
        return HashUtils.hashInts(HashUtils.safeHashCode(gcmId), getType().hashCode());
    }

    /**
     * Each subclass calls the single visitor method for its kind; the return value is whatever
     * that subclass chooses to forward.
     */
    public abstract <T> T accept(@NonNull GcmPayloadVisitor<T> visitor);

    /**
     * Each default reports the unsupported payload type instead of handling it.
     */
    public interface GcmPayloadVisitor<T> {

        /**
         * Names the visitor in the log line and in the message of each recorded exception.
         */
        @NonNull
        String getTag();

        /**
         * The exception is only recorded, never thrown, so dispatch returns normally and the
         * caller goes on.
         */
        default void visitInfo() {
            Logger2.log("GcmPayload", "%s does not support info payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support info payload"));
        }

        default void visitLine(@NonNull LinePayload payload) {
            Logger2.log("GcmPayload", "%s does not support line payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support line payload"));
        }

        default void visitTodRide(@NonNull TodRidePayload payload) {
            Logger2.log("GcmPayload", "%s does not support tod ride payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support tod ride payload"));
        }

        default void visitItinerary(@NonNull ItineraryPayload payload) {
            Logger2.log("GcmPayload", "%s does not support itinerary payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support itinerary payload"));
        }

        /**
         * The defaults that return T return null after reporting, so callers using the result must
         * handle null.
         */
        @Nullable
        default T visitTripPlan(@NonNull TripPlanPayload payload) {
            Logger2.log("GcmPayload", "%s does not support trip plan payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support trip plan payload"));
            return null;
        }

        /**
         * An unhandled URL payload yields null and a crash report, not an exception.
         */
        default T visitUrl(@NonNull UrlPayload payload) {
            Logger2.log("GcmPayload", "%s does not support URL payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support URL payload"));
            return null;
        }

        /**
         * Called without the payload, so an override cannot reach the event or instance ids
         * through this method.
         */
        default void visitEventInstance() {
            Logger2.log("GcmPayload", "%s does not support event instance payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support event instance payload"));
        }

        default void visitTripConfirmationNotification(@NonNull
                                                       TripConfirmationNotificationPayload payload) {
            Logger2.log("GcmPayload", "%s does not support trip confirmation notification payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support trip confirmation notification payload"));
        }

        default void visitSendFeedback() {
            Logger2.log("GcmPayload", "%s does not support send feedback payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support send feedback payload"));
        }

        default void visitPopupLink(@NonNull PopupLinkPayload payload) {
            Logger2.log("GcmPayload", "%s does not support popup payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support popup payload"));
        }

        default void visitSurvey(@NonNull SurveyPayload payload) {
            Logger2.log("GcmPayload", "%s does not support survey payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support survey payload"));
        }

        default void visitTransportationMaps() {
            Logger2.log("GcmPayload", "%s does not support transportation maps payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support transportation maps payload"));
        }

        /**
         * FacebookInvitePayload passes itself here and discards anything this method does besides
         * its side effects.
         */
        default void visitFacebookInvite(@NonNull FacebookInvitePayload payload) {
            Logger2.log("GcmPayload", "%s does not support facebook invite payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support facebook invite payload"));
        }

        default void visitSpreadTheLove() {
            Logger2.log("GcmPayload", "%s does not support spread the love payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support spread the love payload"));
        }

        default T visitTransitStop(@NonNull TransitStopPayload payload) {
            Logger2.log("GcmPayload", "%s does not support transit stop payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support transit stop payload"));
            return null;
        }

        /**
         * FavoritesPayload calls this with no argument, so an override only learns that a
         * favorites payload arrived.
         */
        default void visitFavorites() {
            Logger2.log("GcmPayload", "%s does not support favorites payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support favorites payload"));
        }

        default void visitRateUs(@NonNull RateUsPayload payload) {
            Logger2.log("GcmPayload", "%s does not support rate us payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support rate us payload"));
        }

        default void visitNearby(@NonNull NearbyPayload payload) {
            Logger2.log("GcmPayload", "%s does not support nearby payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support nearby payload"));
        }

        /**
         * Like the other defaults that return a value, this reports the unsupported kind and
         * returns null.
         */
        default T visitServiceAlert(@NonNull ServiceAlertPayload payload) {
            Logger2.log("GcmPayload", "%s does not support service alert payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support service alert payload"));
            return null;
        }

        /**
         * FacebookLikePayload.accept calls this and then returns null regardless.
         */
        default void visitFacebookLike(@NonNull FacebookLikePayload payload) {
            Logger2.log("GcmPayload", "%s does not support facebook like payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support facebook like payload"));
        }

        default void visitLogin() {
            Logger2.log("GcmPayload", "%s does not support login payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support login payload"));
        }

        default void visitShareDriverReferral() {
            Logger2.log("GcmPayload", "%s does not support share driver referral payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support share driver referral payload"));
        }

        default void visitLines(@NonNull LinesPayload payload) {
            Logger2.log("GcmPayload", "%s does not support lines payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support lines payload"));
        }

        default void visitLineStopNotification(@NonNull LineStopNotificationPayload payload) {
            Logger2.log("GcmPayload", "%s does not support lineStop notification payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " does not support lineStop notification payload"));
        }

        /**
         * Like every default here, this logs the tag and records an UnsupportedOperationException
         * without throwing.
         */
        default void visitUserReinstall() {
            Logger2.log("GcmPayload", "%s does not support user reinstall payload", getTag());
            CrashReporter.getInstance().recordException(new UnsupportedOperationException(getTag() + " do not support user reinstall payload"));
        }
    }
}
