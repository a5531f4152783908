package app.ads.adfree

import android.content.SharedPreferences
import app.prefs.PackageSectionTypes.PackageSectionKey
import app.prefs.PackageSectionTypes.StringKey
import app.prefs.PreferenceStore

/**
 * Ad free ad preferences
 */
public class AdFreeRewardPreferences : PreferenceStore<AdFreeReward>(
    "ad_free",
    null
) {

    /**
     * Defaults to 0 when no reward time is stored.
     */
    public val rewardedTime = PackageSectionKey(
        prefixedKey(prefix, "rewardedTime"),
        0L
    )

    public val type = StringKey(
        prefixedKey(prefix, "type"),
        ""
    )

    override fun read(prefs: SharedPreferences): AdFreeReward {
        // The key's default is an empty string, so a missing type reads as empty rather than null.
        return AdFreeReward(rewardedTime.get(prefs), type.get(prefs)!!)
    }

    override fun clear(editor: SharedPreferences.Editor) {
        rewardedTime.remove(editor)
        editor.remove(type.key)
    }

    /**
     * The timestamp goes under the same key that rewardedTime reads.
     */
    override fun write(editor: SharedPreferences.Editor, value: AdFreeReward) {
        editor.putLong(rewardedTime.key, value.timestamp)
        type.set(editor, value.type)
    }
}
