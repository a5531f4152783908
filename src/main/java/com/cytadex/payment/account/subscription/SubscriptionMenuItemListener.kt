/*
 * Routes a menu item click to one of two behaviours, chosen by which public constructor built the
 * listener. Each constructor fixes a type tag, and the click handler relies on that tag to cast
 * the stored activity, item and extra back to their real types. A subscription click logs an
 * analytics event and shows a cancel-confirmation dialog. A search location click logs a button
 * event and opens the favourite-location editor for home, work or a custom location.
 */
package com.cytadex.payment.account.subscription

import android.view.MenuItem
import app.analytics3.AnalyticsEvent
import app.clicks3.SearchLocationItem2
import dialog.AlertDialogFactory
import app.favorites.search.FavoritesSearchProvider
import app.resources.Drawable2
import app.resources.StringIds
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription
import com.cytadex.payment.account.subscription.model.SubscriptionSecondaryAction
import com.cytadex.search.SearchLocationActivity
import com.cytadex.search.SearchSession

/**
 * The primary constructor is private so the type tag always matches the classes of activity, item
 * and extra; a mismatch would make the casts in onMenuItemClick throw ClassCastException.
 */
class SubscriptionMenuItemListener private constructor(private val type: MenuItemListenerType, private val activity: CytadexActivity, private val item: Any, private val extra: Any): MenuItem.OnMenuItemClickListener {

    /**
     * Builds a SUBSCRIPTION listener; extra is the secondary action picked for this subscription.
     */
    constructor(activity: AccountMySubscriptionActivity, item: PaymentAccountSubscription, extra: SubscriptionSecondaryAction) : this(MenuItemListenerType.SUBSCRIPTION, activity, item, extra)

    /**
     * Menu item click listener of type [MenuItemListenerType.SEARCH_LOCATION].
     *
     * @param activity The user activity.
     * @param extra The [SearchSession] of the search location.
     */
    constructor(callback: AppSearchLocationCallback, activity: SearchLocationActivity, item: SearchLocationItem2, extra: SearchSession) : this(MenuItemListenerType.SEARCH_LOCATION, activity, item, extra)

    /**
     * Returns true on every path, so the menu treats each click as consumed, even when a branch
     * ends up doing nothing.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (type) {
            MenuItemListenerType.SUBSCRIPTION -> {
                // These bare casts smart-cast the properties for the rest of the branch; the
                // SUBSCRIPTION constructor guarantees they succeed.
                activity as AccountMySubscriptionActivity
                item as PaymentAccountSubscription
                extra as SubscriptionSecondaryAction
                // Only CANCEL_SUBSCRIPTION has an action; any other secondary action leaves the
                // click without effect.
                when (extra) {
                    SubscriptionSecondaryAction.CANCEL_SUBSCRIPTION -> {
                        // Send analytics event.
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                            // Records that the confirmation dialog was shown, keyed by the
                            // subscription id, before the dialog itself is built.
                            addAttribute(AnalyticsAttributeKey.TYPE, "cancel_subscription_dialog")
                            addAttribute(AnalyticsAttributeKey.ID, item.id)
                        }.build().let(activity::submitEvent)
                        // The dialog tag and the subscription id put into its arguments under
                        // subscription_identifier_tag stay with the dialog, so the id remains
                        // available once it is shown.
                        AlertDialogFactory.Builder(activity).apply {
                            setTag("cancel_subscription_dialog_tag")
                            setImage(Drawable2.img_spot_delete, false)
                            setTitle(StringIds.payment_subscription_cancel_title)
                            setMessage(StringIds.payment_subscription_cancel_refund_message)
                            setPositiveButton(StringIds.payment_subscription_cancel_yes_button)
                            setNegativeButton(StringIds.payment_subscription_cancel_no_button)
                            args.apply {
                                putString("subscription_identifier_tag", item.id)
                            }
                            activity.showAlertDialog(build())
                        }
                    }
                }
                return true
            }
            MenuItemListenerType.SEARCH_LOCATION -> {
                activity as SearchLocationActivity
                item as SearchLocationItem2
                extra as SearchSession
                // The two fixed ids for home and work open their own editors with request code
                // 1789; any other id is treated as a custom favourite location.
                when (item.id) {
                    "home_identifier" -> {
                        activity.submitEvent(
                                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                    addAttribute(AnalyticsAttributeKey.TYPE, "edit_home_clicked")
                                    addAttribute(AnalyticsAttributeKey.IS_LOCATION_SET, true)
                                }.build()
                        )
                        activity.startActivityForResult(FavoriteLocationEditorActivity.getEditHomeIntent(activity), 1789)
                    }
                    "work_identifier" -> {
                        activity.submitEvent(
                                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                    addAttribute(AnalyticsAttributeKey.TYPE, "edit_work_clicked")
                                    addAttribute(AnalyticsAttributeKey.IS_LOCATION_SET, true)
                                }.build()
                        )
                        activity.startActivityForResult(FavoriteLocationEditorActivity.getEditWorkIntent(activity), 1789)
                    }
                    else -> {
                        // A custom location is looked up through the session's favorite_locations
                        // provider; if that provider is absent, of another type, or has no
                        // location for this id, nothing is logged or launched.
                        val source = extra.providers["favorite_locations"]
                        if (source is FavoritesSearchProvider) {
                            val location = source.locationsById.get(item.id)
                            if (location != null) {
                                activity.submitEvent(
                                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                            addAttribute(AnalyticsAttributeKey.TYPE, "edit_custom_clicked")
                                        }.build()
                                )
                                // Custom edits use request code 1786, distinct from the 1789 used
                                // for home and work, so the activity's result handling can tell
                                // them apart.
                                activity.startActivityForResult(FavoriteLocationEditorActivity.getEditCustomLocationIntent(activity, location), 1786)
                            }
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Menu item listener types.
     */
    enum class MenuItemListenerType {
        /**
         * Menu item is a search location.
         */
        SEARCH_LOCATION,

        /**
         * Menu action for a subscription.
         */
        SUBSCRIPTION,
    }
}
