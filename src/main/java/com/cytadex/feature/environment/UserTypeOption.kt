/*
 * User types offered on the environment screen, mapped one-to-one to UserType.
 */
package com.cytadex.feature.environment

internal enum class UserTypeOption {

    DEVELOPER,
    REGULAR
}
