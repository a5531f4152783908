/*
 * Holds an application-bound purchase tracker with a last-purchase preference key whose default is
 * -1L. The companion's shared Factory builds trackers from an application through InitOnceHolder.
 */
package app.purchase

import app.prefs.PackageSectionTypes.PackageSectionKey
import app.util.InitOnceHolder
import com.cytadex.CytadexApplication

class PurchaseTracker
constructor(val application: CytadexApplication<*, *, *>) {

    val lastPurchasePref = PackageSectionKey("last_purchase_pref", -1L)

    class Factory : InitOnceHolder<CytadexApplication<*, *, *>, PurchaseTracker>() {

        override fun create(arg: CytadexApplication<*, *, *>) = PurchaseTracker(arg)
    }

    companion object {

        @JvmField
        val factory = Factory()
    }
}
