/*
 * Plays many single-method callback roles in one class: proto conversion for AES-EAX, AES-GCM, KMS
 * AEAD and ChaCha20-Poly1305 keys in the Tink key system, value converters for wallet, trip,
 * input-field and user-report models, and small Android, Compose, Gson and logging hooks. The
 * constructor's kind field is the only instance state. Only convert and parseParameters read kind;
 * every other interface method behaves the same for any kind. The static helpers do not touch
 * instance state and can be called without creating a handler.
 */
package app.clicks;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.work.z_2;

import app.aead.AesGcmKeyImpl;
import app.collections3.ConcatIterable;
import app.collections3.Converter;
import app.collections3.ThrowingFunction;
import converters.AesEaxParamsSerializer;
import app.converters.ChaCha20Variants;
import app.crashshield.CrashShield;
import app.executor.TaskExecutor;
import app.holders.ItemHolder;
import app.inputfields.InputFieldValues;
import app.keybytes.SecretBytes;
import app.keyparams.KeyFormat;
import app.keyproto.AesEaxKeyProto;
import app.keyproto.AesEaxParamsProto;
import app.keyproto.ChaCha20Poly1305KeyFormatProto;
import messages.KeyDataProto;
import app.keyproto.KmsAeadKeyFormatProto;
import app.keys.AesEaxKey;
import app.keys.AesGcmKey;
import app.keys.AesGcmParameters;
import app.keys.ChaCha20Poly1305Parameters;
import app.keys.KmsAeadParameters;
import app.keys.KmsAeadVariants;
import app.keyserial.KeyData2;
import app.keyserial.KeyDataResult;
import app.keyserial.KeyManager;
import app.keyserial.KeySerializer;
import app.keyserial.KeyTemplate;
import logging.Logger;
import app.mapping.TypeConverter;
import app.reports.categories.ReportCategoryWithView;
import app.reports.protocol.ReportDetails;
import app.reports.protocol.ReportFeedbackItem;
import app.result.ApiResult;
import app.result.ErrorLogger;
import app.services.CrashReporter;
import app.services.ReportCategoryRegistry;
import app.tracking.Initializer;
import app.util.Predicate;

import com.bumptech.glide.load.engine.GlideException;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.ads.zzgym;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.gson.internal.LinkedTreeMap;
import com.belsavik.talrovo.sdk.models.wallet.WalletContents;
import com.cytadex.app.home.dashboard.DashboardConstants;
import com.cytadex.app.itinerary.suggestion.TripPlanSuggestionView;
import com.cytadex.app.reports.data.UserReportFeedback;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.metro.ReportCategoryType;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.transit.ReportCategoryConverter;
import com.telmezo.cytadex.protocol.Reports4_0.MVReportCreationData;
import com.telmezo.cytadex.protocol.Reports4_0.MVReportUserFeedback;
import com.telmezo.cytadex.protocol.Reports4_0.MVUserReport;
import com.telmezo.cytadex.protocol.common.MVUserReportCategoryType;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import kotlin.jvm.functions.Function2;

public final class MultiTypeHandler implements Predicate, androidx.compose.ui.graphics.colorspace.i_2, Converter,
        ThrowingFunction, KeyTemplate.Parser, KeyManager.Callback, FeatureManager.a_2,
        com.google.android.material.internal.h_2.a_2, com.google.gson.internal.k_2, OnFailureListener,
        TaskExecutor.ThrowableHandler, KeySerializer.KeyDataCallback {
    /**
     * Selects the branch in convert and parseParameters. A value matched by no case falls into
     * that switch's default branch, so an unexpected kind still runs code rather than failing
     * fast.
     */
    public final int kind;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Adds the float's hash to the running hash, then multiplies. For example, value 0f has hash
     * 0, so with hash 5 and multiplier 31 the result is 155. Int overflow wraps silently.
     */
    public static int combineHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int sizeSum(int value, int first, int second) {
        return zzgym.zzD(value) + first + second;
    }

    /**
     * Computes (value * factor + offset) * multiplier in int arithmetic, for example 2, 3, 4, 5
     * gives (6 + 4) * 5 = 50. Overflow wraps without error.
     */
    public static int multiplyAdd(int value, int factor, int offset, int multiplier) {
        return (value * factor + offset) * multiplier;
    }

    /**
     * Configuration.colorMode exists only from API 26, so callers must check the SDK level before
     * calling.
     */
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    /**
     * Bitmap.Config.RGBA_F16 exists only from API 26. Keeping the reference inside this method
     * means older devices do not touch it unless they call the method.
     */
    public static Bitmap.Config getRgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static zzbc buildOption(int value) {
        zzay builder = new zzay();
        builder.zza(value);
        return builder.zzb();
    }

    /**
     * The throwable that is logged and the one wrapped in the Failure are separate arguments, so a
     * caller can report one error while returning another.
     */
    public static ApiResult.Failure logFailure(Throwable logged, Throwable cause) {
        ErrorLogger.log(logged);
        return new ApiResult.Failure<>(cause);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static void startComposeGroup(int key, androidx.compose.runtime.o_2 composer, int changed, Function2 function) {
        composer.q(key);
        composer.a(changed, function);
    }

    /**
     * WindowManager.LayoutParams.layoutInDisplayCutoutMode exists only from API 28, so callers
     * must guard on the SDK level.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void logMessage(zzic service, String s) {
        service.zzaV().zzb().zza(s);
    }

    /**
     * Builds the proto form of an AES-EAX key. Parameters are set first, then the raw key bytes,
     * and builder.f() is called before each setter. The result carries the fixed AES-EAX type URL,
     * SYMMETRIC material type, an output prefix derived from the key's variant, and the key's
     * idRequirement unchanged. A key of any other class fails the cast with ClassCastException.
     */
    @Override
    public KeyData2 serializeKey(z_2 key) throws GeneralSecurityException {
        AesEaxKey aesEaxKey = (AesEaxKey) key;
        GeneratedMessageLite.a_2 builder = AesEaxKeyProto.newBuilder();
        AesEaxParamsProto params = AesEaxParamsSerializer.toProtoParams(aesEaxKey.parameters);
        builder.f();
        AesEaxKeyProto.setParams((AesEaxKeyProto) builder.b, params);
        // The secret bytes are copied out in full, and the whole array from offset 0 becomes the
        // proto key value.
        byte[] bs = ((SecretBytes) aesEaxKey.keyBytes.bytes).toByteArray();
        ByteString keyValue = ByteString.e(0, bs.length, bs);
        builder.f();
        AesEaxKeyProto.setKeyValue((AesEaxKeyProto) builder.b, keyValue);
        return KeyData2.create("type.googleapis.com/google.crypto.tink.AesEaxKey", ((AesEaxKeyProto) builder.b()).g(),
                KeyData.KeyMaterialType.SYMMETRIC, AesEaxParamsSerializer.toOutputPrefixType(aesEaxKey.parameters.variant),
                aesEaxKey.idRequirement);
    }

    /**
     * Applies the animator's current value to both X and Y scale, so the view scales evenly about
     * its pivot. The animator must produce Float values, or the cast throws ClassCastException.
     */
    @Override
    public void b(ValueAnimator animator, View view) {
        Float animatedValue = (Float) animator.getAnimatedValue();
        view.setScaleX(animatedValue);
        view.setScaleY(animatedValue);
    }

    /**
     * Dispatches on kind. Kinds 10, 11, 13 and 24 have their own branches, and any other kind
     * treats the input as a user report.
     */
    @Override
    public Object convert(Object o) {
        switch (this.kind) {
            case 10:
                return ((ItemHolder) o).item.value;
            case 11:
                {
                    WalletContents contents = (WalletContents) o;
                    // Joins active, inactive and not-yet-valid entries in that order, so iteration
                    // yields all active items before any inactive ones.
                    Iterable[] iterables = {contents.getActive(), contents.getInactive(), contents.getNotYetValid()};
                    return new ConcatIterable<>(Arrays.asList(iterables));
                }
            case 13:
                return InputFieldValues.convertInputField((InputFieldValue) o);
            case 24:
                {
                    TripPlanSuggestionView view = (TripPlanSuggestionView) o;
                    int itemType = DashboardConstants.ITEM_TYPE;
                    Itinerary itinerary = view.getItinerary();
                    // Yields null rather than throwing when the suggestion has no itinerary.
                    return itinerary != null ? itinerary.guid : null;
                }
            default:
                {
                    // Flattens a protocol report into a ReportFeedbackItem. The category, creation
                    // data, counts, ownership, nickname and the user's own feedback are copied
                    // field by field.
                    MVUserReport report = (MVUserReport) o;
                    String reportId = report.reportId;
                    MVReportCreationData creationData = report.creationData;
                    MVUserReportCategoryType categoryUnionType = creationData.categoryUnionType;
                    TypeConverter converter = ReportCategoryConverter.converter;
                    ReportCategoryType type;
                    // The primary category wins when both are set. A report with neither set is
                    // rejected with IllegalStateException.
                    if (categoryUnionType.isSetPrimaryCategory()) {
                        type = ReportCategoryConverter.fromPrimaryCategory(categoryUnionType.getPrimaryCategory());
                    } else {
                        if (!categoryUnionType.isSetSecondaryCategory()) {
                            throw new IllegalStateException("Unknown user report type: " + categoryUnionType);
                        }
                        type = ReportCategoryConverter.fromSecondaryCategory(categoryUnionType.getSecondaryCategory());
                    }
                    // The resolved category type is looked up in the shared registry to obtain the
                    // category together with its view data.
                    ReportCategoryWithView category = ReportCategoryRegistry.getInstance().getView(type);
                    int index = creationData.index;
                    String text = creationData.text;
                    String reportLocationName = creationData.reportLocationName;
                    long creationTime = creationData.creationTime;
                    ReportDetails details = new ReportDetails();
                    details.category = category;
                    details.index = index;
                    details.text = text;
                    details.locationName = reportLocationName;
                    details.creationTime = creationTime;
                    int likesCount = report.likesCount;
                    int dislikeCount = report.dislikeCount;
                    boolean isOwner = report.isOwner;
                    String userNickName = report.userNickName;
                    MVReportUserFeedback userFeedback = report.userFeedback;
                    UserReportFeedback feedback;
                    // Maps the three protocol feedback values to the app enum, with Notlike
                    // becoming DISLIKE. A null feedback throws NullPointerException from the
                    // switch itself, and an unlisted constant throws IllegalStateException.
                    switch (userFeedback) {
                        case None:
                            feedback = UserReportFeedback.NONE;
                            break;
                        case Like:
                            feedback = UserReportFeedback.LIKE;
                            break;
                        case Notlike:
                            feedback = UserReportFeedback.DISLIKE;
                            break;
                        default:
                            throw new IllegalStateException("couldn't match correct MVReportUserFeedback");
                    }
                    ReportFeedbackItem item = new ReportFeedbackItem();
                    item.reportId = reportId;
                    item.details = details;
                    item.likesCount = likesCount;
                    item.dislikeCount = dislikeCount;
                    item.isOwner = isOwner;
                    item.userNickName = userNickName;
                    item.feedback = feedback;
                    return item;
                }
        }
    }

    /**
     * Returns a fresh empty Gson LinkedTreeMap on each call, so no map is shared between callers.
     * It iterates in insertion order.
     */
    @Override
    public Object f() {
        return new LinkedTreeMap<>();
    }

    /**
     * Turns an AES-GCM key into its runtime form only for a 12-byte IV and a 16-byte tag. For
     * example, ivSizeBytes 16 fails with "Expected IV Size 12, got 16". The IV is checked before
     * the tag, so a key with both wrong reports only the IV. The raw key bytes and the output
     * prefix are passed straight through.
     */
    @Override
    public Object createKey(z_2 key) throws GeneralSecurityException {
        AesGcmKey aesGcmKey = (AesGcmKey) key;
        TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility = AesGcmKeyImpl.FIPS;
        AesGcmParameters parameters = aesGcmKey.parameters;
        int ivSize = parameters.ivSizeBytes;
        int tagSize = parameters.tagSizeBytes;
        if (ivSize != 12) {
            throw new GeneralSecurityException("Expected IV Size 12, got " + parameters.ivSizeBytes);
        }
        if (tagSize != 16) {
            throw new GeneralSecurityException("Expected tag Size 16, got " + tagSize);
        }
        return new AesGcmKeyImpl(((SecretBytes) aesGcmKey.keyBytes.bytes).toByteArray(), aesGcmKey.outputPrefix);
    }

    /**
     * Wraps the throwable in a GlideException with a fixed message and hands it to the crash
     * reporter instead of rethrowing, so the failure does not propagate from here.
     */
    @Override
    public void handle(Throwable e) {
        CrashReporter.getInstance().report(new GlideException("Uncaught glide exception", e));
    }

    /**
     * Notifies the payment gateway host of a change and always returns false, whatever the host
     * does.
     */
    @Override
    public boolean invoke(Object o) {
        ((PaymentGatewayFragment.PaymentGatewayHost) o).onPaymentGatewayChanged();
        return false;
    }

    /**
     * Acts only when enabled is true, and disabling never clears the flag. It is skipped while
     * CrashShield marks Initializer as crashing. The enabled flag is set before start runs. Any
     * throwable from either step goes to CrashShield instead of the caller.
     */
    @Override
    public void j(boolean enabled) {
        if (enabled) {
            Initializer instance = Initializer.INSTANCE;
            if (!CrashShield.isCrashing(Initializer.class)) {
                try {
                    Initializer.enabled.set(true);
                    Initializer.start();
                    return;
                } catch (Throwable e) {
                    CrashShield.handleThrowable(Initializer.class, e);
                    return;
                }
            }
        }
    }

    /**
     * Kind 15 parses KMS AEAD parameters, and any other kind parses ChaCha20-Poly1305. A wrong
     * type URL raises IllegalArgumentException, while unreadable format bytes raise
     * GeneralSecurityException with the protobuf error as cause.
     */
    @Override
    public KeyFormat parseParameters(KeyDataResult serialization) throws GeneralSecurityException {
        switch (kind) {
            case 15:
                {
                    KeyDataProto template = serialization.template;
                    if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                                + template.getTypeUrl());
                    }
                    KmsAeadKeyFormatProto keyFormat;
                    try {
                        keyFormat = KmsAeadKeyFormatProto.parseFrom(template.getValue(),
                                com.google.crypto.tink.shaded.protobuf.m_2.a());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    // Parameters are built from the format's key URI plus a variant derived from
                    // the template's output prefix type.
                    String keyUri = keyFormat.getKeyUri();
                    KmsAeadParameters.Variant variant = KmsAeadVariants.toVariant(template.getOutputPrefixType());
                    return new KmsAeadParameters(keyUri, variant);
                }
            default:
                {
                    KeyDataProto template = serialization.template;
                    if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                        throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: "
                                + template.getTypeUrl());
                    }
                    try {
                        // The format is parsed only to reject malformed bytes. Its contents are
                        // discarded because the parameters carry only the variant.
                        ChaCha20Poly1305KeyFormatProto.parseFrom(template.getValue(),
                                com.google.crypto.tink.shaded.protobuf.m_2.a());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
                    }
                    ChaCha20Poly1305Parameters.Variant variant = ChaCha20Variants.toVariant(template.getOutputPrefixType());
                    return new ChaCha20Poly1305Parameters(variant);
                }
        }
    }

    /**
     * Applies the sRGB-to-linear curve, mirrored for negative inputs through copySign. Magnitudes
     * below 0.04045 are scaled linearly, for example -0.02 gives -0.02 * 0.0774 ≈ -0.00155. Larger
     * magnitudes use the power branch, for example 0.5 gives (0.5 * 0.94787 + 0.05213)^2.4 ≈
     * 0.526^2.4 ≈ 0.214.
     */
    @Override
    public double l(double x) {
        double abs;
        if (x < 0.0) {
            abs = -x;
        } else {
            abs = x;
        }
        return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                : abs * 0.07739938080495357, x);
    }

    /**
     * Only logs the wallet loading error under a fixed tag. Nothing is retried or rethrown.
     */
    @Override
    public void onFailure(Exception e) {
        Logger.e("TicketsSection", e, "error loading user wallet");
    }
}
