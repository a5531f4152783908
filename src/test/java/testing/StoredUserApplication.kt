package testing

import android.content.Context
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.user.local.UserEntity
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking

/**
 * The manifest's application with a user in its user store before it starts, as on a device where an
 * earlier run stored one. The app reads that store at start (the subscription packages wait for the
 * user context), and neither the store nor the user repository reads the file again, so a user that a
 * test writes after the start may not be seen: the user context then creates a user on the server.
 * With the user, the start loads the user's metro's configuration (the subscription packages wait for it):
 * the app's Ktor client goes to a closed port on this machine unless a test points it at its stand-in.
 */
class StoredUserApplication : CytadexAppApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val file = File(File(filesDir, "datastore"), "user")
        file.parentFile!!.mkdirs()
        runBlocking {
            FileOutputStream(file).use { ObjectDataStoreSerializer(UserEntity.ADAPTER, UserEntity.ADAPTER).writeTo(USER, it) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        (generatedComponent() as AppComponentImpl).httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = 1
        }
    }

    companion object {
        /** The stored user, of metro 7. */
        val USER = UserEntity("user-1", "token", 1234, "7", "5.182.0.1753", "7", UtcTime(0L))
    }
}
