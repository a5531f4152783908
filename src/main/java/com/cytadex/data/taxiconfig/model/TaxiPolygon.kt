/*
 * Pairs a Polylon shape with its TaxiPolygonSettings and gives them a coder that writes the shape,
 * then the settings, and reads them back in that order. Only version 0 is accepted.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.commons.geo.Polylon
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiPolygon (
	val polygon: Polylon,
	val polygonSettings: TaxiPolygonSettings
) {

	override fun toString(): String {
		return "TaxiPolygon(polygon=$polygon, polygonSettings=$polygonSettings)"
	}

	object TaxiPolygonSerializer : AbstractCoder<TaxiPolygon>(0, TaxiPolygon::class.java) {
		/**
		 * The polygon is written by its own coder, the settings as their coder's version int
		 * followed by their content.
		 */
		override fun writeContent(obj: TaxiPolygon, target: DataOutput) {
			val element = obj.polygon
			val polygonCoder = Polylon.WRITER
			target.writeTyped(element, polygonCoder)
			target.writeInt(TaxiPolygonSettings.CODER.version)
			TaxiPolygonSettings.CODER.writeContent(obj.polygonSettings, target)
		}

		override fun readContent(source: Reader, i: Int): TaxiPolygon {
			return TaxiPolygon(
					source.readTyped(Polylon.READER) as Polylon,
					TaxiPolygonSettings.CODER.read(source)
			)
		}

		override fun isVersionSupported(i: Int): Boolean {
			return i == 0
		}
	}

	companion object {
		@JvmField
		val CODER = TaxiPolygonSerializer
	}
}
