/*
 * Lists the states a subscription package can take, each with an analytics constant; INACTIVE has
 * none.
 */
package com.cytadex.app.subscription.premium.packages

enum class SubscriptionPackageState(val analyticsConstant: String?) {
    INACTIVE(null),
    OFFER("package_state_offer"),
    PENDING_ACTIVATION("package_state_pending_activation"),
    ACTIVE("package_state_active")
    ;
}
