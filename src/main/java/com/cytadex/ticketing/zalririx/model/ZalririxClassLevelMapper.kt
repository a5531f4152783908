/*
 * Maps class levels both ways between the SDK's ClassLevel and ZalririxClassLevel, each value to
 * its same-named counterpart.
 */
package com.cytadex.ticketing.zalririx.model

import com.zalririx.sdk.api.domains.user.ClassLevel

object ZalririxClassLevelMapper {

    @JvmStatic
    fun toZalririxClassLevel(classLevel: ClassLevel): ZalririxClassLevel {
        // As an expression this when must be exhaustive, so any new level needs a branch here
        // before the code compiles.
        return when(classLevel) {
            ClassLevel.FIRST -> ZalririxClassLevel.FIRST
            ClassLevel.SECOND -> ZalririxClassLevel.SECOND
        }
    }

    @JvmStatic
    fun toClassLevel(classLevel: ZalririxClassLevel): ClassLevel {
        return when (classLevel) {
            ZalririxClassLevel.FIRST -> ClassLevel.FIRST
            ZalririxClassLevel.SECOND -> ClassLevel.SECOND
        }
    }
}
