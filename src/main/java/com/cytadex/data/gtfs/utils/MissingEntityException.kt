/*
 * Signals a missing entity as an IOException carrying a message.
 */
package com.cytadex.data.gtfs.utils

import java.io.IOException

class MissingEntityException(message: String): IOException(message)
