/*
 * Turns a configuration string into an A/B test group. The string is read as an MVABTestGroup
 * constant name and mapped one-to-one onto the matching ABTestGroup, and CONTROL is the setting's
 * default.
 */
package app.abtesting

import app.settings2.ConfigSetting
import com.cytadex.abtesting.ABTestGroup
import com.telmezo.cytadex.protocol.conf.MVABTestGroup

/**
 * Maps the A/B test proto enum values to abtesting enum values.
 */
public class MVABTestGroupMapping(name: String) : ConfigSetting<ABTestGroup>(name, ABTestGroup.CONTROL) {

    override fun parseValue(value: String): ABTestGroup {
        // valueOf is case-sensitive and throws IllegalArgumentException for a name with no
        // matching constant, such as "GROUP_Z". The when is exhaustive, so adding a constant to
        // MVABTestGroup stops compilation until a branch is added.
        return when (MVABTestGroup.valueOf(value)) {
            MVABTestGroup.CONTROL -> ABTestGroup.CONTROL
            MVABTestGroup.GROUP_A -> ABTestGroup.GROUP_A
            MVABTestGroup.GROUP_B -> ABTestGroup.GROUP_B
            MVABTestGroup.GROUP_C -> ABTestGroup.GROUP_C
            MVABTestGroup.GROUP_D -> ABTestGroup.GROUP_D
            MVABTestGroup.GROUP_E -> ABTestGroup.GROUP_E
            MVABTestGroup.GROUP_F -> ABTestGroup.GROUP_F
            MVABTestGroup.GROUP_G -> ABTestGroup.GROUP_G
            MVABTestGroup.GROUP_H -> ABTestGroup.GROUP_H
            MVABTestGroup.GROUP_I -> ABTestGroup.GROUP_I
        }
    }
}
