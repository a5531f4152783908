package com.cytadex.payment.registration.steps.profile.certificate.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import kotlinx.coroutines.launch

class PaymentAccountProfileCertificateAddressViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Loads the cities the user may pick from; when the saved screen info already carries an
     * address, that address is submitted right away instead of showing an empty form.
     */
    private fun fetchEligibleAddresses(externalServicePath: String) {
        viewModelScope.launch {
            val context = getApplication<Application>().getRequestContext2()
            val result = sendEligibleAddressesRequest(context, externalServicePath)
            if (result.isSuccess) {
                val eligibleAddresses = result.getOrThrow()
                // Kept in the saved state so the eligible list survives process death without
                // another request.
                savedStateHandle["eligibleAddresses"] = eligibleAddresses
                val screenInfo = savedStateHandle.get<ProfileCertificateAddressScreenInfo>("screenInfo")
                val currentAddressData = screenInfo?.addressData
                if (currentAddressData == null) {
                    // Only the city field gets choices here; street and number stay empty until a
                    // city is chosen.
                    val cities = eligibleAddresses.map { it.cityIdentifier.cityName }
                    mutableState.value = FormState.AddressForm(
                        AddressField(null, cities, null),
                        AddressField(null, null, null),
                        AddressField(null, null, null),
                        false
                    )
                } else {
                    // Address already known: submit it directly instead of showing the form
                    submitAddress(
                        city = currentAddressData.cityIdentifier.cityName,
                        street = currentAddressData.streetIdentifier?.streetName.orEmpty(),
                        number = currentAddressData.additionalInfo.orEmpty()
                    )
                }
            } else {
                // Any failed request replaces the form with the error state; no retry happens
                // here.
                mutableState.value = FormState.Error
            }
        }
    }
}
