/*
 * Uploads a file in two steps: it first asks the secured app server for a signed URL for the
 * file's path, then sends the file to that URL. Any exception along the way is reported and logged
 * instead of thrown, and the method returns false.
 */
package userupload

import android.content.Context
import app.core.StringIds
import app.crash.CrashReporter
import logging.Logger
import app.request.FileUploadRequest
import app.request.UploadResponse
import app.util.Checks
import com.cytadex.commons.request.RequestUtils
import com.cytadex.user.RemoteUserStorageException
import com.telmezo.cytadex.protocol.users.MVGetUploadSignedUrlRequest
import java.io.File

object UserFileUploader {
    /**
     * Uploads the input [file] to the given [dirPath] and returns whether the upload succeeded.
     */
    fun uploadFile(context: Context, dirPath: String, file: File): Boolean {
        return try {
            // For example, dirPath "docs" and a file named "a.pdf" give "docs/a.pdf".
            val relativePath = "$dirPath/${file.name}"
            val signedUrlRequest = GetUploadSignedUrlRequest(
                context,
                StringIds.server_path_app_server_secured_url,
                StringIds.api_path_get_signed_url,
                true,
                GetUploadSignedUrlResponse::class.java
            ).apply {
                Checks.checkNotNull(relativePath, "relativePath")
                request = MVGetUploadSignedUrlRequest(relativePath)
            }

            // A response of any other type throws ClassCastException, which the catch below turns
            // into false.
            val url = ((signedUrlRequest.execute()) as GetUploadSignedUrlResponse).url

            val uploadResponseCode = ((FileUploadRequest(context, url, file).execute()) as UploadResponse).responseCode
            // Success depends only on the upload's response code, not on the signed URL step.
            RequestUtils.isSuccessCode(uploadResponseCode)
        } catch (e: Exception) {
            CrashReporter.getInstance().report(
                RemoteUserStorageException("Failed to upload file: ${file.name}", e)
            )
            Logger.error("RemoteUserStorage", e, "Failed to upload file: ${file.name}", file.name)
            false
        }
    }

}
