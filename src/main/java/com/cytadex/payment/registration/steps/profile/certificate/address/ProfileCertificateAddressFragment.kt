/*
 * A fragment acting as one step of a certificate form. It shows a single address item, opens an
 * address screen when tapped, and keeps the address chosen there. The spec, read from arguments or
 * saved state, supplies the texts, the input fields and a default address. A chosen address
 * overrides that default both in the item's description and in the data sent to the screen. An OK
 * result stores the address, marks the item approved and passes the address to registered
 * listeners.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.cytadex.commons.extension.getParcelableExtraCompat
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import app.core.BaseLayoutFragment
import app.home.clicks.ProfileCertificateUi
import app.payment.certificate.CertificateStep
import app.resources.LayoutIds

import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificationAddressSpec

internal class ProfileCertificateAddressFragment : BaseLayoutFragment(LayoutIds.profile_certificate_item_fragment), CertificateStep {

    /**
     * Only an address returned by the address screen is given here. The spec's default address is
     * never returned, so this stays null until the user picks one, and again after clearing.
     */
    override fun createCertificateData(): ProfileCertificateData? {
        val data = selectedAddress
        return data
    }

    override fun hasCertificateData(): Boolean {
        return selectedAddress != null
    }

    /**
     * Passing a null status makes updateItemView fall back to addressSpec.status, so the APPROVED
     * mark set after a result is dropped and the spec's default address or note shows again.
     */
    override fun clearCertificateData() {
        selectedAddress = null
        updateItemView(null)
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    , ::onAddressResult)

    /** The address screen's result: the chosen address, now approved, goes to the form. */
    private fun onAddressResult(activityResult: ActivityResult?) {
        // A cancelled result, any other result code or a missing intent returns early, leaving the
        // current selection and view unchanged.
        val data = activityResult?.takeIf { it.resultCode == Activity.RESULT_OK }?.data ?: return
        selectedAddress = data.getParcelableExtraCompat("certificateAddressData", ProfileCertificateAddressData::class.java)
        updateItemView(PaymentCertificateStatus.APPROVED)
        // Listeners are told only when the extra could be read as a non-null address.
        selectedAddress?.let { address ->
            notifyCallback(CertificateStep.CertificateDataListener::class.java) {
                onCertificateData(address)
                true
            }
        }
    }

    private lateinit var itemView: ListItemView

    private lateinit var addressSpec: ProfileCertificationAddressSpec

    private var selectedAddress: ProfileCertificateAddressData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so a recreated fragment keeps its spec. If neither
        // bundle has one, creation fails.
        addressSpec = savedInstanceState?.getParcelableCompat("addressSpec", ProfileCertificationAddressSpec::class.java)
            ?: (arguments?.getParcelableCompat("addressSpec", ProfileCertificationAddressSpec::class.java))
                    ?: throw IllegalStateException("Have you used ${javaClass.simpleName} newInstance(...)?")

        // On first creation there is no saved bundle, so the step starts with no selection.
        selectedAddress = savedInstanceState?.getParcelableCompat("selectedAddress", ProfileCertificateAddressData::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("addressSpec", addressSpec)
        outState.putParcelable("selectedAddress", selectedAddress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root view must be a ListItemView, or this cast throws.
        itemView = view as ListItemView
        itemView.setOnClickListener {
            // The screen opens pre-filled with the current selection, or with the spec's default
            // address when nothing has been chosen yet.
            resultLauncher.launch(Intent(requireContext(), PaymentAccountProfileCertificateAddressActivity::class.java)
                .putExtra("addressScreenInfo", ProfileCertificateAddressScreenInfo(addressSpec.id, addressSpec.screenTitle,
                    addressSpec.screenSubtitle, addressSpec.cityInputField, addressSpec.streetInputField,
                    addressSpec.numberInputField, selectedAddress ?: addressSpec.addressData, addressSpec.filePath)))
        }
        // The status starts as null, so even an address restored from saved state shows
        // addressSpec.status and not APPROVED.
        updateItemView(null)
    }

    private fun updateItemView(status: PaymentCertificateStatus?) {
        // The description is chosen in order: a selected address first, then the spec's address,
        // then addressSpec.note when both are null.
        val data = selectedAddress ?: addressSpec.addressData
        val description = if(data != null) ProfileCertificateUi.formatAddress(data) else addressSpec.note
        ProfileCertificateUi.bindCertificateItem(
            itemView,
            addressSpec.title,
            description,
            addressSpec.icon,
            status ?: addressSpec.status
        )
    }
}
