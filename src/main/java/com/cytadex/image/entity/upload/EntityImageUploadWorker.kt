package com.cytadex.image.entity.upload

import android.content.Context
import app.image.upload.CertificateImageUploadRequest
import app.image.upload.CertificateImageUploadResponse
import app.resources.StringIds
import com.cytadex.extension.getRequestContext
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlRequest
import logging.Logger2
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Uploads an entity's image (a verification certificate's photo) off the caller's thread: asks the
 * app server for the upload address of the image (as app.verification.upload's task does) and puts
 * the file there.
 */
object EntityImageUploadWorker {

    enum class EntityImageType { VERIFICATION }

    /** The image of one upload: its file, the entity it shows and who sends it, when given. */
    class UploadInfo(@JvmField val filePath: String, @JvmField val entityId: String, @JvmField val senderId: String?)

    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun uploadEntityImage(context: Context, type: EntityImageType, filePath: String, entityId: String, imageId: String?, senderId: String?) {
        val requestContext = context.applicationContext.getRequestContext()
        executor.execute {
            try {
                val file = File(filePath)
                val request = CertificateImageUploadRequest(requestContext, StringIds.server_path_app_server_secured_url,
                    StringIds.api_path_verification_entity_image_upload_url, true, CertificateImageUploadResponse::class.java)
                val body = MVGetCertificateImageUploadUrlRequest(entityId, file.lastModified(), 0, 0, file.extension)
                if (senderId != null) {
                    body.senderId = senderId
                }
                request.setRequestBody(body)
                val connection = URL(request.execute().url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "PUT"
                    connection.doOutput = true
                    connection.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
                    Logger2.log("EntityImageUploadWorker", "upload %s: %s", entityId, connection.responseCode)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Logger2.log("EntityImageUploadWorker", "upload %s failed: %s", entityId, e)
            }
        }
    }
}
