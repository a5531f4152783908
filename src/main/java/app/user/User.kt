package app.user

import com.cytadex.core.model.time.UtcTime

/**
 * Represents a user in the app.
 *
 * @param userId The user ID.
 * @param userToken The token of the user.
 * @param userPercentageBucket Percentage bucket of the user.
 * @param metroId Metro ID of the user.
 * @param installVersion Version of the app on install.
 * @param installMetroId Metro ID on install.
 * @param userCreationTime Creation time of the user.
 */
data class User(
    val userId: String,
    val userToken: String,
    val userPercentageBucket: Int,
    val metroId: String,
    val installVersion: String,
    val installMetroId: String,
    val userCreationTime: UtcTime
)
