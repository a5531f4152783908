/*
 * Launches a contact pick and turns the chosen phone contact into a calling code and a
 * national-format number. The constructor registers a launcher whose ContactPickerResultCallback
 * runs parseContactPhone on the returned URI and posts the outcome to contactResult. The activity
 * is held weakly, so lookups first check that it is still alive.
 */
package com.cytadex.util.phone

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.util.phone.PhoneCallingCodeUtils as PhoneUtils
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.Result

class ContactPicker(activity: PaymentAccountAddContactActivity) {
    val activity = WeakReference<AppCompatActivity>(activity)
    /**
     * registerForActivityResult runs in the constructor, so the picker must be created before the
     * activity reaches STARTED, as AndroidX requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactPickerResultCallback(this))
    val contactResult = MutableLiveData<Result<ContactInfo>?>()
    /**
     * Same LiveData instance as contactResult, not a copy.
     */
    val contactResultData: MutableLiveData<Result<ContactInfo>?> = contactResult

    @Throws(IOException::class)
    fun queryColumn(uri: Uri, columnName: String): String? {
        // Returns null when the activity is gone, the query gives no cursor or the cursor has no
        // rows. Only the first row is read, and use closes the cursor.
        val cursor: Cursor = activity.get()?.contentResolver?.query(uri, null, null, null, null) ?: return null
        cursor.use {
            if (!cursor.moveToFirst()) return null
            val columnId: Int = cursor.getColumnIndex(columnName)
            return cursor.getString(columnId)
        }
    }

    @Throws(IOException::class)
    fun parseContactPhone(uri: Uri): Pair<Int?, String?> {
        val activity = this.activity.get()
        if (activity == null) {
            return Pair(null, null)
        }

        val phone = queryColumn(uri, ContactsContract.CommonDataKinds.Phone.NUMBER) ?: return Pair(null, null)

        val countriesList: List<PhoneCallingCode> = PhoneUtils.getCallingCodes(activity)
        val userCountryKey: Int = PhoneUtils.getDeviceCallingCodeIndex(activity)
        // The device's own calling-code entry is the fallback. Its region guides parsing of
        // numbers that lack an international prefix, and its calling code is used when parsing
        // returns null.
        val fallbackCallingCode: PhoneCallingCode = countriesList.get(userCountryKey)
        val parsedNumber = PhoneUtils.parsePhoneNumber(phone, fallbackCallingCode.regionCode)
        val callingCode = parsedNumber?.let {
            it.countryCode
        } ?: fallbackCallingCode.callingCode

        // The number is formatted in national form, so the calling code travels separately as the
        // first element of the pair.
        val phoneNumber: String = PhoneUtils.format(activity, phone, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        return Pair(callingCode, phoneNumber)
    }
}
