/*
 * Builds a server request asking the push payload service for one payload, identified by the
 * numeric id carried in a GCM payload. The request also carries the caller's locale in protocol
 * form. The response is bound to CarpoolCompany.
 */
package app.push;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.core.StringIds;

import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.request.RequestContext;
import com.cytadex.user.LocaleInfo;
import com.telmezo.cytadex.protocol.users.MVPushNotificationPayloadRequest;

import java.util.Locale;

public final class PushNotificationPayloadRequest extends ServerRequest<PushNotificationPayloadRequest, CarpoolCompany, MVPushNotificationPayloadRequest> {

    public PushNotificationPayloadRequest(@NonNull RequestContext requestContext,
                                          @NonNull GcmPayload gcmPayload,
                                          @NonNull Locale locale) {
        super(requestContext, StringIds.server_path_app_server_url, StringIds.api_path_push_payload_service, true, CarpoolCompany.class);
        payloadId = gcmPayload.gcmId;
        // Integer.parseInt throws NumberFormatException when gcmId is not a decimal integer.
        // payloadId is already assigned by then.
        int pushPayloadId = Integer.parseInt(payloadId);
        MVPushNotificationPayloadRequest request = new MVPushNotificationPayloadRequest(pushPayloadId);
        // A null locale sends no locale rather than failing.
        request.locale = locale == null ? null : ProtocolConverters.toProtocolLocale(new LocaleInfo(locale));
        protocolRequest = request;
    }

    public final String payloadId;
}
