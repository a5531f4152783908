/*
 * Gathers unrelated callback implementations in one class and picks the behaviour from the integer
 * type given at construction. The methods that serve several roles branch on that type, with a
 * last fallback case for any type not matched earlier, while the other methods ignore it. The
 * crypto callbacks turn key parameters into key-template protos and back, parse a
 * ChaCha20-Poly1305 key, and build AEAD or HMAC primitives. The converter and task callbacks map
 * app and protocol models to each other, and the static helpers need no instance at all.
 */
package app.dispatch5;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.work.z_2;

import aead.AesGcmParams;
import aead.ChaCha20Poly1305Params;
import aead.ChaCha20Poly1305SecretKey;
import messages.XChaCha20Poly1305Params;

import aeadproto.AesGcmSerialization;
import aeadproto.ChaCha20Poly1305Serialization;
import aeadproto.XChaCha20Poly1305Serialization;

import app.bridge.ProtocolConverters;
import app.clicks3.SearchLocationItem2;
import app.collections3.CollectionConverters;
import app.collections3.Converter;
import app.collections3.Predicate;
import app.collections3.ThrowingFunction;
import app.files2.FavoriteMappers;
import app.image.caption.ImageCaption;
import app.payment.deposit.CompleteDepositResult;
import app.serialization.ImageTypeCoder;
import app.lanlelin.LegItemAdapter;
import app.support.MessageFormatter;
import app.util.ImmutablePair;
import app.util.Preconditions2;

import bytes.SecretBytes;

import com.canhub.cropper.g_2;
import com.zalririx.sdk.api.domains.Instant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.m_2;
import com.cytadex.app.ads.MobileAdsFenceReceiver;
import com.cytadex.app.search.locations.SearchLocationItem;
import com.cytadex.app.taxi.providers.TaxiOrderExtra;
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.deposit.DepositFlow;
import com.cytadex.payment.confirmation.summary.PaymentFee;
import com.cytadex.payment.invoices.InvoiceListAdapter;
import com.cytadex.payment.invoices.model.Invoice;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.transit.TransitAgency;
import com.cytadex.tripplanner.TripPlannerRoute;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.gtfs.MVAgency;
import com.telmezo.cytadex.protocol.payments.MVPaymentFee;
import com.telmezo.cytadex.protocol.payments.MVTOSLink;
import com.telmezo.cytadex.protocol.taxi.MVTaxiOrderExtra;
import com.telmezo.cytadex.protocol.tripplannerroute.MVItineraryRoute;

import components.ComponentContainer;
import components.EventListener2;
import components.ExecutorQualifier;

import keys.KeyValidator;
import keys.PrefixedKey;

import keysupport.KeyData2;
import keysupport.KeyDataResult;
import keysupport.KeyManagerRegistry;
import keysupport.KeyManagers;
import keysupport.KeyParsers;
import keysupport.KeyTemplate;

import logging.Logger2;

import mac.AesCmacParams;
import mac.HmacKeyHolder;

import macimpl.HmacPrimitive;
import macimpl.MacVariants;

import messages.AesCmacKeyFormatProto;
import messages.AesGcmKeyFormatProto;
import messages.ChaCha20Poly1305KeyProto;
import messages.KeyDataProto;
import messages.XChaCha20Poly1305KeyFormatProto;

import params.KeyFormat;

import payment.postpurchase.TokenizeExternalPaymentMethodProcessor;
import payment.postpurchase.TokenizeExternalPaymentMethodRequest;

import prefs.PackageSectionTypes;

import primitives.PrefixedAead;

import versioning.AbstractLibraryVersion;
import versioning.UserAgentProvider;
import versioning.VersionRegistry;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import zendesk.support.HelpItem;

// Shared implementation of several callbacks; the behaviour is picked by type.
public final class DispatchAdapter implements Converter, KeyManagerRegistry.KeyTemplateCallback, KeyManagers.KeyManagerCallback, EventListener2, ThrowingFunction, RecyclerView.ChildDrawingOrderCallback, KeyTemplate.Callback, SuccessContinuation, Transition.g_2, KeyParsers.Callback, OnCompleteListener, Predicate {
    /**
     * Fixed for the instance's lifetime; a value not matched by a branch falls through to that
     * method's last case, so for example a type of 3 passed to convert casts its input to a trip
     * planner route.
     */
    public final int type;

    public DispatchAdapter(int i) {
        this.type = i;
    }

    /**
     * Adds the class id to the instant's hash and scales by limit, so a hash of 10 with classId 2
     * and limit 31 gives 372; int arithmetic wraps silently on overflow.
     */
    public static int combineHash(Instant start, int classId, int limit) {
        return (start.hashCode() + classId) * limit;
    }

    /**
     * Returns a new mutable map holding only the one key-value pair, so callers may add further
     * entries.
     */
    public static HashMap mapOf(Class key, com.google.firebase.encoders.proto.a_2.a_3 value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A null argument matches none of the instanceof checks and ends in IllegalArgumentException;
     * exceptions thrown by close are not caught and reach the caller.
     */
    public static void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
        }
        if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            // The process-wide common pool is left running.
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executorService.isTerminated();
            if (terminated) {
                return;
            }
            executorService.shutdown();
            boolean interrupted = false;
            // Shutdown stops new tasks first, then the loop waits in day-long slices until the
            // pool reports termination.
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    // The first interrupt escalates to shutdownNow; later interrupts are ignored
                    // and waiting continues.
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // The interrupt status cleared by the catch is restored, so the calling thread still
            // sees it.
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
            return;
        }
        if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Type 1 treats the format as AES-GCM parameters and every other type as XChaCha20-Poly1305
     * parameters, so a format of the wrong class fails the cast. Both branches build a
     * key-template proto with the matching type URL, a serialized key-format value and the output
     * prefix type derived from the parameters' variant.
     */
    @Override
    public KeyDataResult serializeParameters(KeyFormat keyFormat) throws GeneralSecurityException {
        int i = this.type;
        if (i == 1) {
            AesGcmParams aesGcmParams = (AesGcmParams) keyFormat;
            AesGcmSerialization.validateParameters(aesGcmParams);
            KeyDataProto.Builder builder = KeyDataProto.newBuilder();
            builder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
            GeneratedMessageLite.a_2 formatBuilder = AesGcmKeyFormatProto.newBuilder();
            // The AES-GCM format message carries the key size in bytes taken from the parameters.
            int keySize = aesGcmParams.keySizeBytes;
            formatBuilder.f();
            AesGcmKeyFormatProto.setKeySize((AesGcmKeyFormatProto) formatBuilder.b, keySize);
            builder.setValue(((AesGcmKeyFormatProto) formatBuilder.b()).g());
            builder.setOutputPrefixType(AesGcmSerialization.toOutputPrefixType(aesGcmParams.variant));
            return KeyDataResult.create(builder.b());
        }
        XChaCha20Poly1305Params xChaChaParams = (XChaCha20Poly1305Params) keyFormat;
        KeyDataProto.Builder builder = KeyDataProto.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // Unlike the AES-GCM branch, nothing is read from the parameters for the value; it is the
        // serialized default format instance.
        builder.setValue(XChaCha20Poly1305KeyFormatProto.getDefaultInstance().g());
        builder.setOutputPrefixType(XChaCha20Poly1305Serialization.toOutputPrefixType(xChaChaParams.variant));
        return KeyDataResult.create(builder.b());
    }

    /**
     * Maps one input to one output by type: invoices to list items, search locations to id strings
     * or search text, tickets to ids, web resource names to permissions, leg adapters to keys,
     * protocol links, fees, agencies and taxi extras to app models, entity refs to numeric ids,
     * and any other type's trip planner routes to protocol itinerary routes. Each branch casts the
     * input without a check.
     */
    @Override
    public Object convert(Object modifier) {
        String title;
        int i = this.type;
        if (i == 0) {
            Invoice invoice = (Invoice) modifier;
            Preconditions2.checkNotNull(invoice, "invoice");
            return new InvoiceListAdapter.InvoiceItem(2, invoice);
        }
        if (i == 5) {
            // The numeric location id is rendered in decimal, so id 42 becomes "42".
            return Integer.toString(((SearchLocationItem) modifier).locationId.id);
        }
        if (i == 6) {
            // Builds search text from the title and then each subtitle caption that has text, each
            // part followed by a space; title "Park" with captions "Bus" and one without text
            // gives "Park Bus " with a trailing space. A null title or caption list just skips
            // that part.
            SearchLocationItem2 searchLocationItem2 = (SearchLocationItem2) modifier;
            StringBuilder sb = new StringBuilder();
            if (searchLocationItem2.title != null) {
                sb.append(searchLocationItem2.title);
                sb.append(' ');
            }
            List<ImageCaption> list = searchLocationItem2.subtitleItems;
            if (list != null) {
                for (ImageCaption imageCaption : list) {
                    if (imageCaption.hasText()) {
                        sb.append(imageCaption.text);
                        sb.append(' ');
                    }
                }
            }
            return sb.toString();
        }
        if (i == 7) {
            return ((Ticket) modifier).id;
        }
        if (i == 8) {
            String resource = (String) modifier;
            // Maps the web video-capture resource to the camera permission and the audio-capture
            // one to the microphone permission. Other strings pass through unchanged.
            return resource.equals("android.webkit.resource.VIDEO_CAPTURE") ? "android.permission.CAMERA" : resource.equals("android.webkit.resource.AUDIO_CAPTURE") ? "android.permission.RECORD_AUDIO" : resource;
        }
        if (i == 12) {
            return ((LegItemAdapter) modifier).key;
        }
        if (i == 13) {
            MVTOSLink link = (MVTOSLink) modifier;
            // Pairs the link text with its action, text first.
            return new ImmutablePair(link.text, link.action);
        }
        if (i == 14) {
            MVPaymentFee fee = (MVPaymentFee) modifier;
            // The fee amount is converted to the app's currency type before the fee model is
            // built.
            CurrencyAmount amount = ProtocolConverters.toCurrencyAmount(fee.feeAmount);
            return new PaymentFee(fee.id, fee.label, amount);
        }
        if (i == 17) {
            MVAgency agency = (MVAgency) modifier;
            // Both the agency id and the route type value are wrapped as server ids, the latter
            // inside a transit type reference, and the agency image is converted as well.
            return new TransitAgency(new ServerId(agency.agencyId), agency.agencyName, DbEntityRef.newTransitTypeRef(new ServerId(agency.routeType.getValue())), ImageConverter.toImage(agency.image));
        }
        if (i == 24) {
            MVTaxiOrderExtra extra = (MVTaxiOrderExtra) modifier;
            String id = extra.id;
            // The small icon is always converted, while icon, title and subtitle become null when
            // the protocol message does not have them.
            Image smallIcon = ImageConverter.toImageFromProto(extra.smallIcon);
            Image icon = extra.hasIcon() ? ImageConverter.toImageFromProto(extra.icon) : null;
            if (extra.hasTitle()) {
                title = extra.title;
            } else {
                title = null;
            }
            String subtitle = extra.hasSubtitle() ? extra.subtitle : null;
            return new TaxiOrderExtra(id, smallIcon, icon, title, subtitle, extra.maxQuantityAllowed);
        }
        if (i == 27) {
            // Returns the server id number of the reference, boxed.
            return Integer.valueOf(((DbEntityRef) modifier).getServerId().id);
        }
        // Fallback for every type not matched above: origin and destination become location
        // descriptors and the intermediate route is encoded as a sequence.
        TripPlannerRoute tripPlannerRoute = (TripPlannerRoute) modifier;
        ImageTypeCoder legTypes = ItineraryProtocol.LEG_TYPES;
        return new MVItineraryRoute(tripPlannerRoute.id, ProtocolConverters.toLocationDescriptor(tripPlannerRoute.origin), ProtocolConverters.toLocationDescriptor(tripPlannerRoute.destination), ItineraryProtocol.encodeRouteSequence(tripPlannerRoute.intermediateRoute));
    }

    /**
     * Builds a user agent provider from every library version registered in the container, sharing
     * one process-wide version registry among all providers.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        Set versions = componentContainer.setOf(ExecutorQualifier.of(AbstractLibraryVersion.class));
        // Lazily creates the shared registry
        VersionRegistry registry = VersionRegistry.instance;
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                // The instance is read again under the class lock, so two threads that both saw
                // null still create only one registry.
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry();
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new UserAgentProvider(versions, registry);
    }

    /**
     * Rejects any key whose type URL is not the ChaCha20-Poly1305 one with
     * IllegalArgumentException, then parses the proto value. Only version 0 keys pass; the output
     * prefix type is mapped to a variant and the id requirement is passed through unchanged.
     */
    @Override
    public z_2 parseKey(KeyData2 keyData2) throws GeneralSecurityException {
        if (!keyData2.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        }
        try {
            ChaCha20Poly1305KeyProto keyProto = ChaCha20Poly1305KeyProto.parseFrom(keyData2.value, m_2.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            ChaCha20Poly1305Params.Variant variant = ChaCha20Poly1305Serialization.toVariant(keyData2.outputPrefixType);
            // The raw key bytes are wrapped as secret bytes before the key object is created.
            byte[] keyBytes = keyProto.getKeyValue().q();
            return ChaCha20Poly1305SecretKey.create(variant, new g_2(SecretBytes.copyFrom(keyBytes)), keyData2.idRequirement);
        } catch (InvalidProtocolBufferException unused) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    /**
     * Passes the transition on to the listener and ignores the reverse flag.
     */
    @Override
    public void g(Transition.f_2 listener, Transition transition, boolean isReverse) {
        listener.k(transition);
    }

    /**
     * Type 15 validates the prefixed key's parameters and builds a prefixed AEAD from its raw
     * bytes and output prefix. Every other type builds an HMAC primitive, which is returned only
     * when the FIPS compatibility check passes and otherwise causes GeneralSecurityException.
     */
    @Override
    public Object constructPrimitive(z_2 key) throws GeneralSecurityException {
        if (this.type == 15) {
            PrefixedKey prefixedKey = (PrefixedKey) key;
            KeyValidator.validate(prefixedKey.parameters);
            Object compatibility = PrefixedAead.FIPS;
            byte[] keyBytes = ((SecretBytes) prefixedKey.keyBytes.value).toByteArray();
            SecretBytes outputPrefix = prefixedKey.outputPrefix;
            return new PrefixedAead(keyBytes, outputPrefix);
        }
        Object compatibility = HmacPrimitive.FIPS;
        HmacKeyHolder hmacKeyHolder = (HmacKeyHolder) key;
        HmacPrimitive hmacPrimitive = new HmacPrimitive();
        if (HmacPrimitive.FIPS.isCompatible()) {
            return hmacPrimitive;
        }
        throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
    }

    /**
     * Reverses the drawing order: with a child count of 3, drawing position 0 maps to child 2 and
     * position 2 to child 0, so earlier children are drawn last and appear on top.
     */
    @Override
    public int onGetChildDrawingOrder(int i, int i2) {
        return (i - i2) - 1;
    }

    /**
     * Accepts only AES-CMAC templates and otherwise throws IllegalArgumentException naming the
     * received URL. The parsed format gives the key size and tag size, and the template's output
     * prefix type gives the variant.
     */
    @Override
    public KeyFormat parseParameters(KeyDataResult keyDataResult) throws GeneralSecurityException {
        KeyDataProto keyTemplate = keyDataResult.keyTemplate;
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: "
                    + keyTemplate.getTypeUrl());
        }
        AesCmacKeyFormatProto format;
        try {
            format = AesCmacKeyFormatProto.parseFrom(keyTemplate.getValue(), m_2.a());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
        }
        AesCmacParams.Builder builder = AesCmacParams.builder();
        builder.setKeySizeBytes(format.getKeySize());
        builder.setTagSizeBytes(format.getParams().getTagSize());
        builder.variant = MacVariants.toVariant(keyTemplate.getOutputPrefixType());
        return builder.build();
    }

    /**
     * Accepts a favorite route when the origin of its wrapped trip planner route counts as a stop;
     * any other input shape fails the casts.
     */
    @Override
    public boolean test(Object modifier) {
        return FavoriteMappers.isStop(((TripPlannerRoute) ((FavoriteRoute) modifier).route).origin);
    }

    /**
     * Only logs whether unregistering the ads fence succeeded, with the task's exception attached,
     * which is null on success; nothing is retried.
     */
    @Override
    public void onComplete(Task task) {
        PackageSectionTypes.PrivacyPreferenceKey privacyPreferenceKey = MobileAdsFenceReceiver.PREFERENCE_KEY;
        Logger2.log("MobileAdsFenceReceiver", task.getException(), "Ads fence un-registration result: isSuccess=%s", Boolean.valueOf(task.isSuccessful()));
    }

    /**
     * Type 16 ignores the deposit result and completes with a completed deposit state holding
     * null, type 18 completes with the request's processor result, and any other type filters and
     * maps a list of help items. Each branch returns an already completed task.
     */
    @Override
    public Task then(Object modifier) {
        int i = this.type;
        if (i != 16) {
            if (i == 18) {
                return Tasks.forResult((TokenizeExternalPaymentMethodProcessor) ((TokenizeExternalPaymentMethodRequest) modifier).getResult());
            }
            // Removes in place, through the iterator so iteration stays valid, every item whose
            // view type is not 2 or whose id is null; for items of view type 2 with an id, view
            // type 1, and view type 2 with a null id, only the first stays. The caller's list is
            // changed.
            List list = (List) modifier;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    HelpItem helpItem = (HelpItem) it.next();
                    if (helpItem.getViewType() != 2 || helpItem.getId() == null) {
                        it.remove();
                    }
                }
            }
            // A null list skips the filtering and is handed to the mapper as it is.
            return Tasks.forResult(CollectionConverters.mapToList(list, null, new MessageFormatter(0)));
        }
        CompleteDepositResult completeDepositResult = (CompleteDepositResult) modifier;
        return Tasks.forResult(new DepositFlow.Completed(null));
    }
}
