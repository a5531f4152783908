/*
 * Offers result carrying the registration instructions still missing.
 */
package app.offers.network

import com.cytadex.payment.registration.PaymentRegistrationInstructions

internal class MissingStepsOffersResult(val instructions: PaymentRegistrationInstructions) : OffersResult
