/*
 * Builds one VersionedRules for a time zone from versioned fare-block rule inputs, reporting
 * problems as a JobResultWrapper error instead of throwing. Each input first becomes a wrapper
 * with either a FareBlockRuleSet or an IllegalStateException. A loop then keeps the rule sets in
 * input order and stops at the first error, and the list finally goes to VersionedRules.
 */
package schedule

import app.fare.context.VersionedRules
import app.fare.rules.FareBlockRuleSet
import app.fare.rules.NamedIntegerSet
import app.result.JobResultWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import text.StringFormatter as MultiConverter

// Moved out of androidx.compose.animation.core.GeneralUtils (a grab-bag that stays out of the
// build), so the SDK's FareBlocksMatcherJob can reach it.
fun parseRulesForZone(
    timeZone: TimeZone,
    vararg versionedRules: VersionedFareBlockRules
): JobResultWrapper<VersionedRules> {
    // Every rule is parsed first, and the first failure in argument order is returned.
    // validFrom is parsed as "yyyy/MM/dd HH:mm" in the given zone.
    val ruleSets = versionedRules.map { versionedRule ->
        if (versionedRule.validFrom == null) {
            JobResultWrapper<FareBlockRuleSet>(null, IllegalStateException("Must specify validFrom date/time!"))
        } else {
            try {
                // The format is built for each input and given the zone before parsing, so
                // validFrom's wall-clock text is read as local time in that zone.
                val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm").apply {
                    this.timeZone = timeZone
                }
                val validFrom = dateFormat.parse(versionedRule.validFrom!!).time
                val rules = versionedRule.rules.mapTo(ArrayList()) { it.toZoneConfig(timeZone) }
                val configHints = versionedRule.selectableFareBlockRules.map { NamedIntegerSet(it.deviceType, it.fareBlockIds) }.toHashSet()
                val ruleSet = FareBlockRuleSet(rules, validFrom, versionedRule.enabledForRetailSdk, versionedRule.codes, configHints)

                try {
                    JobResultWrapper(ruleSet, null)
                } catch (e: IllegalStateException) {
                    JobResultWrapper<FareBlockRuleSet>(null, e)
                }
            } catch (e: ParseException) {
                // Only a ParseException becomes an error result here; any other exception from
                // converting the rules leaves the function.
                JobResultWrapper<FareBlockRuleSet>(null, IllegalStateException(MultiConverter.concat2("Could not parse validFrom field: ", versionedRule.validFrom)))
            }
        }
    }

    val ruleSetList = ArrayList<FareBlockRuleSet?>()
    for (result in ruleSets) {
        val value = result.value
        // A wrapper with neither a value nor an error does not stop the loop, and its null is
        // added to the list.
        if (value == null) {
            val error = result.error
            if (error != null) {
                return JobResultWrapper<VersionedRules>(null, error)
            }
        }
        ruleSetList.add(value)
    }

    return try {
        JobResultWrapper(VersionedRules(ruleSetList), null)
    } catch (e: IllegalStateException) {
        JobResultWrapper<VersionedRules>(null, e)
    }
}
