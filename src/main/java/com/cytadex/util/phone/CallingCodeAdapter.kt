package com.cytadex.util.phone

import android.content.Context
import android.widget.ArrayAdapter

/** The calling codes of a spinner, each shown as its country and code. */
class CallingCodeAdapter(context: Context, codes: List<PhoneCallingCode>) :
    ArrayAdapter<PhoneCallingCode>(context, android.R.layout.simple_spinner_item, codes) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
