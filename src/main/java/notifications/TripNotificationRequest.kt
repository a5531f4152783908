/*
 * Builds the secured subscribe request from a payload and names TripActivationResult as the class
 * that parses the response.
 */
package notifications

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsRequest

class TripNotificationRequest(context: RequestContext, val payload: TripNotificationPayload) :
    ServerRequest<TripNotificationRequest, TripActivationResult, MVSubscribeToLineStopUserNotificationsRequest>(
        context,
        R.string.server_path_app_server_secured_url,
        R.string.api_path_subscribe_to_notifications,
        true,
        TripActivationResult::class.java
    ) {
    init {
        // The protocol constructor takes the line id before the stop id, the reverse of the
        // payload's order.
        val request = MVSubscribeToLineStopUserNotificationsRequest(
            payload.lineId.id,
            payload.stopId.id,
            payload.force
        )
        val fromTime: Long? = payload.fromTime
        // A null, zero or negative fromTime leaves the field unset and unmarked. Example: 0 is
        // skipped, while 1700 is assigned and marked as set.
        if (fromTime != null && fromTime > 0L) {
            request.fromTime = fromTime
            request.markFromTimeSet()
        }
        this.protocolRequest = request
    }
}
