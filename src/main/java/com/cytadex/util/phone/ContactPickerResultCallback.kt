/*
 * Receives the contact-picker result and, for an OK result with a data URI, parses the phone
 * number off the main thread and posts a ContactInfo carrying only the calling code and number.
 */
package com.cytadex.util.phone

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactPickerResultCallback(val picker: ContactPicker) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.data?.let {
                picker.activity.get()?.lifecycleScope?.launch(Dispatchers.IO) {
                    // runCatching turns any exception from parsing into a failed Result, and
                    // postValue is used because this runs on an IO thread.
                    val result = runCatching {
                        val (callingCode, phoneNumber) = picker.parseContactPhone(it)
                        ContactInfo(null, null, null, callingCode, phoneNumber)
                    }
                    picker.contactResult.postValue(result)
                }
            }
        }
    }
}
