/*
 * Shows the subscription-package popup for one package type, passing the package type and an
 * optional source to the dialog.
 */
package subscription.freemium

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType

class CytadexPlusPackageAction internal constructor(
  private val packageType: SubscriptionPackageType,
  private val source: String?
) : SubscriptionEntryAction {

  /**
   * The dialog is created by class name through the fragment factory, so that class must exist and
   * extend DialogFragment, or the cast fails.
   */
  fun showPackagePopup(activity: FragmentActivity) {
    (activity.supportFragmentManager.fragmentFactory
      .instantiate(
        activity.classLoader,
        "com.cytadex.app.plus.popup.CytadexPlusPackagePopupFragment"
      ) as DialogFragment).apply {
        // Capacity 2 matches the two arguments; a null source is stored as a null string.
        arguments = Bundle(2).apply {
          putParcelable("packageType", packageType)
          putString("source", source)
        }
      }
      .show(activity.supportFragmentManager, "cytadex_plus_package_dialog")
  }
}
