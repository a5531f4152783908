/*
 * Writes UPC-A barcodes by turning them into EAN-13 and delegating to the writer held in a, and
 * also serves as an indexed lookup into the same field.
 */
package androidx.compose.animation.core

import barcodelinear.Ean13Writer
import barcodematrix.BarcodeMatrix
import barcodewriter.BarcodeWriter
import converters.MultiConverter

/**
 * Encodes UPC-A by prefixing a 0 to encode as an EAN-13.
 */
class o2_2 : r_2, BarcodeWriter {

  /**
   * Holds an Ean13Writer for b or an Array<g0_2> for get; the wrong use fails its cast.
   */
  @JvmField
  var a: Any? = null

  override fun b(
    contents: String,
    format: com.google.zxing.BarcodeFormat,
    width: Int,
    height: Int,
    hints: Map<*, *>?,
  ): BarcodeMatrix {
    // Any other format is rejected before encoding.
    if (format != com.google.zxing.BarcodeFormat.UPC_A) {
      throw IllegalArgumentException(
        "Can only encode UPC-A, but got " + format,
      )
    }
    // For example, "036000291452" becomes "0036000291452", a 13-digit code.
    return (a as Ean13Writer).b(
      MultiConverter.concat(
        "0",
        contents,
      ),
      com.google.zxing.BarcodeFormat.EAN_13,
      width,
      height,
      hints,
    )
  }

  override fun get(index: Int): f0_2 =
    (a as Array<g0_2>)[index]
}
