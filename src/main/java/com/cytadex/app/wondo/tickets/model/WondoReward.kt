package com.cytadex.app.wondo.tickets.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** A reward the user may redeem, as the app server lists them (wondo/rewards), with its options. */
@Parcelize
class WondoReward(
    @JvmField val id: String,
    @JvmField val displayInfo: WondoRewardDisplayInfo,
    @JvmField val options: List<String>,
) : Parcelable {

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): WondoReward {
            val options = json.getJSONArray("options")
            return WondoReward(
                json.getString("id"),
                WondoRewardDisplayInfo(json.optString("title"), json.optString("subtitle"), json.optString("termsUrl")),
                List(options.length()) { options.getString(it) },
            )
        }
    }
}
