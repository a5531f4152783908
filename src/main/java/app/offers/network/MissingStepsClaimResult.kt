/*
 * Claim result carrying the registration instructions still missing.
 */
package app.offers.network

import com.cytadex.payment.registration.PaymentRegistrationInstructions

internal class MissingStepsClaimResult(val instructions: PaymentRegistrationInstructions) : ClaimOfferResult
