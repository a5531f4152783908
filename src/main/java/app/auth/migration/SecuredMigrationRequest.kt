/*
 * Sends the migration call with a Firebase network access token in the Access-Token header.
 * addAccessTokenHeader first applies the Request2 header logic and then fetches the token. On any
 * failure other than interruption, the request still goes out, with the header holding "ERROR:"
 * plus a URL-encoded description built by getErrorCode. isCacheable returns false, so responses
 * are never cached.
 */
package app.auth.migration

import android.content.Context
import app.auth.firebase.FirebaseTokenTask
import com.google.firebase.auth.FirebaseAuthException
import com.cytadex.auth.firebase.FirebaseAuthUtils
import com.cytadex.commons.request.Request2
import crash.CrashReporter
import logging.Logger2
import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URLEncoder

class SecuredMigrationRequest(context: Context, serverUrlId: Int,
                              apiPathId: Int, secured: Boolean,
                              responseFactory: Class<DeviceTokenMigrationResponse>) : Request2<SecuredMigrationRequest, DeviceTokenMigrationResponse>(context,
        serverUrlId, apiPathId, secured, responseFactory)
{

    @Throws(IOException::class)
    override fun addAccessTokenHeader(connection: HttpURLConnection) {
        super.addAccessTokenHeader(connection)
        val accessToken = try {
            // A null token result sends ERROR:NO_TOKEN instead of failing the request.
            FirebaseTokenTask.getNetworkAccessToken(FirebaseTokenTask(context).context, 1)?.token ?: "ERROR:NO_TOKEN"
        } catch (e: InterruptedException) {
            // Interruption is turned into an InterruptedIOException so it fits the method's
            // IOException contract and aborts the request instead of sending an error value.
            throw InterruptedIOException(e.message)
        } catch (e: Exception) {
            // Other failures are logged and recorded for crash reporting but not rethrown.
            Logger2.error("FirebaseAuthUtils", e, "Failed to add access token!")
            CrashReporter.getInstance().recordException(FirebaseAuthUtils.FirebaseAuthException("Failed to add access token!", e))
            "ERROR:${getErrorCode(e)}"
        }
        // If the super call already set an Access-Token value, setRequestProperty replaces it with
        // this one.
        connection.setRequestProperty(ACCESS_TOKEN, accessToken)
    }

    // URL-encoded description of the failure, sent in place of the access token
    private fun getErrorCode(e: Exception): String {
        val cause = e.cause
        // With a Firebase auth exception as the cause, the text is its error code and message.
        // Otherwise it takes the form Name[message], e.g. an IllegalStateException with message x
        // caused by an IOException gives "IllegalStateException[x] cause=IOException".
        val description = if (cause is FirebaseAuthException) {
            "CODE:${cause.errorCode}, ${cause.message}"
        } else {
            val exceptionDescription = "${e.javaClass.simpleName}[${e.message}]"
            if (cause != null) "$exceptionDescription cause=${cause.javaClass.simpleName}" else exceptionDescription
        }
        return try {
            // That example encodes to "IllegalStateException%5Bx%5D+cause%3DIOException", since
            // spaces become + and brackets and = are percent-encoded.
            URLEncoder.encode(description, "UTF-8")
        } catch (encodeException: Exception) {
            // If encoding fails, only the exception's simple class name is sent.
            e.javaClass.simpleName
        }
    }

    override fun isCacheable(): Boolean = false

    companion object {
        const val ACCESS_TOKEN = "Access-Token"
    }
}
