/*
 * Persists one AdFreeReward in SharedPreferences under two keys derived from the "ad_free" base
 * key, one for the timestamp and one for the type. Reading rebuilds the reward from both keys, and
 * writing and removing each touch both.
 */
package app.ads.adfree

import android.content.SharedPreferences
import app.prefs.PackageSectionTypes.PackageSectionKey
import app.prefs.PackageSectionTypes.StringKey
import app.prefs.ObjectPreference as PreferenceStore
import app.prefs.ObjectPreference.childKey as prefixedKey

/**
 * Ad free ad preferences
 */
public class AdFreeRewardPreferences : PreferenceStore<AdFreeReward>(
    "ad_free",
    null
) {

    public val rewardedTime = PackageSectionKey(
        prefixedKey(key, "rewardedTime"),
        0L
    )

    public val type = StringKey(
        prefixedKey(key, "type"),
        ""
    )

    override fun readFromPreferences(prefs: SharedPreferences): AdFreeReward {
        // The !! throws NullPointerException if type.read returns null.
        return AdFreeReward(rewardedTime.get(prefs), type.read(prefs)!!)
    }

    override fun removeFromPreferences(editor: SharedPreferences.Editor) {
        rewardedTime.remove(editor)
        editor.remove(type.key)
    }

    override fun writeToPreferences(editor: SharedPreferences.Editor, value: AdFreeReward) {
        // Writes through the raw key strings, which must stay the same keys that
        // readFromPreferences reads back.
        editor.putLong(rewardedTime.key, value.timestamp)
        editor.putString(type.key, value.type)
    }
}
