/*
 * Holds the descriptive data of one metro at one revision and language: its name and class, time
 * zone, bounds, default location, country, a local day-change time and the report categories for
 * lines and stops. The three identity fields satisfy LocalizedMetroScoped. All fourteen values are
 * read-only properties set once in init. equals, hashCode and toString each cover every field in
 * declaration order, so a new field must be added to all three.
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
import java.util.TimeZone

/**
 * Arguments are only assigned, never checked or copied, so a list passed in stays shared with the
 * caller.
 */
class MetroInfo(metroId: String,
                metroRevision: String,
                metroLanguage: String,
                metroName: String,
                metroClass: String,
                timeZone: TimeZone,
                bounds: Polygon,
                defaultLocation: LatLonE6,
                countryId: String,
                countryName: String,
                countryCode: String,
                localDayChangeTime: Int,
                lineReportCategories: List<MetroReportCategory>,
                stopReportCategories: List<MetroReportCategory>
)
    :LocalizedMetroScoped {

    override val metroId: String

    override val metroRevision: String

    override val metroLanguage: String

    val metroName: String; get() = field

    val metroClass: String; get() = field

    /**
     * This is a TimeZone object here, while MetroInfoEntity keeps the same value as a String.
     */
    val timeZone: TimeZone; get() = field

    val bounds: Polygon; get() = field

    val defaultLocation: LatLonE6; get() = field

    val countryId: String; get() = field

    val countryName: String; get() = field

    val countryCode: String; get() = field

    val localDayChangeTime: Int; get() = field

    val lineReportCategories: List<MetroReportCategory>; get() = field

    val stopReportCategories: List<MetroReportCategory>; get() = field

    init {
        this.metroId = metroId
        this.metroRevision = metroRevision
        this.metroLanguage = metroLanguage
        this.metroName = metroName
        this.metroClass = metroClass
        this.timeZone = timeZone
        this.bounds = bounds
        this.defaultLocation = defaultLocation
        this.countryId = countryId
        this.countryName = countryName
        this.countryCode = countryCode
        this.localDayChangeTime = localDayChangeTime
        this.lineReportCategories = lineReportCategories
        this.stopReportCategories = stopReportCategories
    }

    /**
     * An identical reference returns true at once. Otherwise every field must match, and the two
     * category lists must be equal element by element, in order, as List equality requires.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MetroInfo) {
            return false
        }
        val other2 = other
        return metroId == other2.metroId && metroRevision == other2.metroRevision && metroLanguage == other2.metroLanguage && metroName == other2.metroName && metroClass == other2.metroClass && timeZone == other2.timeZone && bounds == other2.bounds && defaultLocation == other2.defaultLocation && countryId == other2.countryId && countryName == other2.countryName && countryCode == other2.countryCode && localDayChangeTime == other2.localDayChangeTime && lineReportCategories == other2.lineReportCategories && stopReportCategories == other2.stopReportCategories
    }

    /**
     * Chains the fields into one running value with multiplier 31, in the order equals lists them,
     * so objects that are equal there hash alike. The string fields go through
     * HashCombiner.combine together with the running value. The object fields use the plain step:
     * for example, a timeZone hash of 2 and a running value of 10 give (2 + 10) * 31 = 372.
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
        val timeZoneHash = (timeZone.hashCode() + metroIdHash) * 31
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
        // This call takes the Int field first and the running value second, the reverse of the
        // order in the string calls above.
        val localDayChangeHash = IntHashCombiner.combine(localDayChangeTime, countryIdHash, 31)
        val lineReportCategoriesHash = ButtonConfigCallback.combine(lineReportCategories, localDayChangeHash, 31)
        // The last field is added with no trailing * 31, so the result is the running value plus
        // that list's hash.
        val stopReportCategoriesHash = lineReportCategoriesHash + stopReportCategories.hashCode()
        return stopReportCategoriesHash
    }

    /**
     * Produces MetroInfo(metroId=..., ..., stopReportCategories=...) with every field in
     * declaration order. Each helper call ends with the next field's label, and the next step
     * starts by appending that field's value, so the steps must keep this order.
     */
    override fun toString(): String {
        val sb = MultiTypeDispatcher.concatFiveToBuilder(
            "MetroInfo(metroId=",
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
        // metroClass fills the label that the previous call ended with; timeZone, bounds and
        // defaultLocation print through their own toString.
        sb.append(metroClass).append(", timeZone=").append(timeZone).append(", bounds=")
            .append(bounds).append(", defaultLocation=")
            .append(defaultLocation).append(", countryId=")
        MultiFeatureAdapter.appendStrings(
            sb,
            countryId,
            ", countryName=",
            countryName,
            ", countryCode="
        )
        sb.append(countryCode).append(", localDayChangeTime=").append(localDayChangeTime)
            .append(", lineReportCategories=")
            .append(lineReportCategories).append(", stopReportCategories=")
            .append(stopReportCategories).append(")")
        return sb.toString()
    }
}
