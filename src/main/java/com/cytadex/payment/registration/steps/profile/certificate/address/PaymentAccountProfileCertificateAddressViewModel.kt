/*
 * Loads the list of eligible cities, each with an optional street list and each street with an
 * optional number list, and checks a typed city, street and number against it. The result is
 * published as a FormState for the screen. fetchEligibleAddresses must succeed before
 * submitAddress can do anything. It stores the list in the SavedStateHandle, and validation also
 * needs a ProfileCertificateAddressScreenInfo under "screenInfo", which this class only reads.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressCity
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import com.cytadex.request.RequestContext

import draririx.CdnResourceRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import logging.Logger2

class PaymentAccountProfileCertificateAddressViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    /**
     * Starts as Loading and stays there until fetchEligibleAddresses or validateInput publishes an
     * AddressForm, or the eligible addresses fail to load (Error).
     */
    val mutableState = MutableStateFlow<FormState>(FormState.Loading)

    /**
     * Read-only view for the UI. WhileSubscribed(5000) keeps upstream collection alive for five
     * seconds after the last collector stops, so a quick configuration change does not restart it.
     */
    val state: StateFlow<FormState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FormState.Loading
    )

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. Calling it again
     * replaces the stored list and republishes the state.
     */
    fun fetchEligibleAddresses(externalServicePath: String) {
        viewModelScope.launch {
            val context = getApplication<Application>().getRequestContext2()
            val result = sendEligibleAddressesRequest(context, externalServicePath)
            if (result.isSuccess) {
                val eligibleAddresses = result.getOrThrow()
                // validateInput reads the list back from this key. The list type must be one a
                // Bundle can hold for SavedStateHandle to accept it.
                savedStateHandle["eligibleAddresses"] = eligibleAddresses
                val screenInfo = savedStateHandle.get<ProfileCertificateAddressScreenInfo>("screenInfo")
                val currentAddressData = screenInfo?.currentAddressData
                // With no prefilled address the form starts empty and offers only the city names.
                // It is not eligible until the user picks valid values.
                if (currentAddressData == null) {
                    val cities = eligibleAddresses.map { it.cityIdentifier.name }
                    mutableState.value = FormState.AddressForm(
                        AddressField(null, cities, null),
                        AddressField(null, null, null),
                        AddressField(null, null, null),
                        false
                    )
                } else {
                    // Address already known: submit it directly instead of showing the form
                    submitAddress(
                        cityName = currentAddressData.cityIdentifier.name,
                        streetName = currentAddressData.streetIdentifier?.name.orEmpty(),
                        streetNumber = currentAddressData.additionalInfo.orEmpty()
                    )
                }
            } else {
                // Any failure, including an exception thrown by the request, ends in Error.
                // Nothing here leaves Error except a later successful fetch.
                mutableState.value = FormState.Error
            }
        }
    }


    private suspend fun sendEligibleAddressesRequest(
        context: RequestContext,
        listUrl: String
    ): Result<List<ProfileCertificateAddressCity>> {
        // Exceptions are wrapped in a Result so the caller can branch on isSuccess instead of
        // catching.
        return try {
            val request = CdnResourceRequest(context, listUrl)
            val response = request.execute()
            Result.success(response.result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Walks city, then street, then number, matching names exactly with case-sensitive equality.
     * It stops at the first level that fails to match or has no list below it. Each published
     * AddressForm keeps the typed texts, offers options for the levels reached, and carries the
     * screenInfo error only on the field that failed.
     */
    private fun validateInput(
        city: String,
        street: String,
        number: String,
    ): ProfileCertificateAddressData? {
        val TAG = "PaymentAccountProfileCertificateAddressViewModel"
        Logger2.log(TAG, "validateInput(), city=$city, street=$street, number=$number")

        // If the list or screenInfo is missing it returns null without publishing, so the state
        // stays as it was (for example Loading).
        val addresses: List<ProfileCertificateAddressCity>? = savedStateHandle["eligibleAddresses"]
        addresses ?: return null

        val screenInfo: ProfileCertificateAddressScreenInfo? = savedStateHandle["screenInfo"]
        screenInfo ?: return null


        val addressId = screenInfo.addressSpecId

        // An empty city never matches, even if the list contains a city with an empty name.
        val selectedCity = if (city.isNotEmpty()) addresses.find { city == it.cityIdentifier.name } else null


        if(selectedCity == null) {
            // City is incorrect
            val cities = addresses.map { it.cityIdentifier.name }
            mutableState.value = FormState.AddressForm(
                city = AddressField(city, cities, screenInfo.cityInputField.error),
                street = AddressField(street, null, null),
                number = AddressField(number, null, null),
                isEligibleAddress = false,
            )
            return null
        }

        val cityId = selectedCity.cityIdentifier
        val streets = selectedCity.streets

        // A city with no street list is accepted on its own. The typed street and number are shown
        // but not checked, and the returned data has null street and number.
        if(streets == null) {
            // City is correct and approved, it has no street list
            val cities = addresses.map { it.cityIdentifier.name }
            mutableState.value = FormState.AddressForm(
                city = AddressField(city, cities, null),
                street = AddressField(street, null, null),
                number = AddressField(number, null, null),
                isEligibleAddress = true,
            )
            return ProfileCertificateAddressData(addressId, cityId, null, null)
        }

        // Same rule as for the city: an empty street never matches.
        val selectedStreet = if (street.isNotEmpty()) streets.find { street == it.streetIdentifier.name } else null

        if(selectedStreet == null) {
            // City is correct and approved, Street is incorrect
            val cities = addresses.map { it.cityIdentifier.name }
            val streets2 = streets.map { it.streetIdentifier.name }
            mutableState.value = FormState.AddressForm(
                city = AddressField(city, cities, null),
                street = AddressField(street, streets2, screenInfo.streetInputField.error),
                number = AddressField(number, null, null),
                isEligibleAddress = false,
            )
            return null
        }

        val streetId = selectedStreet.streetIdentifier
        val numbers = selectedStreet.streetNames

        // A street with no number list is accepted without a number. The data carries the city and
        // street ids and a null number.
        if(numbers == null) {
            // City and Street are correct and approved, the street has no number list
            val cities = addresses.map { it.cityIdentifier.name }
            val streets2 = streets.map { it.streetIdentifier.name }
            mutableState.value = FormState.AddressForm(
                city = AddressField(city, cities, null),
                street = AddressField(street, streets2, null),
                number = AddressField(number, null, null),
                isEligibleAddress = true,
            )
            return ProfileCertificateAddressData(addressId, cityId, streetId, null)
        }

        // The number must equal one entry of the street's list exactly. For example, "5" matches
        // "5" but not "5A" or " 5".
        val correctNumber = if (number.isNotEmpty()) numbers.find { number == it} else null

        if(correctNumber == null) {
            // City and Street are correct and approved, Number is incorrect
            val cities = addresses.map { it.cityIdentifier.name }
            val streets2 = streets.map { it.streetIdentifier.name }
            mutableState.value = FormState.AddressForm(
                city = AddressField(city, cities, null),
                street = AddressField(street, streets2, null),
                number = AddressField(number, numbers, screenInfo.numberInputField.error),
                isEligibleAddress = false,
            )
            return null
        }

        // City, Street and Number are correct and approved
        val cities = addresses.map { it.cityIdentifier.name }
        val streets2 = streets.map { it.streetIdentifier.name }
        mutableState.value = FormState.AddressForm(
            city = AddressField(city, cities, null),
            street = AddressField(street, streets2, null),
            number = AddressField(number, numbers, null),
            isEligibleAddress = true,
        )
        // Example: with city "X", street "Y" and number "5" all in the lists, this returns
        // (addressId, X's id, Y's id, "5"), and the form was just published with isEligibleAddress
        // true.
        return ProfileCertificateAddressData(
            addressId,
            cityId,
            streetId,
            correctNumber,
        )
    }

    /**
     * Only the published state is kept. The validated data returned by validateInput is discarded
     * here.
     */
    fun submitAddress(
        cityName: String,
        streetName: String,
        streetNumber: String,
    ) {
        validateInput(cityName, streetName, streetNumber)
    }

    /**
     * Screen state with three cases: Loading before the list arrives, AddressForm once validation
     * has run, and Error if loading failed.
     */
    interface FormState {
        data object Loading: FormState

        data class AddressForm(
            val city: AddressField,
            val street: AddressField,
            val number: AddressField,
            val isEligibleAddress: Boolean,
        ): FormState
        data object Error: FormState
    }
    /**
     * One input's view state: the text as typed, the dropdown choices (null when none are offered
     * at this level), and an error message set only when this field failed validation.
     */
    data class AddressField(
        val text: String?,
        val options: List<String>?,
        val error: String?,
    )
}
