/*
 * Models one group of transit lines within a metro revision and language: its agency, type,
 * number, captions, colours and the lines themselves. Building a group points every line in lines
 * back at it. getImage combines imageRefSet with imageRefParams to give per-index image references
 * keyed by colour, text, inner parameter and agency image. equals, hashCode and toString cover all
 * fourteen values.
 */
package app.metro2

import converters.HashCombiner as IntHashCombiner
import text.StringBuilders as MultiFeatureAdapter
import text.StringBuilders as MultiTypeDispatcher
import com.cytadex.core.common.util.contentHashCode
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageRefSet
import converters.HashCombiner

class TransitLineGroup2(metroId: String,
                        metroRevision: String,
                        metroLanguage: String,
                        id: String,
                        val agency: TransitAgency2,
                        val type: Int,
                        val lineNumber: String,
                        val primaryCaption: String?,
                        val secondaryCaption: String?,
                        val lines: ArrayList<TransitLine2>,
                        val color: Int?,
                        val nightColor: Int?,
                        val imageRefSet: PersistentImageRefSet,
    val imageRefParams: TransitLineGroupImageRefParams
) : MetroScopedEntity {
    override val metroId: String
    override val metroRevision: String
    override val metroLanguage: String
    /**
     * Holds the constructor parameter id; the id property from MetroScopedEntity returns it.
     */
    val groupId: String

    init {
        this.metroId = metroId
        this.metroRevision = metroRevision
        this.metroLanguage = metroLanguage
        this.groupId = id
        val lineById = lines.associateBy { it.id }

        // Each line's lineGroup is overwritten with this group, so a line passed to two groups
        // ends up pointing at the one built last.
        lines.forEach {
            it.lineGroup = this
        }
    }

    override val id: String get() {
        return groupId
    }

    /**
     * Returns null when imageRefSet has no ref at index, or when imageRefParams has no inner
     * parameter for that index; both lookups use the same index. Otherwise the ref gets four keys
     * appended in a fixed order: colour, the given text, the inner parameter, then the agency
     * image id. For example, index 2 with a ref but no key 2 in innerImageParamByIndex gives null.
     */
    fun getImage(index: Int, text: String): PersistentImage? {
        val innerImageParam = imageRefParams.innerImageParamByIndex[index]
        return imageRefSet.imageRefs[index]?.let { ref ->
            if (innerImageParam == null) null else ref.withAppendedKeys(arrayOf(
                imageRefParams.colorHexArgb,
                text,
                innerImageParam,
                imageRefParams.agencyImageId,
            ))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransitLineGroup2) {
            return false
        }
        val other2 = other
        return metroId == other2.metroId && metroRevision == other2.metroRevision && metroLanguage == other2.metroLanguage && groupId == other2.groupId && agency == other2.agency && type == other2.type && lineNumber == other2.lineNumber && primaryCaption == other2.primaryCaption && secondaryCaption == other2.secondaryCaption && lines == other2.lines && color == other2.color && nightColor == other2.nightColor && imageRefSet == other2.imageRefSet && imageRefParams == other2.imageRefParams
    }

    override fun hashCode(): Int {
        // groupId here is a local running hash over the four identity fields; the agency then
        // joins by the plain (hash + running) * 31 step.
        val groupId = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(metroId.hashCode() * 31, 31, metroRevision), 31, metroLanguage), 31, groupId)
        val agencyHash = (agency.hashCode()+groupId) * 31
        val lineNumberHash = HashCombiner.combine(
            IntHashCombiner.combine(
                type,
                agencyHash,
                31
            ), 31, lineNumber
        )
        // A null caption adds 0, so with both captions null the value is just lineNumberHash * 31
        // * 31.
        val primaryHash = (lineNumberHash+if (primaryCaption != null) primaryCaption.hashCode() else 0) * 31
        val secondaryHash = (primaryHash+if (secondaryCaption != null) secondaryCaption.hashCode() else 0) * 31
        val linesHash = (lines.hashCode()+secondaryHash) * 31
        val colorHash = (linesHash+if(color != null) color.hashCode() else 0) * 31
        val nightColorHash = (colorHash+if(nightColor != null) nightColor.hashCode() else 0) * 31
        // The image set is hashed through the contents of its imageRefs rather than through its
        // own hashCode.
        val imageRefSetHash = (imageRefSet.imageRefs.contentHashCode()+nightColorHash) * 31
        val imageRefParamsHash = imageRefSetHash+ imageRefParams.hashCode()
        return imageRefParamsHash
    }

    /**
     * The printed label is TransitLineGroup, not the class name, and the group id prints as id=.
     */
    override fun toString(): String {
        val sb = MultiTypeDispatcher.concatFiveToBuilder(
            "TransitLineGroup(metroId=",
            metroId,
            ", metroRevision=",
            metroRevision,
            ", metroLanguage="
        )
        MultiFeatureAdapter.appendStrings(
            sb,
            metroLanguage,
            ", id=",
            groupId,
            ", agency="
        )
        sb.append(agency).append(", type=").append(type).append(", lineNumber=")
        MultiFeatureAdapter.appendStrings(
            sb,
            lineNumber,
            ", primaryCaption=",
            primaryCaption,
            ", secondaryCaption="
        )
        sb.append(secondaryCaption).append(", lines=").append(lines).append(", color=")
            .append(color).append(", nightColor=")
            .append(nightColor).append(", imageRefSet=").append(imageRefSet)
            .append(", imageRefParams=").append(imageRefParams).append(")")
        return sb.toString()
    }
}
