/*
 * Holds the optional dashboard deeplink for a taxi polygon, with a coder that writes it as a
 * single nullable string and reads it back the same way. Only version 0 is accepted.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiPolygonSettings(
    val dashboardDeeplink: String?
) {

	override fun toString(): String {
		return "TaxiPolygonSettings(dashboardDeeplink=$dashboardDeeplink)"
	}

	object TaxiPolygonSettingsSerializer : AbstractCoder<TaxiPolygonSettings>(0, TaxiPolygonSettings::class.java) {
		/**
		 * TaxiPolygon embeds this content right after the settings coder's version int.
		 */
		override fun writeContent(obj: TaxiPolygonSettings, target: DataOutput) {
			target.writeNullableString(obj.dashboardDeeplink)
		}

		override fun readContent(source: Reader, i: Int): TaxiPolygonSettings {
			return TaxiPolygonSettings(
					source.readNullableString()
			)
		}

		override fun isVersionSupported(i: Int): Boolean {
			return i == 0
		}
	}

	companion object {
		@JvmField
		val CODER = TaxiPolygonSettingsSerializer
	}

}
