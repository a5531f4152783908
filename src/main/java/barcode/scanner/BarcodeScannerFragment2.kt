/*
 * Inflates the barcode scanner layout, keeps the camera provider once it resolves, and after
 * layout moves a guideline to the overlay's scan viewport. The analyzer behind the torch button is
 * built lazily, with this fragment passed to it, so the first torch tap is the only shown call
 * that creates it.
 */
package barcode.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import app.util.ThreadPools
import com.passportparking.mobile.transit.jta.R
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.CytadexFragment
import com.cytadex.barcode.scan.BarcodeOverlayView
import com.cytadex.commons.utils.UiUtils
import java.util.concurrent.ThreadPoolExecutor

class BarcodeScannerFragment2 : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {
    val analyzerExecutor: ThreadPoolExecutor = ThreadPools.createThreadPool(1, "analyzer")
    val lazyAnalyzer: Lazy<BarcodeAnalyzer> = lazy {
        BarcodeAnalyzer(this)
    }

    /**
     * Stays null until the provider future completes; the listener sets it on the main-thread
     * executor, so any earlier read sees null.
     */
    var cameraProvider: ProcessCameraProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ProcessCameraProvider.getInstance(requireContext()).apply {
            addListener({ cameraProvider = get() }, CytadexExecutors.MAIN_THREAD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mlkit_barcode_scanner_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<BarcodeOverlayView>(R.id.qrOverlay).apply {
            // The overlay's viewport is only known after layout, so the guideline is placed from a
            // global layout listener rather than here.
            UiUtils.addOnGlobalLayoutListener(this, ViewportGuidelineUpdater(this, view))
        }

        view.findViewById<View>(R.id.torch_view).setOnClickListener {
            lazyAnalyzer.value.toggleTorch()
        }
    }
}
