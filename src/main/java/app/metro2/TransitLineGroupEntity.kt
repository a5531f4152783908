/*
 * Holds a line group in flat form: the agency by agencyId, no list of lines, and innerImageIds as
 * a SparseIntArray in place of the image parameters that TransitLineGroup2 carries. imageRefSet is
 * set by its property initializer and every other field in init. copy keeps every value except the
 * revision. equals and hashCode compare and hash innerImageIds by content through the imported
 * helpers, and toString lists all thirteen fields.
 */
package app.metro2

import android.util.SparseIntArray
import converters.HashCombiner as IntHashCombiner
import text.StringBuilders as MultiFeatureAdapter
import text.StringBuilders as MultiTypeDispatcher
import com.cytadex.core.common.util.contentEquals
import com.cytadex.core.common.util.contentHashCode
import com.cytadex.core.model.image.PersistentImageRefSet
import converters.HashCombiner

class TransitLineGroupEntity(metroId: String,
                        metroRevision: String,
                        metroLanguage: String,
                        id: String,
                        agencyId: String,
                        type: Int,
                        lineNumber: String,
                        primaryCaption: String?,
                        secondaryCaption: String?,
                        color: Int?,
                        nightColor: Int?,
                        imageRefSet: PersistentImageRefSet,
                        innerImageIds: SparseIntArray)
    : IdentifiedEntity {

    val metroId: String; get() = field

    val metroRevision: String; get() = field

    val metroLanguage: String; get() = field

    val groupId: String; get() = field

    val agencyId: String; get() = field

    val type: Int

    val lineNumber: String; get() = field

    val primaryCaption: String?; get() = field

    val secondaryCaption: String?; get() = field

    val color: Int?; get() = field

    val nightColor: Int?; get() = field

    /**
     * Initialised at declaration, so it is set before the init block runs; the result is the same
     * as assigning it there.
     */
    val imageRefSet: PersistentImageRefSet = imageRefSet; get() = field

    val innerImageIds: SparseIntArray; get() = field

    init {
        this.metroId = metroId
        this.metroRevision = metroRevision
        this.metroLanguage = metroLanguage
        this.groupId = id
        this.agencyId = agencyId
        this.type = type
        this.lineNumber = lineNumber
        this.primaryCaption = primaryCaption
        this.secondaryCaption = secondaryCaption
        this.color = color
        this.nightColor = nightColor
        this.innerImageIds = innerImageIds
    }

    /**
     * IdentifiedEntity's id returns groupId, which stores the constructor parameter id.
     */
    override val id: String get() {
        return groupId
    }

    /** The same group under another revision, as a data class's copy gives it. */
    fun copy(metroRevision: String = this.metroRevision) = TransitLineGroupEntity(metroId, metroRevision, metroLanguage, groupId,
        agencyId, type, lineNumber, primaryCaption, secondaryCaption, color, nightColor, imageRefSet, innerImageIds)

    /**
     * innerImageIds is compared through the imported contentEquals helper. Every other field uses
     * ==, so null captions and colours equal only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransitLineGroupEntity) {
            return false
        }
        val other2 = other
        return metroId == other2.metroId &&
                metroRevision == other2.metroRevision &&
                metroLanguage == other2.metroLanguage &&
                groupId == other2.groupId &&
                agencyId == other2.agencyId &&
                type == other2.type &&
                lineNumber == other2.lineNumber &&
                primaryCaption == other2.primaryCaption &&
                secondaryCaption == other2.secondaryCaption &&
                color == other2.color &&
                nightColor == other2.nightColor &&
                imageRefSet == other2.imageRefSet &&
                innerImageIds.contentEquals(other2.innerImageIds)
    }

    override fun hashCode(): Int {
        // Unlike TransitLineGroup2, agencyId joins the string chain here, so the local running
        // value covers five fields before type.
        val groupId = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(metroId.hashCode() * 31, 31, metroRevision), 31, metroLanguage), 31, groupId), 31, agencyId)
        // type enters through the Int combine, field first and running value second; lineNumber
        // then joins through the string combine.
        val lineNumberHash = HashCombiner.combine(
            IntHashCombiner.combine(
                type,
                groupId,
                31
            ), 31, lineNumber
        )
        val primaryHash = (lineNumberHash+ (if (primaryCaption != null) primaryCaption.hashCode() else 0)) * 31
        val secondaryHash = (primaryHash+ (if (secondaryCaption != null) secondaryCaption.hashCode() else 0)) * 31
        // A null colour adds 0, as does colour 0, so the two hash alike even though equals tells
        // them apart.
        val colorHash = (secondaryHash+ if(color != null) color.hashCode() else 0) * 31
        val nightColorHash = (colorHash+ if(nightColor != null) nightColor.hashCode() else 0) * 31
        // The image set is hashed by the contents of imageRefs, as in TransitLineGroup2.
        val imageRefSetHash = (imageRefSet.imageRefs.contentHashCode()+nightColorHash) * 31
        // The inner image ids hash by content, as equals compares them, so the rows of one group
        // share one key.
        val imageRefParamsHash = imageRefSetHash+ innerImageIds.contentHashCode()
        return imageRefParamsHash
    }

    /**
     * Prints TransitLineGroupEntity(...) in declaration order. Each helper call ends with the next
     * label, whose value the following step appends first. innerImageIds prints through
     * SparseIntArray's own toString.
     */
    override fun toString(): String {
        val sb = MultiTypeDispatcher.concatFiveToBuilder(
            "TransitLineGroupEntity(metroId=",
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
            ", agencyId="
        )
        sb.append(agencyId).append(", type=").append(type).append(", lineNumber=")
        MultiFeatureAdapter.appendStrings(
            sb,
            lineNumber,
            ", primaryCaption=",
            primaryCaption,
            ", secondaryCaption="
        )
        sb.append(secondaryCaption).append(", color=")
            .append(color).append(", nightColor=")
            .append(nightColor).append(", imageRefSet=").append(imageRefSet)
            .append(", innerImageIds=").append(innerImageIds).append(")")
        return sb.toString()
    }
}
