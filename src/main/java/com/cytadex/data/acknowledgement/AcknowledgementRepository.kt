/*
 * Contract for loading acknowledgements, looked up by a metro id string.
 */
package com.cytadex.data.acknowledgement

import app.model.acknowledgement.Acknowledgements

interface AcknowledgementRepository {
    suspend fun getAcknowledgements(metroId: String): Acknowledgements
}
