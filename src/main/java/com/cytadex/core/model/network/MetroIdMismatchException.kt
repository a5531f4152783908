/*
 * An IOException that carries the client's and the server's differing metro ids.
 */
package com.cytadex.core.model.network

import java.io.IOException

class MetroIdMismatchException(val clientMetroId: String, val serverMetroId: String) : IOException() {
}
