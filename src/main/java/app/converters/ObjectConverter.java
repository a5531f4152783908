/*
 * Maps ticketing protocol objects to app values and fires listener callbacks, with the branch
 * picked by converterType, an int fixed at construction. Only convert and invoke read that value.
 * readJson, createComponent, parseKey and onComplete ignore it. parseKey decodes a serialized
 * streaming key, and the static helpers stand alone.
 */
package app.converters;

import android.util.JsonReader;

import androidx.camera.core.impl.u1_2;
import androidx.work.z_2;

import callbacks.CallbackHost;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;

import com.canhub.cropper.g_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.m_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.perf.util.Timer;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.image.ImageConverter;
import com.cytadex.payment.account.profile.ProfileEvents;
import com.cytadex.ticketing.message.TicketAgencyMessage;
import com.cytadex.ticketing.providers.TicketingEngine;
import com.cytadex.ticketing.purchase.filter.PurchaseFilter;
import com.telmezo.cytadex.protocol.ticketingV2.MVAgencyMessage;
import com.telmezo.cytadex.protocol.ticketingV2.MVAgencyMessageType;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseFilter;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketClinetEngine;

import components.ComponentContainer;
import components.EventListener2;

import handlers.ResultHandlers;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import keys.KeyData2;
import keys.KeyParsers;

import logging.Logger2;

import metrics.MetricBuilder;

import proto.StreamingKeyProto;

import reporting.MetricReporter;

import secrets.SecretBytes;

import app.serialization.ImageTypeCoder;

import streaming.StreamingKey;
import streaming.StreamingParameters;

import ticketing.requests.CartInfoConverter;

import app.util.Predicate;

public final class ObjectConverter implements KeyParsers.KeyManagerCallback, ThrowingFunction, Predicate, ResultHandlers.ErrorHandler, EventListener2, OnCompleteListener, Converter {
    /**
     * Picks the branch in convert and invoke. A value with no case of its own falls to that
     * switch's default, so convert treats any type other than 1, 11, 12 or 13 as an agency
     * message.
     */
    public final int converterType;

    public ObjectConverter(int converterType) {
        this.converterType = converterType;
    }

    /**
     * Appends item, then returns a newly constructed instance rather than item itself.
     */
    public static u1_2 addAndCreate(ArrayList arrayList, u1_2 item) {
        arrayList.add(item);
        return new u1_2();
    }

    /**
     * Drops beginIndex characters from the front and endOffset characters from the back; endOffset
     * is the first argument. trimEnd(1, 2, "abcdef") takes the range 2 to 5 and gives "cde". If
     * the offsets overlap, substring throws StringIndexOutOfBoundsException.
     */
    public static String trimEnd(int endOffset, int beginIndex, String text) {
        return text.substring(beginIndex, text.length() - endOffset);
    }

    public static void recordTimer(Timer timer, MetricBuilder builder, MetricBuilder reported) {
        // The elapsed value is set on builder, but the object passed to MetricReporter.report is
        // the separate reported argument. The set comes first, so a caller passing the same
        // builder twice reports it with the elapsed value already in place.
        builder.setElapsed(timer.a());
        MetricReporter.report(reported);
    }

    @Override
    public Object readJson(JsonReader jsonReader) {
        return ResultHandlers.parseJson(jsonReader);
    }

    @Override
    public Object convert(Object obj) {
        switch (this.converterType) {
            case 1:
                return ((GcmNotification) obj).payload.value;
            case 11:
                // Read only so that the converter class is initialized.
                ImageTypeCoder imageTypeCoder = CartInfoConverter.IMAGE_CODER;
                // Each engine maps to the protocol constant of the same name. An engine without a
                // case throws IllegalStateException, and a null obj throws NullPointerException at
                // the switch.
                switch ((TicketingEngine) obj) {
                    case BELSAVIK:
                        return MVTicketClinetEngine.BELSAVIK;
                    case ZENSAREL:
                        return MVTicketClinetEngine.ZENSAREL;
                    default:
                        throw new IllegalStateException("Unknown ticketing engine: " + ((TicketingEngine) obj));
                }
            case 12:
                MVPurchaseFilter purchaseFilter = (MVPurchaseFilter) obj;
                String filterId = purchaseFilter.filterId;
                // filterId is always copied. Title, icon, subtitle and confirmation are each
                // passed only when the check in front of them returns true, and are null
                // otherwise. The constructor takes icon before title.
                String title = purchaseFilter.g() ? purchaseFilter.title : null;
                return new PurchaseFilter(filterId, purchaseFilter.c() ? ImageConverter.toImageFromProto(purchaseFilter.icon) : null, title, purchaseFilter.f() ? purchaseFilter.subtitle : null, purchaseFilter.a() ? CartInfoConverter.toConfirmationPopUp(purchaseFilter.confirmation) : null);
            case 13:
                return CartInfoConverter.convertStatus(((MVTicket) obj).status);
            default:
                MVAgencyMessage agencyMessage = (MVAgencyMessage) obj;
                // Read only so that these classes are initialized.
                ImageTypeCoder imageTypeCoder2 = CartInfoConverter.IMAGE_CODER;
                Object creator = TicketAgencyMessage.CREATOR;
                MVAgencyMessageType type = agencyMessage.type;
                // The four message types map one to one onto TicketAgencyMessage.Type and keep the
                // message text and expirationUtc. Any other type throws IllegalStateException.
                switch (type) {
                    case INFO:
                        return new TicketAgencyMessage(TicketAgencyMessage.Type.INFO, agencyMessage.message, agencyMessage.expirationUtc);
                    case POSITIVE:
                        return new TicketAgencyMessage(TicketAgencyMessage.Type.POSITIVE, agencyMessage.message, agencyMessage.expirationUtc);
                    case ALERT:
                        return new TicketAgencyMessage(TicketAgencyMessage.Type.ALERT, agencyMessage.message, agencyMessage.expirationUtc);
                    case CRITICAL:
                        return new TicketAgencyMessage(TicketAgencyMessage.Type.CRITICAL, agencyMessage.message, agencyMessage.expirationUtc);
                    default:
                        throw new IllegalStateException("Unknown message type: " + type);
                }
        }
    }

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        return AbtRegistrar.a(componentContainer);
    }

    @Override
    public z_2 parseKey(KeyData2 keyData2) throws GeneralSecurityException {
        // Only an exact match on the AesCtrHmacStreamingKey type URL is parsed. Any other URL
        // throws IllegalArgumentException rather than GeneralSecurityException.
        if (keyData2.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
            try {
                StreamingKeyProto keyProto = StreamingKeyProto.parseFrom(keyData2.value, m_2.a());
                // A key whose version is not 0 is refused before any parameters are built.
                if (keyProto.getVersion() == 0) {
                    StreamingParameters parameters = FullTransitStopRepository.parseParameters(keyProto.getParams(), keyProto.getKeyValue().size());
                    g_2 keyBytes = new g_2(SecretBytes.fromBytes(keyProto.getKeyValue().q()));
                    // The key size recorded in the parameters must equal the length of the secret
                    // bytes. For example, parameters saying 32 with a 16-byte key throw "Key size
                    // mismatch".
                    if (parameters.keySizeBytes.intValue() != ((SecretBytes) keyBytes.a).bytes.length) {
                        throw new GeneralSecurityException("Key size mismatch");
                    }
                    return new StreamingKey(parameters, keyBytes);
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesCtrHmacStreamingKey failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters");
    }

    @Override
    public boolean invoke(Object obj) {
        // Both branches return true, so the result never depends on which callback ran.
        switch (this.converterType) {
            case 2:
                ((CallbackHost.Callback) obj).onInvoked();
                return true;
            default:
                ((ProfileEvents.Listener) obj).onProfileEvent();
                return true;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Only the success flag is logged; the task's result and exception are never read.
        Logger2.log("FusedLocationSource", "registerProxyListener: isSuccess=%s", task.isSuccessful());
    }
}
