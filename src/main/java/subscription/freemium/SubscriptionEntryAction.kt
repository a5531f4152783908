package subscription.freemium

/**
 * The way into a subscription package that a gated feature offers: the package's offer popup
 * ([CytadexPlusPackageAction]) or its free tries ([FreemiumSubscriptionAction]).
 */
sealed interface SubscriptionEntryAction
