/*
 * Maps protocol template tokens and conditionals to the frozen line text model. toConditional
 * builds a length condition from the condition's token and conditionLength. It then pairs that
 * condition with the frozen properties for the greater and lesser branches. Every token goes
 * through toLineTextProperty, one to one.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.FrozenConditionalTextProperty
import com.cytadex.data.gtfs.templates.model.FrozenLengthCondition
import com.cytadex.data.gtfs.templates.model.FrozenLineTextProperty
import com.telmezo.cytadex.protocol.presentation.MVLineTemplateToken
import com.telmezo.cytadex.protocol.presentation.MVTokenConditional

fun MVTokenConditional.toConditional(): FrozenConditionalTextProperty {
	val c = FrozenLengthCondition(condition.condition.toLineTextProperty(), condition.conditionLength)
	// The ifGreater branch must come before ifLess. Swapping them would invert which text shows.
	return FrozenConditionalTextProperty(c, ifGreater.toLineTextProperty(), ifLess.toLineTextProperty())
}

fun MVLineTemplateToken.toLineTextProperty(): FrozenLineTextProperty {
	// This when has no else branch, so a new MVLineTemplateToken case will not compile until it is
	// mapped here. Empty maps to NULL, not to an empty text.
	return when(this) {
		MVLineTemplateToken.Empty -> FrozenLineTextProperty.NULL
		MVLineTemplateToken.RouteType -> FrozenLineTextProperty.TRANSIT_TYPE
		MVLineTemplateToken.AgencyName -> FrozenLineTextProperty.AGENCY_NAME
		MVLineTemplateToken.LineGroupCaption1 -> FrozenLineTextProperty.LINE_PRIMARY_CAPTION
		MVLineTemplateToken.LineGroupCaption2 -> FrozenLineTextProperty.LINE_SECONDARY_CAPTION
		MVLineTemplateToken.LineNumber -> FrozenLineTextProperty.LINE_NUMBER
		MVLineTemplateToken.LineOrigin -> FrozenLineTextProperty.LINE_ORIGIN
		MVLineTemplateToken.LineDestination -> FrozenLineTextProperty.LINE_DESTINATION
		MVLineTemplateToken.LineLongName -> FrozenLineTextProperty.LINE_LONG_NAME
		MVLineTemplateToken.LineSubGroupCaption -> FrozenLineTextProperty.LINE_SUBGROUP_NAME
	}
}
