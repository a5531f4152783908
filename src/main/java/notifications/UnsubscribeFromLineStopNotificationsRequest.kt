package notifications

import app.bridge.ServerRequest
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.notifications.MVUnsubscribeFromLineStopUserNotificationsRequest

/**
 * A request for unsubscribing from a stop of a certain line notification.
 *
 * @param requestContext A [RequestContext] object.
 * @param lineId The id of the line to unsubscribe from.
 * @param stopId The id of the stop to unsubscribe from.
 */
class UnsubscribeFromLineStopNotificationsRequest(requestContext: RequestContext, lineId: ServerId, stopId: ServerId) :
    ServerRequest<UnsubscribeFromLineStopNotificationsRequest, UnsubscribeFromLineStopNotificationsResponse, MVUnsubscribeFromLineStopUserNotificationsRequest>(
        requestContext, R.string.server_path_app_server_secured_url, R.string.api_path_unsubscribe_to_notifications,
        true,
        UnsubscribeFromLineStopNotificationsResponse::class.java
    ) {
    init {
        // Only the raw ids are sent, line id before stop id, the same order as the subscribe
        // request. The reply goes to UnsubscribeFromLineStopNotificationsResponse, which carries
        // no fields.
        this.protocolRequest = MVUnsubscribeFromLineStopUserNotificationsRequest(lineId.id, stopId.id)
    }
}
