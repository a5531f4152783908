/*
 * Bundles unrelated callbacks behind one class that implements several listener, converter and
 * parser interfaces, and the kind value fixed at construction decides what convert and invoke do.
 * detect, parse, then, onSuccess and onFailure ignore kind and behave the same for every instance.
 * Callers must pass an argument of the type the chosen branch casts to, or a ClassCastException
 * results. The static helpers at the end keep no state and do not read kind.
 */
package app.graphics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;
import android.view.autofill.AutofillId;

import app.bridge.ProtocolConverters;
import app.collections3.CallStackObserverImpl;
import app.collections3.Converter;
import app.collections3.ConverterUtils;
import app.home.clicks.PaymentAccountManager;
import app.push.PushMessageMapper;
import app.text.selection.TripPlanOptionsUiState;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.app.promotion.model.Promotion;
import com.cytadex.auth.DeviceAuthManager;
import com.cytadex.commons.utils.AppDeepLink;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.UriImage;
import com.cytadex.metro.selection.Country;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodsDialogFragment;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.telmezo.cytadex.protocol.common.MVPromotion;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOption;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.users.MVCountry;
import com.telmezo.cytadex.protocol.users.MVNotificationPayload;

import common.MotionState;

import files.FileContents;

import fragments.SwitchDeviceResultCallback;

import logging.Logger2;

import fentetix.FenteTixCancelRideResponse;

import nearby.LocationDialogFragment;

import parsing.ResultHandlers;

import reporting.CrashReporter;
import reporting.ViewInflater;

import storage.ClassCallbackFactory;

import ticketing.requests.CartInfoConverter;

import versioning.DeviceFeatures;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.i_2;

public final class StringFormatter implements Continuation, Converter, MotionState, CallStackObserverImpl,
        DeviceFeatures.FormFactorDetector, OnSuccessListener, ResultHandlers.ErrorHandler, OnFailureListener {
    /**
     * Selects which behaviour the shared callback methods perform.
     */
    public final int kind;

    @Override
    public String detect(Context context) {
        ApplicationInfo applicationInfo;
        applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        byte[] contents = null;
        String filename = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
            case "contents":
                String encoded;
                encoded = reader.nextString();
                // The contents string is Base64-decoded into raw bytes; a malformed string makes
                // Base64.decode throw IllegalArgumentException.
                contents = Base64.decode(encoded, 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                break;
            case "filename":
                filename = reader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();
        FileContents ret;
        if (filename == null || contents == null) {
            StringBuilder missing = new StringBuilder();
            if (filename == null) {
                missing.append(" filename");
            }

            if (contents == null) {
                missing.append(" contents");
            }

            throw new IllegalStateException(ViewInflater.concat("Missing required properties:", missing));
        } else {
            ret = new FileContents(filename, contents);
            return ret;
        }
    }

    @Override
    public final Object convert(Object value) {
        // Maps a protocol or model value according to kind. Kinds 19, 7, 8, 6, 3 and 15 have their
        // own branches, and every other kind falls to the agency-capabilities branch, where a
        // value of another type fails the cast.
        ServerId serverId;
        List list;
        switch (this.kind) {
            case 19:
                return CartInfoConverter.convertActivationOption((MVTicketActivationOption) value);
            case 7:
                serverId = (ServerId) value;
                // Example: a ServerId whose id is 42 becomes "42"; kind 8 does the same with a
                // PaymentProfile's server id.
                return Integer.toString(serverId.id);
            case 8:
                PaymentProfile profile = (PaymentProfile) value;
                return Integer.toString(profile.serverId.id);
            case 6:
                MVPromotion mvPromotion = (MVPromotion) value;
                UriImage uriImage = new UriImage(Uri.parse(mvPromotion.iconUrl), new String[0]);
                String title = mvPromotion.title;
                String subtitle = mvPromotion.subtitle;
                String actionText = mvPromotion.actionText;
                AppDeepLink appDeepLink = null;
                AppDeepLink deepLink;
                // The deep link is converted only when the protocol object has one set; otherwise
                // the Promotion gets a null link. The icon URL is parsed into a UriImage with an
                // empty string array.
                if (mvPromotion.isSetActionDeepLink()) {
                    deepLink = ProtocolConverters.toAppDeepLink(mvPromotion.actionDeepLink);
                } else {
                    deepLink = appDeepLink;
                }
                return new Promotion(uriImage, title, subtitle, actionText, deepLink);
            case 3:
                MVNotificationPayload mvPayload = (MVNotificationPayload) value;
                HashMap<String, String> notification = new HashMap<>();
                // The payload is first flattened into a string map, and the message type is then
                // read back from that same map, so copyToMap has to run before readType.
                PushMessageMapper.copyToMap(mvPayload, notification);
                return PushMessageMapper.buildMessage(notification, PushMessageMapper.readType(notification));
            case 15:
                MVCountry mvCountry = (MVCountry) value;
                ServerId countryId = new ServerId(mvCountry.id);
                String name = mvCountry.name;
                Image flag = ImageConverter.toImage(mvCountry.flag);
                List metroAreas = ConverterUtils.mapToList(mvCountry.metroAreas, null, new com.google.gson.internal.c_2(12));
                // When keywords are unset, an immutable empty list is used in place of the
                // protocol field.
                if (mvCountry.isSetKeywords()) {
                    list = mvCountry.keywords;
                } else {
                    list = Collections.EMPTY_LIST;
                }
                return new Country(countryId, name, flag, metroAreas, list);
            default:
                MVTicketingAgencyCapabilities capabilities;
                capabilities = (MVTicketingAgencyCapabilities) value;
                return CartInfoConverter.convertAgencyCapabilities(capabilities);
        }
    }

    @Override
    public final boolean invoke(Object args) {
        // Runs a kind-specific action on args. Kind 5 calls W on the callback's parent fragment
        // manager and returns true; kind 12 and every other kind call notifyChanged on the cast
        // object and return false.
        switch (this.kind) {
            case 5:
                SwitchDeviceResultCallback dialogFragment = (SwitchDeviceResultCallback) args;
                dialogFragment.getParentFragmentManager().W();
                return true;
            case 12:
                PaymentMethodsDialogFragment.PaymentMethodResult fragmentActivity = (PaymentMethodsDialogFragment.PaymentMethodResult) args;
                fragmentActivity.notifyChanged();
                return false;
            default:
                LocationDialogFragment.Callback callback = (LocationDialogFragment.Callback) args;
                callback.notifyChanged();
                return false;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        FenteTixCancelRideResponse response;
        // Any result type other than FenteTixCancelRideResponse throws ClassCastException
        // here, before the refresh runs.
        response = (FenteTixCancelRideResponse) result;
        // The response is not read beyond the cast; a successful result only triggers a refresh on
        // the shared PaymentAccountManager instance.
        PaymentAccountManager.getInstance().refresh();
    }

    @Override
    public void onFailure(Exception exception) {
        // The same message goes to the log under the DeviceAuthManager tag and also to the crash
        // reporter, wrapped with its cause in an AuthException; nothing is rethrown.
        Logger2.d("DeviceAuthManager", exception, "Unable to retrieve auth token.");
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.report(new DeviceAuthManager.AuthException("Unable to retrieve auth token.", exception));
    }

    public StringFormatter(int kind) {
        this.kind = kind;
    }

    /**
     * Deletes the file of a successful task result.
     *
     * @return whether the task succeeded
     */
    @Override
    public final Object then(Task task) {
        boolean success;
        // On success the result is cast to ClassCallbackFactory and its file is deleted, and true
        // is returned even when delete reports failure. On failure the method returns false
        // without rethrowing the task's exception. The boolean is returned boxed as the
        // continuation's result.
        if (task.isSuccessful()) {
            ClassCallbackFactory msg = (ClassCallbackFactory) task.getResult();
            File file = msg.getFile();
            if (file.delete()) {
                file.getPath();
            } else {
                file.getPath();
            }
            success = true;
        } else {
            task.getException();
            success = false;
        }
        return success;
    }

    /**
     * owner is accepted but not stored, so this constructor behaves like the one-argument one with
     * the same kind.
     */
    public StringFormatter(Object owner, int kind) {
        this.kind = kind;
    }

    public static AutofillId asAutofillId(Object o) {
        // Unchecked cast: null passes through, and any object that is not an AutofillId throws
        // ClassCastException.
        return (AutofillId) o;
    }

    public static int addToListAndSum(int value, int first, int second, List list) {
        // The list insertion and the returned sum are independent: value 3, first 4 and second 5
        // add 3 to the list and return 9; the sum wraps on int overflow.
        list.add(Integer.valueOf(value));
        return first + second;
    }

    public static int hashCombine(int base, int multiplier, TripPlanOptionsUiState state) {
        // Example: base 1, a state hash of 2 and multiplier 31 give (1 + 2) * 31 = 93; a null
        // state throws NullPointerException.
        int hash = state.hashCode();
        return (base + hash) * multiplier;
    }

    public static CameraCharacteristics.Key getScalerUseCasesKey() {
        return CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
    }

    public static String concat3(String first, String second, String third) {
        // Example: "a", "b" and "c" give "abc". A null second or third argument is appended as the
        // text "null", while a null first argument makes the StringBuilder constructor throw.
        StringBuilder builder = new StringBuilder(first);
        builder = builder.append(second);
        return builder.append(third).toString();
    }

    public static void writeLong(i_2 protocol, long value) throws TException {
        // Passes the value to C and then calls y, z and L in that order; any TException from these
        // calls reaches the caller.
        protocol.C(value);
        protocol.y();
        protocol.z();
        protocol.L();
    }
}
