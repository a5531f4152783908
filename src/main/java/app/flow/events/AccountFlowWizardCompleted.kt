/*
 * Pairs a nullable toast message with a nullable deep link string.
 */
package app.flow.events

data class AccountFlowWizardCompleted(
    val toastMessage: String?,
    val deepLink: String?
)
