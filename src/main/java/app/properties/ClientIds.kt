package app.properties

import app.core.AppConfig
import com.cytadex.data.core.environment.UserType
import com.telmezo.cytadex.protocol.users.MVUserType

/**
 * The user type a new user is created as on the backend, picked by the environment's user type.
 */
fun AppConfig.resolveClientId(userType: UserType): Int = when (userType) {
    UserType.REGULAR -> MVUserType.Regular.value
    UserType.DEVELOPER -> MVUserType.Developer.value
}
