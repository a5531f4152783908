/*
 * Keeps one shared set of bridge credentials and a list of transformed events for the whole
 * process. configure must run before credentials or getTransformedEvents is used, because both
 * lateinit fields are first set there.
 */
package com.facebook.appevents.cloudbridge

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

object CloudBridgeManager {
  lateinit var credentials: CloudBridgeCredentials
  private lateinit var transformedEvents: MutableList<MutableMap<String, Any>>

  val successCodes = hashSetOf(200, 202)

  val retryCodes = hashSetOf(503, 504, 429)

  var retryCount = 0

  data class CloudBridgeCredentials(
      val datasetID: String,
      val cloudBridgeURL: String,
      val accessKey: String,
  )

  fun getTransformedEvents() = transformedEvents

  fun configure(datasetID: String, url: String, accessKey: String) {
    // The access key is logged masked as *** instead of its real value.
    Logger.log(
        LoggingBehavior.APP_EVENTS,
        "CAPITransformerWebRequests",
        " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
        datasetID,
        url,
        "***")
    credentials = CloudBridgeCredentials(datasetID, url, accessKey)
    // Each configure call starts a fresh, empty event list.
    transformedEvents = mutableListOf()
  }
}
