/*
 * An IOException with an error code and two descriptions; the short one becomes its message.
 */
package com.cytadex.core.model.network

import java.io.IOException

class UserRequestError(val errorCode: Int, val shortDescription: String, val longDescription: String) : IOException(shortDescription)
