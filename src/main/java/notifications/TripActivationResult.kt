/*
 * Handles the subscribe-to-notifications union response, with the originating request passed in as
 * the protocol context. onResponseParsed picks the branch and stores its outcome in result. The
 * replace-consent branch copies the already-registered stop and line ids into ServerIds. The
 * success branch builds a notification from the request payload's stop and line plus the server's
 * activation and expiration times.
 */
package notifications

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.commons.request.BadResponseException
import com.cytadex.network.model.ServerId
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotifications
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsReplaceConsent
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsResponse

/**
 * Turns the union response into result. It becomes a ReplaceConsentResult when a conflicting
 * notification exists, otherwise a SuccessResult.
 */
class TripActivationResult : AbstractThriftHandler<TripNotificationRequest, TripActivationResult, MVSubscribeToLineStopUserNotificationsResponse>(
    MVSubscribeToLineStopUserNotificationsResponse::class.java
) {
    /**
     * Stays null until onResponseParsed completes. After that it holds either a
     * ReplaceConsentResult or a SuccessResult, so readers must check its type.
     */
    var result: Any? = null

    public override fun onResponseParsed(
        protocolContext: TripNotificationRequest,
        response: MVSubscribeToLineStopUserNotificationsResponse
    ) {
        val request: TripNotificationRequest = protocolContext
        val result: Any
        if (response.isSetReplaceConsent()) {
            // The isSet check and getSetField are compared before the cast. A mismatch throws
            // instead of casting a value of the wrong union member.
            if (response.getSetField() != MVSubscribeToLineStopUserNotificationsResponse._Fields.REPLACE_CONSENT) {
                throw RuntimeException("Cannot get field 'replaceConsent' because union is currently set to " + response.getSetField().getFieldName())
            }

            val conflictReplaceConsent: MVSubscribeToLineStopUserNotificationsReplaceConsent = response.getFieldValue() as MVSubscribeToLineStopUserNotificationsReplaceConsent
            result = ReplaceConsentResult(
                ServerId(
                    conflictReplaceConsent.registeredStopId
                ), ServerId(conflictReplaceConsent.registeredLineId)
            )
        } else {
            // When neither replace-consent nor success is set, a BadResponseException is thrown
            // and result keeps whatever it held before.
            if (!response.isSetSuccess()) {
                throw BadResponseException("Notifications response is not Success or ReplaceConsent!")
            } else {
                // The stop and line ids for the notification come from the request payload, not
                // from the response.
                val payload: TripNotificationPayload = request.payload

                if (response.getSetField() != MVSubscribeToLineStopUserNotificationsResponse._Fields.SUCCESS) {
                    throw RuntimeException("Cannot get field 'success' because union is currently set to " + response.getSetField().getFieldName())
                }
                val successResult: MVSubscribeToLineStopUserNotifications = response.getFieldValue() as MVSubscribeToLineStopUserNotifications

                val activationTime: Long = successResult.activationTime
                val expirationTime: Long = successResult.expirationTime
                val toastMessage: String?
                if (successResult.isSetToastMessage()) {
                    toastMessage = successResult.toastMessage
                } else {
                    toastMessage = null
                }
                // The payload's fromTime and force are not carried into the notification.
                val notification = TripNotification(payload.stopId, payload.lineId, activationTime, expirationTime)
                result = SuccessResult(notification, toastMessage)
            }
        }
        // The field is assigned only after a branch finishes, so any throw above leaves it
        // untouched.
        this.result = result
    }
}
