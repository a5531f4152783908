/*
 * Packs many unrelated single-method callbacks into one class whose instances carry an int kind.
 * The multi-purpose methods then, convert and h switch on kind to pick a behavior, and the other
 * interface methods ignore it. Static helpers for string building, casts and small factories sit
 * alongside and need no instance.
 */
package app.adapters2;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.z_2;

import app.activations.ActivationManager;
import app.collections3.Converter;
import app.collections3.Predicate;
import app.bridge.ProtocolConverters;
import app.payment.certificate.CertificateStep;
import app.util.Condition;
import app.util.ImageKeyMap;

import com.appsflyer.internal.n_2;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.cytadex.app.AppComponentImpl;
import com.cytadex.app.tod.TodRideRatingDialogFragment;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.fentetix.FenteTixConfirmationInfo;
import com.cytadex.fentetix.purchase.step.filter.FenteTixPurchaseFilter;
import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.WalletEntry;
import com.telmezo.cytadex.protocol.clientimages.MVClientImage;
import com.telmezo.cytadex.protocol.common.MVAccessory;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixConfirmation;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseOption;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;

public final class BooleanAppender implements
        SuccessContinuation,
        Predicate,
        Converter,
        kf.b0_2.a_2,
        FeatureManager.Callback,
        MultiViewUpdateListener.Listener,
        kg.e_2,
        Condition {
    /**
     * Selects the branch in then (10), convert (13, 26, 28) and h (14, 15); any other value takes
     * each method's default branch, so one instance can reach different defaults in different
     * methods.
     */
    public final int kind;

    /**
     * The animated value is cast to Float before unboxing, so the animator must produce floats or
     * a ClassCastException follows.
     */
    @Override public void onAnimationUpdate(ValueAnimator a, View v) { v.setTranslationX((float) a.getAnimatedValue()); }
    /**
     * Does nothing unless e is true and xb.a_2.b(ModelManager.class) returns false. It then
     * submits an n_2 built with 3 to the executor from gb.j_2.c(), drops any Exception from
     * getting the executor or submitting, and hands other Throwables to xb.a_2.a with the class.
     */
    @Override public void onCompleted(boolean e) { if (e) { ModelManager modelManager = ModelManager.a; if (!xb.a_2.b(ModelManager.class)) { try { n_2 task = new n_2(3); com.facebook.internal.d0_2 instance = com.facebook.internal.d0_2.a; try { gb.j_2.c().execute(task); } catch (Exception ignored) { } } catch (Throwable th) { xb.a_2.a(ModelManager.class, th); } } } }

    public static int sum(int v, int v1, int v2, int v3) { return v + v1 + v2 + v3; }
    public static NotificationChannel asNotificationChannel(Object object) { return (NotificationChannel) object; }
    public static android.graphics.ColorSpace.Named displayP3ColorSpace() { return android.graphics.ColorSpace.Named.DISPLAY_P3; }
    public static android.view.textclassifier.TextClassifier asTextClassifier(Object object) { return (android.view.textclassifier.TextClassifier) object; }
    public static zzai buildStatus(int intReason) { zzae builder = new zzae(); builder.zza(intReason); return builder.zzb(); }
    /**
     * zzh.zza receives the exception's name, index and list before the read, while the returned
     * element is chosen by size alone; list.get throws IndexOutOfBoundsException when size is
     * outside the list.
     */
    public static Object getCheckedItem(zzbk exception, int index, List list, int size) { zzh.zza(exception.name(), index, list); return list.get(size); }
    /**
     * These append helpers change the caller's builder and return its whole contents, not just the
     * appended part: with sb holding "x", appendStringAndInt(7, "id=", sb) returns "xid=7".
     */
    public static String appendStringAndInt(int i, String str, StringBuilder sb) { sb.append(str); sb.append(i); return sb.toString(); }
    /**
     * Output order differs from parameter order, so ("b", "a", "c") yields "abc". A null obj
     * throws NullPointerException in the StringBuilder constructor, while a null obj2 or obj1
     * appears as "null".
     */
    public static String concatWithSeparators(Object obj2, String obj, String obj1) { return new StringBuilder(obj).append(obj2).append(obj1).toString(); }
    public static String appendIntAndChar(StringBuilder sb, int i, char c1) { sb.append(i); sb.append(c1); return sb.toString(); }
    public static String appendBoolAndString(StringBuilder sb, boolean b, String str) { sb.append(b); sb.append(str); return sb.toString(); }
    public static xb0.d_2 wrapAsLazy(AppComponentImpl appComponent, int i) { return xb0.b_2.a(new AppComponentImpl.LazyHolder<>(appComponent, i)); }

    public static void writeImageValue(MVClientImage clientImage, ImageKeyMap imageKeyMap, int keyResId) { imageKeyMap.put(keyResId, clientImage.getValue()); }

    public BooleanAppender(int kind) { this.kind = kind; }

    /**
     * Returns tasks that are already complete. Kind 10 reads an ActivationState and gives its
     * items, or an empty list when the state is null; every other kind expects a WalletEntry and
     * gives its result.
     */
    @Override public Task then(Object o) { switch (kind) { case 10: { ActivationManager.ActivationState state = (ActivationManager.ActivationState) o; return Tasks.forResult(state != null ? state.items : Collections.emptyList()); } default: return Tasks.forResult(((WalletEntry) o).result); } }
    /**
     * The cast to Fragment throws ClassCastException for non-fragments, while null passes the cast
     * and tests false.
     */
    @Override public boolean test(Object o) { return (Fragment) o instanceof CertificateStep; }

    @Override public Object d(kg.s_2 componentContainer) { return FirebaseSessionsRegistrar.a(componentContainer); }

    /**
     * Kind 13 maps a purchase option to a FenteTixPurchaseFilter, converting both images and
     * leaving the confirmation null when hasConfirmation() is false. Kind 26 gives the ticket id
     * and 28 converts an accessory. Every other kind renders a payment profile's numeric id in
     * decimal, so 42 becomes "42".
     */
    @Override public Object convert(Object o) { switch (kind) { case 13: { MVFenteTixPurchaseOption mVFenteTixPurchaseOption = (MVFenteTixPurchaseOption) o; String optionId = mVFenteTixPurchaseOption.optionId; Image imageFromProto = ImageConverter.toImageFromProto(mVFenteTixPurchaseOption.icon); String title = mVFenteTixPurchaseOption.title; String subtitle = mVFenteTixPurchaseOption.subtitle; FenteTixConfirmationInfo fenteTixConfirmationInfo = null; if (mVFenteTixPurchaseOption.hasConfirmation()) { MVFenteTixConfirmation mVFenteTixConfirmation = mVFenteTixPurchaseOption.confirmation; fenteTixConfirmationInfo = new FenteTixConfirmationInfo(ImageConverter.toImageFromProto(mVFenteTixConfirmation.image), mVFenteTixConfirmation.title, mVFenteTixConfirmation.text, mVFenteTixConfirmation.positiveText, mVFenteTixConfirmation.negetiveText); } return new FenteTixPurchaseFilter(optionId, imageFromProto, title, subtitle, fenteTixConfirmationInfo); } case 26: return ((Ticket) o).id; case 28: return ProtocolConverters.toAccessory((MVAccessory) o); default: return Integer.toString(((PaymentAccountProfile) o).profile.id.value); } }
    /**
     * getClass() only throws NullPointerException on a null callback; for any other argument the
     * result is false.
     */
    @Override public boolean invoke(Object o) { TodRideRatingDialogFragment.RatingCallback ratingCallback = (TodRideRatingDialogFragment.RatingCallback) o; SparseArray<TodRideRatingDialogFragment.RatingReaction> sparseArray = TodRideRatingDialogFragment.reactions; ratingCallback.getClass(); return false; }

    /**
     * Turns key data into a primitive chosen by kind, and every rejection surfaces as
     * GeneralSecurityException.
     */
    @Override public Object h(z_2 keyData) throws GeneralSecurityException {
        switch (this.kind) {
            case 14: {
                cf.j_2 eaxKey = (cf.j_2) keyData;
                if (!rf.c_2.e.isCompatible()) {
                    throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
                }

                cf.m_2 parameters = eaxKey.a;
                // Only a value of exactly 16 passes; 12, for example, fails with a message naming
                // 12.
                if (parameters.c != 16) {
                    throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + parameters.c);
                }

                return new rf.c_2(((sf.a_2) eaxKey.b.a).b(), parameters.b, eaxKey.c.b());
            }
            case 15: {
                cf.g0_2 envelopeKey = (cf.g0_2) keyData;
                cf.h0_2 parameters = envelopeKey.a;
                String uri = parameters.b;
                cf.c_2 innerParameters = parameters.d;
                jf.c_2 remote = bf.m_2.a(uri).b(uri);
                byte[] defaultBytes = cf.b0_2.d;
                of.d0_2 template;
                try {
                    template = of.d0_2.I(bf.r_2.b(innerParameters), com.google.crypto.tink.shaded.protobuf.m_2.a());
                }
                catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException(e);
                }

                cf.b0_2 envelope = new cf.b0_2(template, remote);
                sf.a_2 prefix = envelopeKey.b;
                return new df.q_2(envelope, prefix.b());
            }
            default: {
                cf.n0_2 cipherKey = (cf.n0_2) keyData;
                TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility = df.v_2.c;
                // The class built depends on whether df.g_2.g currently holds a value: non-null
                // selects df.v_2 and null selects rf.w_2, and both receive the same key bytes and
                // c.b() value.
                return df.g_2.g.get() != null ? new df.v_2(((sf.a_2) cipherKey.b.a).b(), cipherKey.c.b()) : new rf.w_2(((sf.a_2) cipherKey.b.a).b(), cipherKey.c.b());
            }
        }
    }
}
