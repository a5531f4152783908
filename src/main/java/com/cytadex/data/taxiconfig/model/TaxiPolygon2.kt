package com.cytadex.data.taxiconfig.model

import com.cytadex.commons.geo.Polylon
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Serialized as the polygon followed by its settings.
 */
data class TaxiPolygon2 (
	val polygon: Polylon,
	val polygonSettings: TaxiPolygonSettings2
) {

	override fun toString(): String {
		return "TaxiPolygon(polygon=$polygon, polygonSettings=$polygonSettings)"
	}

	object TaxiPolygonSerializer : AbstractCoder<TaxiPolygon2>(0, TaxiPolygon2::class.java) {
		/**
		 * The polygon is written by its own coder, the settings as their coder's version int
		 * followed by their content.
		 */
		override fun writeContent(obj: TaxiPolygon2, target: DataOutput) {
			val element = obj.polygon
			val polygonCoder = Polylon.WRITER
			target.writeTyped(element, polygonCoder)
			target.writeInt(TaxiPolygonSettings2.CODER.version)
			TaxiPolygonSettings2.CODER.writeContent(obj.polygonSettings, target)
		}

		/**
		 * Reads the polygon through Polylon.READER, then the settings through their coder, in the
		 * order written.
		 */
		override fun readContent(source: Reader, i: Int): TaxiPolygon2 {
			return TaxiPolygon2(
					source.readTyped(Polylon.READER) as Polylon,
					TaxiPolygonSettings2.CODER.read(source)
			)
		}

		/**
		 * Only version 0 is readable.
		 */
		override fun isVersionSupported(i: Int): Boolean {
			return i == 0
		}
	}

	companion object {
		@JvmField
		val CODER = TaxiPolygonSerializer
	}
}
