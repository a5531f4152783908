package com.belsavik.talrovo.sdk.ui.features.purchase

/**
 * Thrown by SecureEditText when it is used before its setUp method has been called.
 */
class SecureEditTextException(message: String) : Exception(message)
