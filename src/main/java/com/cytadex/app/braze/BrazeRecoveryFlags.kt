/*
 * Declares one boolean setting, created with false, for recovering problematic Braze users.
 */
package com.cytadex.app.braze

import app.settings2.BooleanSetting

object BrazeRecoveryFlags {

    val shouldRecoverProblematicUsers = BooleanSetting("SHOULD_RECOVER_BRAZE_PROBLEMATIC_USERS", false)
}
