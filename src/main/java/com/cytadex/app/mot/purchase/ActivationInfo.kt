package com.cytadex.app.mot.purchase

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.cytadex.app.mot.model.MotActivationPrice
import com.cytadex.image.model.Image
import com.cytadex.image.model.ResourceImage
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import kotlinx.parcelize.Parcelize

/**
 * One passenger row of the MOT fare summary: the user, a payment contact or the anonymous
 * passengers, with the price and the discount certificate status of that passenger.
 */
@Parcelize
data class ActivationInfo(
    val contactId: String?,
    @DrawableRes val contactImageRes: Int,
    val contactEmail: String?,
    val contactDisplayName: String?,
    val passengerFooter: CharSequence?,
    val activationPrice: MotActivationPrice?,
    val status: PaymentCertificateStatus?,
) : Parcelable {
    /** The row's title: the passenger's name. */
    val title: CharSequence? get() = contactDisplayName
    val name: String? get() = contactDisplayName
    /** The row's subtitle: the fare region and distance of a bus ride. */
    val subtitle: CharSequence? get() = passengerFooter
    val icon: Image get() = ResourceImage(contactImageRes, null)
    val price: MotActivationPrice? get() = activationPrice
    val certificateStatus: PaymentCertificateStatus? get() = status
}
