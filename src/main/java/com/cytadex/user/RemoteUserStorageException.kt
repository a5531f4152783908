/*
 * An IOException subtype for remote user storage failures, keeping message and cause.
 */
package com.cytadex.user

import java.io.IOException

class RemoteUserStorageException(
    message: String?,
    cause: Throwable?
) : IOException(message, cause)
