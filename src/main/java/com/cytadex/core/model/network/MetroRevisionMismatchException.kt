/*
 * An IOException that carries a metro id and its latest revision string.
 */
package com.cytadex.core.model.network

import java.io.IOException

class MetroRevisionMismatchException(val metroId: String, val latestRevision: String) : IOException()
