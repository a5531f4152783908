package com.cytadex.app.wondo.tickets.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** One of the user's Wondo codes, as the app server lists them (wondo/codes). */
@Parcelize
class WondoCode(
    @JvmField val code: String,
    @JvmField val expired: Boolean,
    @JvmField val valid: Boolean,
    @JvmField val details: Details,
) : Parcelable {

    /** What the details screen shows of a code; the copy hint is formatted with its arguments. */
    @Parcelize
    class Details(
        @JvmField val title: String?,
        @JvmField val description: String?,
        @JvmField val availabilityDescription: String?,
        @JvmField val copyDescriptionArguments: Array<String>,
        @JvmField val termsUrl: String,
    ) : Parcelable

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): WondoCode {
            val details = json.getJSONObject("details")
            val arguments = details.optJSONArray("copyDescriptionArguments")
            return WondoCode(
                json.getString("code"), json.optBoolean("expired"), json.optBoolean("valid"),
                Details(
                    details.optString("title"), details.optString("description"),
                    details.optString("availabilityDescription"),
                    Array(arguments?.length() ?: 0) { arguments!!.getString(it) },
                    details.optString("termsUrl"),
                ),
            )
        }
    }
}
