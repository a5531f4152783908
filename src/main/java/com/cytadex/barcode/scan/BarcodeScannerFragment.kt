package com.cytadex.barcode.scan

import androidx.fragment.app.Fragment
import com.cytadex.barcode.Barcode

/**
 * Stand-in for the camera's barcode scanner (a device, not rebuilt here): it shows and reads nothing.
 * A screen that scans implements [OnBarcodeScannedListener] to hear of a read code.
 */
class BarcodeScannerFragment : Fragment() {

    interface OnBarcodeScannedListener {
        fun onBarcodeScanned(barcode: Barcode)
    }
}
