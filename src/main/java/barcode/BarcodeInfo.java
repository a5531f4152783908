package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Information about a detected barcode.
 */
@KeepForSdk
public interface BarcodeInfo {
  /**
   * Bounding box of the detected barcode.
   */
  @KeepForSdk
  Rect getBoundingBox();

  /**
   * Corner points of the detected barcode.
   */
  @KeepForSdk
  Point[] getCornerPoints();

  /**
   * Value encoded in the barcode.
   */
  @KeepForSdk
  String getRawValue();

  /**
   * Both getValueType and getFormat return plain int codes, and this interface defines no meanings
   * for them.
   */
  @KeepForSdk
  int getValueType();

  @KeepForSdk
  int getFormat();
}
