/*
 * Holds the two static type coders, one for push conditions and one for push payloads. Each add
 * binds a numeric tag to a class with its writer and its reader. The tag is stored with the data,
 * so an existing tag must keep its class: moving or reusing one would make stored data read back
 * as another kind. A new kind needs a tag that is not used yet.
 */
package coders;

import app.serialization.ImageTypeCoder;

import com.cytadex.gcm.condition.AlwaysValidGcmCondition;
import com.cytadex.gcm.condition.GcmClientVersionCondition;
import com.cytadex.gcm.condition.GcmCompoundCondition;
import com.cytadex.gcm.condition.GcmCondition;
import com.cytadex.gcm.condition.GcmMetroCondition;
import com.cytadex.gcm.condition.GcmTimePeriodCondition;
import com.cytadex.gcm.payload.EventInstancePayload;
import com.cytadex.gcm.payload.FacebookInvitePayload;
import com.cytadex.gcm.payload.FacebookLikePayload;
import com.cytadex.gcm.payload.FavoritesPayload;
import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.gcm.payload.SpreadTheLovePayload;
import com.cytadex.gcm.payload.SurveyPayload;
import com.cytadex.gcm.payload.TransitStopPayload;
import com.cytadex.gcm.payload.TransportationMapsPayload;
import com.cytadex.gcm.payload.TripConfirmationNotificationPayload;
import com.cytadex.gcm.payload.TripPlanPayload;
import com.cytadex.gcm.payload.UrlPayload;
import com.cytadex.gcm.payload.UserMessagePayload;
import com.cytadex.gcm.payload.UserReinstallPayload;

/**
 * Writes any push condition or payload as its kind's tag followed by that kind's own versioned
 * form, so stored message bars and notifications read back as the kind they were.
 */
public final class GcmCoders {

    /**
     * Conditions take tags 1 to 5. AlwaysValidGcmCondition passes its CODEC as both writer and
     * reader, while the others write with WRITER and read with CODEC. For example, a
     * GcmMetroCondition goes out as tag 3 followed by its WRITER's output, and tag 3 on read
     * selects GcmMetroCondition.CODEC.
     */
    public static final ImageTypeCoder<GcmCondition> CONDITION_CODER =
            new ImageTypeCoder.ImageTypeCoderBuilder<GcmCondition>()
            .add(1, AlwaysValidGcmCondition.class, AlwaysValidGcmCondition.CODEC, AlwaysValidGcmCondition.CODEC)
            .add(2, GcmClientVersionCondition.class, GcmClientVersionCondition.WRITER, GcmClientVersionCondition.CODEC)
            .add(3, GcmMetroCondition.class, GcmMetroCondition.WRITER, GcmMetroCondition.CODEC)
            .add(4, GcmTimePeriodCondition.class, GcmTimePeriodCondition.WRITER, GcmTimePeriodCondition.CODEC)
            .add(5, GcmCompoundCondition.class, GcmCompoundCondition.WRITER, GcmCompoundCondition.CODEC)
            .build();

    /**
     * Payloads take tags 1 to 13, and each kind has its own writer and reader fields. Tag 9 is
     * TripConfirmationNotificationPayload; the call is split over two lines only for width.
     */
    public static final ImageTypeCoder<GcmPayload> PAYLOAD_CODER =
            new ImageTypeCoder.ImageTypeCoderBuilder<GcmPayload>()
            .add(1, UrlPayload.class, UrlPayload.writer, UrlPayload.reader)
            .add(2, TransitStopPayload.class, TransitStopPayload.writer, TransitStopPayload.reader)
            .add(3, TripPlanPayload.class, TripPlanPayload.writer, TripPlanPayload.reader)
            .add(4, UserMessagePayload.class, UserMessagePayload.writer, UserMessagePayload.reader)
            .add(5, FavoritesPayload.class, FavoritesPayload.writer, FavoritesPayload.reader)
            .add(6, SurveyPayload.class, SurveyPayload.writer, SurveyPayload.reader)
            .add(7, EventInstancePayload.class, EventInstancePayload.writer, EventInstancePayload.reader)
            .add(8, TransportationMapsPayload.class, TransportationMapsPayload.writer, TransportationMapsPayload.reader)
            .add(9, TripConfirmationNotificationPayload.class, TripConfirmationNotificationPayload.writer,
                    TripConfirmationNotificationPayload.reader)
            .add(10, FacebookInvitePayload.class, FacebookInvitePayload.writer, FacebookInvitePayload.reader)
            .add(11, FacebookLikePayload.class, FacebookLikePayload.writer, FacebookLikePayload.reader)
            .add(12, SpreadTheLovePayload.class, SpreadTheLovePayload.writer, SpreadTheLovePayload.reader)
            .add(13, UserReinstallPayload.class, UserReinstallPayload.writer, UserReinstallPayload.reader)
            .build();

    /**
     * Private, so only the two static coders are ever used.
     */
    private GcmCoders() {
    }
}
