/*
 * Routes an entry action to the handler for its concrete type; the when has no else branch, so its
 * cases must cover every subtype.
 */
package subscription.freemium

fun SubscriptionEntryAction.resolveSubscription(
  onSubscriptionResolution: (SubscriptionEntryAction) -> Unit,
  onSubscriptionFreemiumResolution: (SubscriptionEntryAction) -> Unit
): Unit = when (this) {
  is CytadexPlusPackageAction -> onSubscriptionResolution(this)
  is FreemiumSubscriptionAction -> onSubscriptionFreemiumResolution(this)
}
