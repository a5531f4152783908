package app.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.braze.BrazeManager;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;
import com.telmezo.cytadex.protocol.users.MVAppId;
import com.telmezo.cytadex.protocol.users.MVUpdatePushToken;

import logging.Logger2;

import org.apache.thrift.TBase;

import java.util.Collections;

import kinesis.KinesisRequest;

import userupload.LoggerHolder;

import app.util.Preconditions2;

public final class GcmTokenManager {

    /**
     * Send the registration token to the server so it will send push messages to this device
     *
     * @param context  Application context
     * @param regToken The new token
     */
    public static void sendRegistrationToken(@NonNull Context context, @NonNull final String regToken) {
        String lastSentToken = TaxiConfigManager.getLastSentToken(context);
        // The token is sent only when it differs from the last saved one and a LoggerHolder
        // instance exists, so repeated calls with the same token do not resend.
        if (!regToken.equals(lastSentToken) && LoggerHolder.getInstanceOrNull(context) != null) {
            SendTokenTask task = new SendTokenTask(context, regToken);
            AppLocator.get(context, CytadexApplication.class).kinesisRecorderHolder.flush(Collections.singletonList(task), true);
            // The pending flag is cleared and the token saved right after queuing, before any
            // server reply, so a failed send is not retried by the equality check.
            TaxiConfigManager.setPendingSync(context, false);
            TaxiConfigManager.saveLastSentToken(context, regToken);
            Logger2.log("GcmTokenManager", "Sent GCM registration token to the server");
        }
        // Braze receives the token on every call, even when the server send is skipped.
        BrazeManager.getInstance().updatePushToken(regToken);
    }

    /**
     * Context task which builds the message carrying the registration token to the server
     */
    public static final class SendTokenTask extends KinesisRequest {

        @NonNull
        public final String regToken;

        /**
         * @param context  Application context
         * @param regToken The token string (not null)
         */
        public SendTokenTask(@NonNull Context context, @NonNull String regToken) {
            super(context);
            // Rejects a null token here, so a missing token fails when the task is built rather
            // than later.
            Preconditions2.checkNotNull(regToken, "regToken");
            this.regToken = regToken;
        }

        @Override
        public final TBase createMessage() {
            CytadexApplication application = AppLocator.get(context, CytadexApplication.class);
            // The app id comes from the allowed mask looked up by value.
            return MVServerMessage.t(new MVUpdatePushToken(regToken, MVAppId.findByValue(application.appConfig.allowedMask)));
        }
    }
}
