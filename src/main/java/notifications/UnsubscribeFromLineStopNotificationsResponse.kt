/*
 * Parses the unsubscribe response while adding nothing to ApiResponseParser.
 */
package notifications

import app.bridge.ApiResponseParser

class UnsubscribeFromLineStopNotificationsResponse : ApiResponseParser<UnsubscribeFromLineStopNotificationsRequest, UnsubscribeFromLineStopNotificationsResponse>()
