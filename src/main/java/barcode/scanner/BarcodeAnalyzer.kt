package barcode.scanner

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState

/**
 * The scanner's camera frames: made on first use, it binds an analysis of the back camera's frames
 * to the scanner's lifecycle (once its camera provider is ready), on the scanner's analyzer thread,
 * and switches the camera's torch.
 */
class BarcodeAnalyzer(fragment: BarcodeScannerFragment2) : ImageAnalysis.Analyzer {

    private val camera: Camera? = fragment.cameraProvider?.let { provider ->
        val analysis = ImageAnalysis.Builder().build().also { it.setAnalyzer(fragment.analyzerExecutor, this) }
        provider.bindToLifecycle(fragment, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
    }

    /** Nothing in the scanner reads a frame's content: each frame is let go for the next. */
    override fun analyze(image: ImageProxy) = image.close()

    /** Turns the torch on when it is off, off when it is on; nothing without a camera. */
    fun toggleTorch() {
        val camera = camera ?: return
        camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != TorchState.ON)
    }
}
