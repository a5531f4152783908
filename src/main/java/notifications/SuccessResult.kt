package notifications

import com.cytadex.app.actions.notifications.TripNotification

/**
 * Represents a successful call to [TripNotificationRequest].
 *
 * @param [tripNotification] The [TripNotification].
 * @param [toastMessage] A toast message to display.
 */
internal data class SuccessResult(val tripNotification: TripNotification, val toastMessage: String?)
