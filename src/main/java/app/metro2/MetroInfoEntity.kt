/*
 * Carries the same fourteen metro fields as MetroInfo, but keeps the time zone as a String and
 * implements no interface. Each property is initialised straight from its constructor parameter.
 * equals, hashCode and toString walk all fields in declaration order and match MetroInfo step for
 * step, except where the time zone is handled as text.
 */
package app.metro2

import converters.HashCombiner as IntHashCombiner
import text.StringBuilders as MultiFeatureAdapter
import text.StringBuilders as MultiTypeDispatcher
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.metro.ReportCategoryType as MetroReportCategory
import converters.HashCombiner as ButtonConfigCallback
import converters.HashCombiner

class MetroInfoEntity(metroId: String,
                metroRevision: String,
                metroLanguage: String,
                metroName: String,
                metroClass: String,
                timeZone: String,
                bounds: Polygon,
                defaultLocation: LatLonE6,
                countryId: String,
                countryName: String,
                countryCode: String,
                localDayChangeTime: Int,
                lineReportCategories: List<MetroReportCategory>,
                stopReportCategories: List<MetroReportCategory>
)
{

    /**
     * The custom getter only returns the backing field, so reads behave like a plain val.
     */
    val metroId: String = metroId
    get() = field

    val metroRevision: String = metroRevision
    get() = field

    val metroLanguage: String = metroLanguage
    get() = field

    val metroName: String = metroName
    get() = field

    val metroClass: String = metroClass
    get() = field

    /**
     * Stored as given; nothing here parses it or checks that it names a real zone.
     */
    val timeZone: String = timeZone
    get() = field

    val bounds: Polygon = bounds
    get() = field

    val defaultLocation: LatLonE6 = defaultLocation
    get() = field

    val countryId: String = countryId
    get() = field

    val countryName: String = countryName
    get() = field

    val countryCode: String = countryCode
    get() = field

    val localDayChangeTime: Int = localDayChangeTime
    get() = field

    /**
     * Kept as the caller's list; equals compares it element by element.
     */
    val lineReportCategories: List<MetroReportCategory> = lineReportCategories
    get() = field

    val stopReportCategories: List<MetroReportCategory> = stopReportCategories
    get() = field

    /**
     * Equal only to another MetroInfoEntity with all fields equal. A MetroInfo with matching
     * values is never equal, since the type check fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MetroInfoEntity) {
            return false
        }
        val other2 = other
        return metroId == other2.metroId && metroRevision == other2.metroRevision && metroLanguage == other2.metroLanguage && metroName == other2.metroName && metroClass == other2.metroClass && timeZone == other2.timeZone && bounds == other2.bounds && defaultLocation == other2.defaultLocation && countryId == other2.countryId && countryName == other2.countryName && countryCode == other2.countryCode && localDayChangeTime == other2.localDayChangeTime && lineReportCategories == other2.lineReportCategories && stopReportCategories == other2.stopReportCategories
    }

    /**
     * Uses the same chain as MetroInfo.hashCode: multiplier 31 at each step, with the final list
     * hash added without a trailing multiply. For example, a stop list hash of 5 and a running
     * value of 100 give 105.
     */
    override fun hashCode(): Int {
        val metroIdHash = HashCombiner.combine(
            HashCombiner.combine(
                HashCombiner.combine(
                    HashCombiner.combine(
                        metroId.hashCode() * 31,
                        31,
                        metroRevision
                    ), 31, metroLanguage
                ), 31, metroName
            ), 31, metroClass
        )
        // The time zone is a String here, so it joins through the same combine call as the other
        // string fields instead of the plain (hash + running) * 31 step.
        val timeZoneHash = HashCombiner.combine(metroIdHash, 31, timeZone)
        val boundsHash = (bounds.hashCode()+timeZoneHash) * 31
        val defaultLocationHash = (defaultLocation.hashCode()+boundsHash) * 31
        val countryIdHash = HashCombiner.combine(
            HashCombiner.combine(
                HashCombiner.combine(
                    defaultLocationHash,
                    31,
                    countryId
                ), 31, countryName
            ), 31, countryCode
        )
        val localDayChangeHash = IntHashCombiner.combine(localDayChangeTime, countryIdHash, 31)
        val lineReportCategoriesHash = ButtonConfigCallback.combine(lineReportCategories, localDayChangeHash, 31)
        val stopReportCategoriesHash = lineReportCategoriesHash + stopReportCategories.hashCode()
        return stopReportCategoriesHash
    }

    /**
     * Prints MetroInfoEntity(...) with all fields in declaration order. Each helper call ends with
     * the label of the field that the next step appends first.
     */
    override fun toString(): String {
        val sb = MultiTypeDispatcher.concatFiveToBuilder(
            "MetroInfoEntity(metroId=",
            metroId,
            ", metroRevision=",
            metroRevision,
            ", metroLanguage="
        )
        MultiFeatureAdapter.appendStrings(
            sb,
            metroLanguage,
            ", metroName=",
            metroName,
            ", metroClass="
        )
        // timeZone is text here, so it fits an appendStrings call alongside metroClass, leaving ",
        // bounds=" open for the next append.
        MultiFeatureAdapter.appendStrings(
            sb,
            metroClass,
            ", timeZone=",
            timeZone,
            ", bounds="
        )
        sb.append(bounds).append(", defaultLocation=").append(defaultLocation).append(", countryId=")
        MultiFeatureAdapter.appendStrings(
            sb,
            countryId,
            ", countryName=",
            countryName,
            ", countryCode="
        )
        sb.append(countryCode).append(", localDayChangeTime=").append(localDayChangeTime).append(", lineReportCategories=")
            .append(lineReportCategories).append(", stopReportCategories=").append(
                stopReportCategories
            ).append(")")
        return sb.toString()
    }
}
