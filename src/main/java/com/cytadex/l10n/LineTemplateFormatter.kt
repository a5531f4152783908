package com.cytadex.l10n

import android.content.Context
import app.text.property.AccessibilityLineProperty
import app.text.property.ConditionalProperty
import app.text.property.JoinProperty
import app.text.property.NullDataProperty
import app.text.property.Property
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.data.gtfs.templates.model.FrozenConditionalTextProperty
import com.cytadex.data.gtfs.templates.model.FrozenLineTextProperty
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate
import com.cytadex.image.model.Image
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitLine
import templates.Template

/**
 * The metro's presentation of its lines on one kind of screen: each agency names, per presentation
 * type, a frozen line text template of the metro, and a line is formatted by the template of its
 * group's agency (the same rules the GTFS line templates follow). A line of an agency without a
 * template for the type gets no parts.
 */
class LineTemplateFormatter(
    val type: LinePresentationType,
    private val agencies: List<TransitAgency>,
    presentationConfigs: List<AgencyPresentationConfig>,
    frozenTemplates: List<FrozenLineTextTemplate>,
) : Template<LineTemplateFormatter.Part, TransitLine> {

    /** What a line is formatted into: a list row, or a holder of its label. */
    interface Part {
        fun setIcon(image: Image?)
        fun setTitle(title: CharSequence?)
        fun setSubtitle(subtitle: CharSequence?)
        fun setContentDescription(contentDescription: CharSequence?)
    }

    /** A line with its agency, resolved through the metro's agencies. */
    class LineData(val line: TransitLine, val agency: TransitAgency?)

    private class Presentation(
        val icon: Property<LineData, Image?>,
        val title: ConditionalProperty<LineData, String?>,
        val subtitle: JoinProperty<LineData>,
        val contentDescription: AccessibilityLineProperty<LineData>,
    )

    /** The presentation of each agency id that has a template for the type. */
    private val presentations: Map<String, Presentation> = presentationConfigs.mapNotNull { agencyConfig ->
        val config = agencyConfig.linePresentationConfigs.firstOrNull { it.type == type } ?: return@mapNotNull null
        val template = frozenTemplates.firstOrNull { it.id == config.frozenTemplateId } ?: return@mapNotNull null
        agencyConfig.agencyId to template.toPresentation()
    }.toMap()

    override fun format(context: Context, target: Part, item: TransitLine) {
        val group = item.lineGroup
        val agencyId = group.agencyRef.serverId
        val presentation = presentations[agencyId.id.toString()]
        val data = LineData(item, group.agencyRef.get() ?: agencies.firstOrNull { it.serverId == agencyId })
        target.setIcon(presentation?.icon?.resolve(context, data))
        target.setTitle(presentation?.title?.resolve(context, data)?.takeIf { it.isNotEmpty() })
        target.setSubtitle(presentation?.subtitle?.resolve(context, data)?.takeIf { it.isNotEmpty() })
        target.setContentDescription(presentation?.contentDescription?.resolve(context, data)?.takeIf { it.isNotEmpty() })
    }

    companion object {

        /** Shows the line in the row; without a line the row keeps what it shows. */
        @JvmStatic
        fun bindLine(template: Template<Part, TransitLine>, view: AbstractListItemView, line: TransitLine?) {
            if (line != null) {
                template.format(view.context, view, line)
            }
        }

        /**
         * The icon shows only when the icon condition's test text is shorter than its length, as
         * the line's group image; the spoken description names the icon by the icon text then.
         */
        private fun FrozenLineTextTemplate.toPresentation(): Presentation {
            val title = titleProperty.toConditional()
            val subtitle = JoinProperty(delimiter, ArrayList(subtitleProperties.map { it.toProperty() }))
            val iconTest = iconCondition.testProperty.toProperty()
            val icon = ConditionalProperty(iconTest, iconCondition.length, NullDataProperty, GroupImageProperty)
            val iconText = ConditionalProperty(iconTest, iconCondition.length, NullDataProperty, iconTextProperty.toConditional())
            return Presentation(icon, title, subtitle, AccessibilityLineProperty(iconText, title, subtitle))
        }

        private fun FrozenConditionalTextProperty.toConditional(): ConditionalProperty<LineData, String?> =
            ConditionalProperty(condition.testProperty.toProperty(), condition.length,
                successProperty.toProperty(), failProperty.toProperty())

        /** The subgroup name stands for the line's direction, as in the GTFS line templates. */
        private fun FrozenLineTextProperty.toProperty(): Property<LineData, String?> = when (this) {
            FrozenLineTextProperty.NULL -> NullDataProperty
            FrozenLineTextProperty.TRANSIT_TYPE -> TextProperty { it.agency?.typeRef?.get()?.name }
            FrozenLineTextProperty.AGENCY_NAME -> TextProperty { it.agency?.name }
            FrozenLineTextProperty.LINE_PRIMARY_CAPTION -> TextProperty { it.line.lineGroup.caption }
            FrozenLineTextProperty.LINE_NUMBER -> TextProperty { it.line.lineGroup.lineNumber }
            FrozenLineTextProperty.LINE_ORIGIN -> TextProperty { it.line.origin }
            FrozenLineTextProperty.LINE_DESTINATION -> TextProperty { it.line.destination }
            FrozenLineTextProperty.LINE_SECONDARY_CAPTION -> TextProperty { it.line.lineGroup.secondaryCaption }
            FrozenLineTextProperty.LINE_LONG_NAME -> TextProperty { it.line.longName }
            FrozenLineTextProperty.LINE_SUBGROUP_NAME -> TextProperty { it.line.subGroupName }
        }
    }

    private class TextProperty(private val read: (LineData) -> String?) : Property<LineData, String?> {
        override fun resolve(context: Context, data: LineData): String? = read(data)
    }

    private object GroupImageProperty : Property<LineData, Image?> {
        override fun resolve(context: Context, data: LineData): Image? = data.line.lineGroup.image
    }
}
