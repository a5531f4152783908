package com.cytadex.app.wondo.tickets.model

import org.json.JSONObject

/** An offer the app server lists (wondo/offers), for the application its info names. */
class WondoOffer(@JvmField val id: String, @JvmField val title: String?, @JvmField val applicationInfo: ApplicationInfo) {

    class ApplicationInfo(val applicationId: String?)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = WondoOffer(
            json.getString("id"), json.optString("title"),
            ApplicationInfo(json.optString("applicationId").ifEmpty { null }),
        )
    }
}
