/*
 * Turns one required-info entry of a profile spec into the app's certificate spec. It picks the
 * photo, text or address form by which member of the entry is set. Each branch looks up the
 * account's saved pair by key in the map that EnumConverters.toProfileSpec passes in. The status
 * comes from the pair's first value and defaults to NONE. For text and address specs, the saved
 * data comes from the second value. An entry with no known member set ends in
 * IllegalStateException.
 */
package app.payment

import app.bridge.ProtocolConverters
import app.collections3.Converter
import app.util.ImmutablePair
import com.cytadex.image.ImageConverter
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationPhotoSpec
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationSpec
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationTextSpec
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificationAddressSpec
import com.telmezo.cytadex.protocol.payments.MVAddressSpec
import com.telmezo.cytadex.protocol.payments.MVCertificatesSpec
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfo
import com.telmezo.cytadex.protocol.payments.MVTextInfoSpec

/**
 * The certificate spec of one piece of information that a profile asks for (photo, text or
 * address), marked with the status and data that the account already has for its key (the
 * converter kind of app/listeners/DispatchingCallback.kt, which stays out, as EnumConverters.toProfileSpec
 * calls it).
 */
class ProfileRequiredInfoConverter(
    private val certificateStatusMap: Map<String, ImmutablePair<PaymentCertificateStatus?, Any?>>,
) : Converter<MVProfileRequiredInfo, ProfileCertificationSpec, RuntimeException> {

    /**
     * The checks run in order, and the first one that holds picks the branch.
     */
    override fun convert(profileInfo: MVProfileRequiredInfo): ProfileCertificationSpec = when {
        profileInfo.isCertificateSpec() -> {
            // The cast relies on the check above having matched the member type that getFieldValue
            // returns.
            val certificateSpec = profileInfo.getFieldValue() as MVCertificatesSpec
            val certKey = certificateSpec.certificateKey
            // A spec key missing from the status map is treated as NONE with no saved data.
            val status = certificateStatusMap[certKey]?.first ?: PaymentCertificateStatus.NONE
            // A photo spec takes only the status, so any saved data in the pair's second value is
            // ignored here.
            ProfileCertificationPhotoSpec(certKey, status, certificateSpec.title, certificateSpec.subTitle,
                ImageConverter.toImageFromProto(certificateSpec.image))
        }

        profileInfo.isTextInfoSpec() -> {
            val textInfoSpec = profileInfo.getFieldValue() as MVTextInfoSpec
            val inputField = ProtocolConverters.toInputField(textInfoSpec.inputField)
            // A text spec is keyed by its converted input field's id, not by a key on the spec
            // itself.
            val statusEntry = certificateStatusMap[inputField.id]
            val status = statusEntry?.first ?: PaymentCertificateStatus.NONE
            // Saved data of the wrong subtype is an error, while a null second value just means no data.
            val data = statusEntry?.second?.let {
                // Example: a pair of (some status, ProfileCertificateTextData) gives that status
                // and its text; (null, null) gives NONE and no value; (null, address data) throws
                // IllegalStateException.
                it as? ProfileCertificateTextData
                    ?: error("ProfileCertificateData in this decode method must be of type ProfileCertificateTextData")
            }
            // Only the text's inner value is passed on, and null data or a null value anywhere in
            // the chain gives null.
            ProfileCertificationTextSpec(status, textInfoSpec.title, textInfoSpec.subTitle,
                ImageConverter.toImageFromProto(textInfoSpec.image), inputField, data?.value?.value)
        }

        profileInfo.isAddressSpec() -> {
            val addressSpec = profileInfo.getFieldValue() as MVAddressSpec
            // An address spec is keyed by the spec's own key.
            val statusEntry = certificateStatusMap[addressSpec.key]
            val status = statusEntry?.first ?: PaymentCertificateStatus.NONE
            // This is the same typed lookup as the text branch, but the whole address data object
            // is kept for the spec.
            val data = statusEntry?.second?.let {
                it as? ProfileCertificateAddressData
                    ?: error("ProfileCertificateData in this decode method must be of type ProfileCertificateAddressData")
            }
            // An unset CTA subtitle is passed as null whatever the field holds, and the city,
            // street and number input fields are each converted on their own.
            ProfileCertificationAddressSpec(addressSpec.key, status, addressSpec.ctaTitle,
                if (addressSpec.isSetCtaSubtitle()) addressSpec.ctaSubtitle else null,
                ImageConverter.toImageFromProto(addressSpec.ctaImage), addressSpec.screenTitle, addressSpec.screenSubtitle,
                ProtocolConverters.toInputField(addressSpec.cityInputField), ProtocolConverters.toInputField(addressSpec.streetInputField),
                ProtocolConverters.toInputField(addressSpec.numberInputField), data, addressSpec.filePath)
        }

        else -> error("Unknown MVProfileRequiredInfo type")
    }
}
