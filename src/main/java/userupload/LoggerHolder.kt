package userupload

import android.content.Context
import app.user.User
import com.cytadex.domain.user.GetUserSyncUseCase

/**
 * The app's stored (logged in) user. Each call reads the user store and blocks while it does, so
 * not on the main thread.
 */
object LoggerHolder {

    /**
     * The stored user, or null when the app has no user yet.
     */
    @JvmStatic
    fun get(context: Context): User? = GetUserSyncUseCase(context)

    @JvmStatic
    fun getInstanceOrNull(context: Context): User? = get(context)

    @JvmStatic
    fun getUser(context: Context): User? = get(context)

    /**
     * The stored user's key (its server user id), or null when there is no user.
     */
    @JvmStatic
    fun getUserKey(context: Context): String? = get(context)?.userId
}
