/*
 * Lets a user into a premium feature for a limited number of free tries, or sends them to the
 * subscription screen. requestAccess decides whether the freemium popup is shown first.
 * performAction then spends one try while any remain: it bumps the stored usage count, shows a
 * toast with the tries left, records an analytics event and runs the caller's continuation. With
 * no tries left, it launches the subscription intent instead.
 */
package subscription.freemium

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.freemium.FreemiumLimits.getMaxTries
import com.cytadex.app.feature.freemium.FreemiumLimits.getRemainingTries
import com.cytadex.app.feature.freemium.FreemiumLimits.getUsedTries
import com.cytadex.app.feature.freemium.FreemiumLimits.rulesByPackageType
import com.cytadex.app.feature.freemium.FreemiumPopupFragment
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import config.AppConfiguration
import com.cytadex.extension.addEventToContext
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import app.util.ActivityLauncher
import subscription.SubscriptionManager.factory as SubscriptionManagerFactory

class FreemiumSubscriptionAction(
  private val conf: AppConfiguration,
  private val subscriptionPackageType: SubscriptionPackageType,
  private val source: String?
) : SubscriptionEntryAction {

  fun performAction(context: Context, function: () -> Unit) {
    // Remaining tries are checked before the usage count is incremented.
    if (getRemainingTries(context, conf, subscriptionPackageType) > 0) {
      // If the package type has no rule, nothing is counted, yet the toast, the event and the
      // continuation still run.
      rulesByPackageType[subscriptionPackageType]?.let { rule ->
        context.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE).apply {
          val key = rule.key
          // Read-modify-write on the rule's key, for example 1 becomes 2; apply() writes
          // asynchronously.
          edit().putInt(key, getInt(key, 0) + 1).apply()
        }
      }
      // Read again after the increment so the toast counts the try just used, for example max 3
      // and used 2 gives remaining 1.
      val remainingTries = getRemainingTries(context, conf, subscriptionPackageType)
      // Zero uses a dedicated string; other counts use the plural resource, with the count as both
      // quantity and format argument.
      val message = if (remainingTries == 0) context.getString(R.string.free_trial_no_times_toast)
      else context.resources.getQuantityString(R.plurals.freemium_toast_message, remainingTries, remainingTries)
      Toast.makeText(context, message, Toast.LENGTH_LONG).show()
      context.addEventToContext(
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
          .putNullableString(
            AnalyticsAttributeKey.TYPE,
            when (subscriptionPackageType) {
              SubscriptionPackageType.TRIP_ON_MAP -> "trip_on_map_free_try_clicked"
              SubscriptionPackageType.VEHICLE_ON_MAP -> "live_location_free_try_clicked"
              SubscriptionPackageType.COMPARE_ON_MAP -> "compare_on_map_free_try_clicked"
              SubscriptionPackageType.TRIP_NOTIFICATIONS -> "trip_notifications_free_try_clicked"
              else -> null
            }
          )
          .putInt(AnalyticsAttributeKey.MAX, getMaxTries(conf, subscriptionPackageType))
          .putInt(AnalyticsAttributeKey.COUNT, getRemainingTries(context, conf, subscriptionPackageType))
          .build()
      )
      function()
    } else {
      // If no intent is created, nothing happens and the continuation does not run.
      SubscriptionManagerFactory.createIntent(context, source = source, packageType = subscriptionPackageType)?.let { ActivityLauncher.launch(context, it) }
    }
  }

  fun requestAccess(
    activity: FragmentActivity,
    allowedContinuation: () -> Unit
  ) {
    val maxTries = getMaxTries(conf, subscriptionPackageType)
    val usedTries = getUsedTries(activity, subscriptionPackageType)
    // With maxTries 3, a user with 1 or 2 used tries goes straight in; one with 0 or 3 or more
    // sees the popup. If maxTries is 1 or less the range is empty, so the popup always shows.
    if (usedTries in 1 until maxTries) { // skip freemium dialog
      performAction(activity, allowedContinuation)
    } else {
      // The listener is registered before the popup is shown and is bound to the activity's
      // lifecycle; a click still goes through performAction, which opens the subscription screen
      // when no tries remain.
      activity.supportFragmentManager.setFragmentResultListener("freemium_button_clicked", activity) { _, _ -> performAction(activity, allowedContinuation) }
      // The popup receives only the package type.
      FreemiumPopupFragment().apply { arguments = Bundle(1).apply { putParcelable("packageType", subscriptionPackageType) } }.show(activity.supportFragmentManager, "freemium_dialog_fragment")
    }
  }
}
