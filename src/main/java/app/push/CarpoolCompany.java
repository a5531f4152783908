package app.push;

import app.bridge.AbstractThriftHandler;

import com.telmezo.cytadex.protocol.users.MVNotificationPayload;

/**
 * The answer of a {@link PushNotificationPayloadRequest}: the push notification's payload as the
 * app's server keeps it (getResult).
 */
public final class CarpoolCompany extends AbstractThriftHandler<PushNotificationPayloadRequest, CarpoolCompany, MVNotificationPayload> {

    public CarpoolCompany() {
        super(MVNotificationPayload.class);
    }
}
