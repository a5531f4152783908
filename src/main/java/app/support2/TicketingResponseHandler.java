/*
 * Bundles several unrelated callbacks in one class: a device form-factor probe, a failure listener
 * that logs and reports errors, a JSON reader that builds a RemoteParameter, a converter from
 * protocol objects to app models, and a predicate that refreshes an add-contact screen. Only
 * convert depends on converterType, which is fixed at construction and picks the protocol type the
 * argument is cast to; the other methods ignore it. A caller must pass an object matching the
 * chosen converterType, or the cast fails with ClassCastException.
 */
package app.support2;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import app.collections3.CollectionConverters;
import app.collections3.Converter;
import app.fentetix.ui.ErrorReporter;
import app.util.Predicate;

import com.google.android.gms.tasks.OnFailureListener;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.image.ImageConverter;
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity;
import com.cytadex.ticketing.activation.ActivationsCategory;
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZo;
import com.cytadex.ticketing.purchase.itinerary.additions.option.PresentationType;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption;
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengers;
import com.telmezo.cytadex.protocol.common.MVImage;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZo;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOption;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOptionPresentationType;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoPassengers;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOptionCategory;

import device.DeviceFeatures;

import reporting.CrashReporter;
import reporting.ViewInflater;

import formatting.StringFormatter;

import rollouts.RemoteParameter;
import rollouts.RolloutVariant;

import handlers.ResultHandlers;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;

public final class TicketingResponseHandler implements DeviceFeatures.FormFactorDetector, OnFailureListener, ResultHandlers.ErrorHandler, Converter, Predicate {
    /**
     * Chooses the convert branch: 3 for images, 6 for activation option categories, and any other
     * value for the trip-addition union.
     */
    public final int converterType;

    public TicketingResponseHandler(int converterType) {
        this.converterType = converterType;
    }

    /**
     * Joins five strings in order; a null part is written as the text null, since String.valueOf
     * and StringBuilder.append both render null that way, so (a, b, null, c, d) gives abnullcd.
     */
    public static String concatenate(String part1, String part2, String part3, String part4, String part5) {
        StringBuilder sb = new StringBuilder(String.valueOf(part1));
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        sb.append(part5);
        return sb.toString();
    }

    @Override
    public String getFormFactor(Context context) {
        // Features are checked in a fixed order, so a device reporting several types gets the
        // first match: tv, then watch, then auto, then embedded. The embedded check runs only on
        // API level 26 or higher; below that, or when no type matches, the result is an empty
        // string.
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "";
        }
        return "embedded";
    }

    @Override
    public void onFailure(Exception e) {
        // Logs the failure under a fixed tag and message, then passes the same exception to both
        // the crash reporter and the error reporter.
        Logger2.error("FenteTixManager", e, "getFenteTixHistoryUserWallet error");
        CrashReporter.getInstance().report(e);
        ErrorReporter.report(e);
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // Reads one JSON object field by field into a builder; keys may arrive in any order, and
        // unknown keys are skipped with skipValue so extra fields do not break parsing.
        RemoteParameter.RemoteParameterBuilder remoteParameterBuilder = new RemoteParameter.RemoteParameterBuilder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // getClass throws NullPointerException if the reader ever returned a null name, before
            // the switch uses it.
            nextName.getClass();
            switch (nextName) {
                case "parameterValue":
                    String nextString = jsonReader.nextString();
                    // A null string value is rejected with a NullPointerException naming the field
                    // rather than being stored.
                    if (nextString != null) {
                        remoteParameterBuilder.parameterValue = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null parameterValue");
                    }
                case "templateVersion":
                    remoteParameterBuilder.templateVersion = jsonReader.nextLong();
                    // Bit 0 of setFlags records that templateVersion was read, since a primitive
                    // long cannot be null to mark absence.
                    remoteParameterBuilder.setFlags |= 1;
                    break;
                case "rolloutVariant":
                    // rolloutVariant is a nested object; inside it only rolloutId and variantId
                    // are kept, other keys are skipped, and endObject must consume its closing
                    // brace before the outer loop continues.
                    jsonReader.beginObject();
                    String str = null;
                    String str2 = null;
                    while (jsonReader.hasNext()) {
                        String nextName2 = jsonReader.nextName();
                        nextName2.getClass();
                        if (!nextName2.equals("variantId")) {
                            if (!nextName2.equals("rolloutId")) {
                                jsonReader.skipValue();
                            } else {
                                str = jsonReader.nextString();
                                if (str == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                            }
                        } else {
                            str2 = jsonReader.nextString();
                            if (str2 == null) {
                                throw new NullPointerException("Null variantId");
                            }
                        }
                    }
                    jsonReader.endObject();
                    // Both ids are required: an object holding only variantId throws
                    // IllegalStateException whose message lists rolloutId as missing, and if both
                    // are absent both names are listed.
                    if (str != null && str2 != null) {
                        remoteParameterBuilder.rolloutVariant = new RolloutVariant(str, str2);
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        if (str == null) {
                            sb.append(" rolloutId");
                        }
                        if (str2 == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(ViewInflater.concat("Missing required properties:", sb));
                    }
                case "parameterKey":
                    String nextString2 = jsonReader.nextString();
                    if (nextString2 != null) {
                        remoteParameterBuilder.parameterKey = nextString2;
                        break;
                    } else {
                        throw new NullPointerException("Null parameterKey");
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // build runs only after the outer closing brace is consumed, leaving the reader positioned
        // just past this object.
        return remoteParameterBuilder.build();
    }

    @Override
    public Object convert(Object obj) {
        PresentationType presentationType;
        switch (this.converterType) {
            default:
                // The argument here is a union holding either an option or a passengers addition;
                // anything else, including an empty union, ends in BadResponseException.
                MVPurchaseItineraryRalvaZo thriftRalvaZo = (MVPurchaseItineraryRalvaZo) obj;
                if (thriftRalvaZo.isSetRalvaZoOption()) {
                    // The set-field check guards the cast below; a mismatch throws
                    // RuntimeException naming the field the union actually holds.
                    if (thriftRalvaZo.getSetField() != MVPurchaseItineraryRalvaZo._Fields.TRIP_ADDITION_OPTION) {
                        throw new RuntimeException("Cannot get field 'ralvaZoOption' because union is currently set to ".concat(MVPurchaseItineraryRalvaZo.getFieldDescriptor((MVPurchaseItineraryRalvaZo._Fields) thriftRalvaZo.getSetField()).name));
                    }
                    MVPurchaseItineraryRalvaZoOption thriftRalvaZoOption = (MVPurchaseItineraryRalvaZoOption) thriftRalvaZo.getFieldValue();
                    String filterId = thriftRalvaZoOption.filterId;
                    String filterAnalyticKey = thriftRalvaZoOption.filterAnalyticKey;
                    String title = thriftRalvaZoOption.title;
                    // Optional fields become null when unset instead of carrying the protocol's
                    // stored value.
                    String subtitle = thriftRalvaZoOption.isSetSubtitle() ? thriftRalvaZoOption.subtitle : null;
                    ArrayList options = CollectionConverters.mapToList(thriftRalvaZoOption.items, null, new ViewInflater(26));
                    String defaultOptionId = thriftRalvaZoOption.isSetDefaultOptionId() ? thriftRalvaZoOption.defaultOptionId : null;
                    // Only the two known presentation types map across; any other value throws
                    // IllegalStateException.
                    switch (thriftRalvaZoOption.presentationType) {
                        case Indicators:
                            presentationType = PresentationType.INDICATORS;
                            break;
                        case ActionSheet:
                            presentationType = PresentationType.ACTION_SHEET;
                            break;
                        default:
                            throw new IllegalStateException("Unknown trip addition option presentation type");
                    }
                    return new RalvaZoOption(filterId, filterAnalyticKey, title, subtitle, options, defaultOptionId, presentationType);
                } else if (thriftRalvaZo.isSetRalvaZoPassengers()) {
                    if (thriftRalvaZo.getSetField() == MVPurchaseItineraryRalvaZo._Fields.TRIP_ADDITION_PASSENGERS) {
                        MVPurchaseItineraryRalvaZoPassengers thriftRalvaZoPassengers = (MVPurchaseItineraryRalvaZoPassengers) thriftRalvaZo.getFieldValue();
                        String id = thriftRalvaZoPassengers.id;
                        String analyticKey = thriftRalvaZoPassengers.analyticKey;
                        String paymentContext = thriftRalvaZoPassengers.paymentContext;
                        String title2 = thriftRalvaZoPassengers.isSetTitle() ? thriftRalvaZoPassengers.title : null;
                        String subtitle2 = thriftRalvaZoPassengers.isSetSubtitle() ? thriftRalvaZoPassengers.subtitle : null;
                        // maxPassengers defaults to Integer.MAX_VALUE, and an unset value or one
                        // below 1 keeps that default: 0 gives MAX_VALUE, while 4 gives 4.
                        int maxPassengers = Integer.MAX_VALUE;
                        if (thriftRalvaZoPassengers.isSetMaxPassengers()) {
                            int i = thriftRalvaZoPassengers.maxPassengers;
                            if (i >= 1) {
                                maxPassengers = i;
                            }
                        }
                        return new RalvaZoPassengers(id, analyticKey, paymentContext, title2, subtitle2, maxPassengers);
                    }
                    throw new RuntimeException("Cannot get field 'ralvaZoPassengers' because union is currently set to ".concat(MVPurchaseItineraryRalvaZo.getFieldDescriptor((MVPurchaseItineraryRalvaZo._Fields) thriftRalvaZo.getSetField()).name));
                } else {
                    throw new BadResponseException("No result trip addition exist");
                }
            case 3:
                // With converterType 3 the argument must be an MVImage, converted by
                // ImageConverter.
                return ImageConverter.toImageData((MVImage) obj);
            case 6:
                // With converterType 6 the category title is kept and each activation option is
                // converted through mapToList into the new ActivationsCategory.
                MVTicketActivationOptionCategory thriftCategory = (MVTicketActivationOptionCategory) obj;
                String str = thriftCategory.title;
                return new ActivationsCategory(str, CollectionConverters.mapToList(thriftCategory.activationOptions, null, new StringFormatter(19)));
        }
    }

    /**
     * Refreshes the add-contact activity passed in and always returns true, whatever its state.
     */
    @Override
    public boolean invoke(Object obj) {
        ((PaymentAccountAddContactActivity) obj).refreshState();
        return true;
    }
}
