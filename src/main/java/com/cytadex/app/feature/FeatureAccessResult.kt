package com.cytadex.app.feature

import subscription.freemium.SubscriptionEntryAction

/**
 * A sealed class representing the possible outcomes of a feature access check.
 *
 * @property Allowed Indicates that the feature is allowed.
 * @property Disallowed Indicates that the feature is not allowed.
 * @property ResolutionRequired Indicates that the feature requires further resolution.
 * @property resolution Describes the action needed to resolve the feature access.
 */
sealed class FeatureAccessResult {
    object Allowed : FeatureAccessResult()
    object Disallowed : FeatureAccessResult()
    /**
     * A new instance is created on each resolution, so only the singleton results can be compared
     * by identity.
     */
    class ResolutionRequired(val resolution: SubscriptionEntryAction) : FeatureAccessResult()
}

/**
 * Applies the appropriate function to the [FeatureAccessResult] based on its type, returning the result of that function.
 *
 * @param R The type of the result returned by each function.
 * @param onAllowed A function to invoke when the access is [FeatureAccessResult.Allowed]. Returns [R].
 * @param onDisallowed A function to invoke when the access is [FeatureAccessResult.Disallowed]. Returns [R].
 * @param onResolutionRequired A function to invoke when the access is [FeatureAccessResult.ResolutionRequired]. Returns [R].
 * @return The result of the function corresponding to the [FeatureAccessResult] type.
 */
inline fun <R> FeatureAccessResult.fold(
    onAllowed: (FeatureAccessResult.Allowed) -> R,
    onDisallowed: (FeatureAccessResult.Disallowed) -> R,
    onResolutionRequired: (FeatureAccessResult.ResolutionRequired) -> R,
): R = when (this) {
    is FeatureAccessResult.Allowed -> onAllowed(this)
    is FeatureAccessResult.Disallowed -> onDisallowed(this)
    is FeatureAccessResult.ResolutionRequired -> onResolutionRequired(this)
}

/**
 * ResolutionRequired counts as allowed here; callers that need to tell it apart from Allowed
 * should use fold. This works by reference equality, which is sufficient because Disallowed is a
 * singleton object.
 */
fun FeatureAccessResult.isAllowed(): Boolean = this != FeatureAccessResult.Disallowed
