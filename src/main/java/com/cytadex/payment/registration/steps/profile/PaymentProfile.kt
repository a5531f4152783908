package com.cytadex.payment.registration.steps.profile

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationSpec
import kotlinx.parcelize.Parcelize

/**
 * A profile that a payment account can register for, as the profiles list shows it: whether it
 * may be chosen (not when disabled) and whether it is the default one, that gives no discount, and
 * the certificates it asks for (the registration's certificates step shows one step for each).
 */
@Parcelize
data class PaymentProfile @JvmOverloads constructor(
    val id: ServerId,
    val title: String,
    @JvmField val disabled: Boolean = false,
    @JvmField val isDefault: Boolean = false,
    @JvmField val certificates: List<ProfileCertificationSpec> = emptyList(),
) : Parcelable
