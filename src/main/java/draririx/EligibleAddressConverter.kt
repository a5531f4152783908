/*
 * Converts an eligible-address Thrift response into the registration screen's city models, copying
 * each city's identifier and, when present, its streets with their identifiers and eligible
 * numbers.
 */
package draririx

import app.bridge.ThriftResponseRequest
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressCity
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressStreet
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateCityIdentifier
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateStreetIdentifier
import com.telmezo.cytadex.protocol.payments.MVEligibleAddressInfo

class EligibleAddressConverter : ThriftResponseRequest<MVEligibleAddressInfo, List<ProfileCertificateAddressCity>>(MVEligibleAddressInfo::class.java) {
    override fun parseResponse(src: MVEligibleAddressInfo): List<ProfileCertificateAddressCity> {
        // Produces one output city per eligible city, in the same order, so an empty city list
        // gives an empty result.
        return src.eligibleCities.map { mvAddressCity ->
            ProfileCertificateAddressCity(
                cityIdentifier = ProfileCertificateCityIdentifier(
                    id = mvAddressCity.cityIdentifier.id,
                    name = mvAddressCity.cityIdentifier.name
                ),
                streets = mvAddressCity.eligibleStreets?.map { mvAddressStreet ->
                    ProfileCertificateAddressStreet(
                        streetIdentifier = ProfileCertificateStreetIdentifier(
                            id = mvAddressStreet.streetIdentifier.id,
                            name = mvAddressStreet.streetIdentifier.name,
                        ),
                        streetNames = mvAddressStreet.eligibleNumbers
                    )
                }
            )
        }
    }
}
