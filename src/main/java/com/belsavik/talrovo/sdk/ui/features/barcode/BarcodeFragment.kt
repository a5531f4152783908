package com.belsavik.talrovo.sdk.ui.features.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentBarcodeBinding
import com.belsavik.talrovo.sdk.exception.MissingSDKException
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter
import com.belsavik.talrovo.sdk.jobs.barcode.EncodeBarcodeJob
import com.belsavik.talrovo.sdk.ui.dpToPx
import com.belsavik.talrovo.sdk.ui.mmToPx
import com.belsavik.talrovo.sdk.ui.displayMetrics
import com.belsavik.talrovo.sdk.ui.base.ScreenCapturePreventer
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.BarcodeFormat

class BarcodeFragment : BaseFragment() {

    private var _binding: FragmentBarcodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws.
     */
    private val binding: FragmentBarcodeBinding get() = _binding!!

    private var barcodeWidthInPixels: Int = 0

    /**
     * Starts as disabled, so the filter code changes nothing until inversion is seen enabled.
     */
    private var previousColourInversionState: Int = INVERSION_SETTING_DISABLED
    private var colourInversionSettingExists = true

    private var screenCapturePreventer: ScreenCapturePreventer? = null
    private val encodeBarcodeJob: EncodeBarcodeJob =
            EncodeBarcodeJob(ExceptionToErrorConverter())

    /**
     * Inverts RGB as 255 minus the input and keeps alpha. Example: black (0) becomes white (255).
     */
    private val negativeColorMatrixColorFilter =
            ColorMatrixColorFilter(
                    floatArrayOf(
                            NEGATIVE_SCALE, 0F, 0F, 0F, NEGATIVE_MULTIPLIER,
                            0F, NEGATIVE_SCALE, 0F, 0F, NEGATIVE_MULTIPLIER,
                            0F, 0F, NEGATIVE_SCALE, 0F, NEGATIVE_MULTIPLIER,
                            0F, 0F, 0F, 1F, 0F
                    )
            )

    /**
     * Created in onViewCreated, which runs before onStart uses it.
     */
    private lateinit var nfcSuppression: NFCSuppression

    companion object {

        private const val INVERSION_SETTING_DISABLED = 0
        private const val INVERSION_SETTING_ENABLED = 1
        private const val NEGATIVE_SCALE = -1.0F
        private const val NEGATIVE_MULTIPLIER = 255.0F

        fun newInstance(talrovoSDK: AndroidTalroVoSdk) =
                BarcodeFragment().apply {
                    arguments = createBundle(talrovoSDK)
                }

    }

    private fun showErrorMessage(errorCode: Int) {
        // Fixes the view to a square of the barcode width so the error state takes the same space
        // as a barcode.
        view?.layoutParams = FrameLayout.LayoutParams(barcodeWidthInPixels, barcodeWidthInPixels)
        val message = getString(R.string.com_belsavik_talrovo_sdk_failed_loading_barcode_message_format, errorCode)
        val hint = getString(R.string.com_belsavik_talrovo_sdk_failed_loading_barcode_hint_format, errorCode)
        binding.barcodeErrorTextView.text = message
        binding.barcodeErrorTextView.contentDescription = hint

        binding.barcodeErrorTextView.visibility = View.VISIBLE
        setBarcodeBitmap(null)
        binding.barcodeImageView.visibility = View.GONE
        binding.barcodeProgressSpinner.visibility = View.GONE
    }

    private fun indicateBarcodeLoading() {
        // The same square size keeps the layout from jumping while the barcode is loading.
        view?.layoutParams = FrameLayout.LayoutParams(barcodeWidthInPixels, barcodeWidthInPixels)
        binding.barcodeProgressSpinner.visibility = View.VISIBLE
        setBarcodeBitmap(null)
        binding.barcodeImageView.visibility = View.GONE
        binding.barcodeErrorTextView.visibility = View.GONE
    }

    private fun updateBarcode(payload: String, barcodeFormat: BarcodeFormat) {
        // Wraps content so the view takes the size of the encoded bitmap.
        view?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A failed encode gives a null success value, which shows an empty image.
        setBarcodeBitmap(encodeBarcodeJob.encodeBarcode(payload, barcodeFormat, barcodeWidthInPixels).success)
        binding.barcodeImageView.visibility = View.VISIBLE
        binding.barcodeErrorTextView.visibility = View.GONE
        binding.barcodeProgressSpinner.visibility = View.GONE
    }

    internal fun update(payload: String?, barcodeFormat: BarcodeFormat, errorCode: Int?) {
        // An error code takes precedence over a payload. With neither, the loading state shows.
        if (errorCode != null) {
            showErrorMessage(errorCode)
        } else if (payload == null) {
            indicateBarcodeLoading()
        } else {
            updateBarcode(payload, barcodeFormat)
        }
    }

    /**
     * This is called when this fragment is no longer started
     */
    override fun onStop() {
        super.onStop()
        // Pairs with onStart so reader mode and capture protection are only active while the
        // fragment is started.
        nfcSuppression.disableSuppression()
        screenCapturePreventer?.stopProtection(requireActivity())
    }

    /**
     * This is called when this fragment is started
     */
    override fun onStart() {
        super.onStart()
        nfcSuppression.enableSuppression()
        screenCapturePreventer?.startProtection(requireActivity())
    }

    /**
     * This is called to have you instantiate the user interface view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * This is called when the view for this fragment is being removed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        previousColourInversionState = INVERSION_SETTING_DISABLED
    }

    /**
     * If the SDK is missing, screenCapturePreventer stays null and onViewCreated turns that into
     * an error message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            screenCapturePreventer = talrovoSDK.uiElements.getScreenCapturePreventer()
        } catch (error: MissingSDKException) {
            // Do nothing
        }
        // Worked out once per fragment and reused for every state's sizing.
        barcodeWidthInPixels = calculateBarcodeMaximumWidth()
    }

    private fun calculateBarcodeMaximumWidth(): Int {
        val sideLengthMillimeters = 33F
        val avergeDpi = DisplayMetrics.DENSITY_DEFAULT
        // The xdpi check is only made when the current density equals the device's stable density.
        val screenDensityStable = displayMetrics.densityDpi == DisplayMetrics.DENSITY_DEVICE_STABLE
        if (screenDensityStable) {
            // Compare the reported horizontal dpi with the reported density dpi
            val differenceBetweenReportedDpi = displayMetrics.xdpi / displayMetrics.densityDpi
            // Between 4/5 and 5/4
            val lowResolutionRange = 0.8..1.2
            // If outside the range then use the 160dpi, apply the roundup error ratio to the average dpi
            if (differenceBetweenReportedDpi !in lowResolutionRange) {
                // 1.2992126 is the side length in inches, times the average dpi and the roundupErrorRatio
                val roundupErrorRatio = 0.925F
                // Change to dp to call the dp to px helper
                val inMilimeters: Float = avergeDpi * 1.2992126F * roundupErrorRatio
                return displayMetrics.dpToPx(inMilimeters).toInt()
            } else {
                return displayMetrics.mmToPx(sideLengthMillimeters).toInt()
            }
        } else {
            return displayMetrics.mmToPx(sideLengthMillimeters).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loading state until update() supplies a payload or an error.
        indicateBarcodeLoading()
        nfcSuppression = NFCSuppression(requireActivity())

        // we have to assume that if the protection doesn't exist the SDK is missing
        if (screenCapturePreventer == null) {
            showErrorMessage(9)
        }
    }

    /**
     *   Sets the screen brightness of the hosting activity's window; a negative value hands control
     *   back to the system
     */
    private fun setBrightnessLevel(brightnessLevel: Float) {
        val window = activity?.window ?: return
        // Reassigning the attributes is what makes the window apply the new brightness.
        window.attributes.also { params ->
            params.screenBrightness = brightnessLevel
            window.attributes = params
        }
    }

    /**
     * This is called when the fragment is resumed; the barcode is shown at full brightness.
     */
    override fun onResume() {
        // Only applied while resumed. onPause undoes it.
        super.onResume()
        // Re-prioritise brightness over host application
        setBrightnessLevel(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }

    /**
     * This is called whenever this fragment is paused
     */
    override fun onPause() {
        super.onPause()
        // return control of the brightness to the system
        setBrightnessLevel(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    private fun applyBarcodeColorFilter() {
        // After one SettingNotFoundException the setting is not read again for this fragment.
        if (colourInversionSettingExists) {
            val contentResolver = this.context?.contentResolver ?: return
            try {
                val currentColourInversionState = Settings.Secure.getInt(
                        contentResolver,
                        "accessibility_display_inversion_enabled"
                )
                // The filter and background change only when the setting has changed since the
                // last bitmap.
                if (previousColourInversionState != currentColourInversionState) {
                    if (currentColourInversionState == INVERSION_SETTING_ENABLED) {
                        binding.barcodeImageView.colorFilter = negativeColorMatrixColorFilter
                        // Eliminate any coloured background
                        view?.setBackgroundColor(Color.BLACK)
                    } else {
                        binding.barcodeImageView.clearColorFilter()
                        // Clear any previous setting
                        view?.setBackgroundColor(Color.TRANSPARENT)
                    }
                    previousColourInversionState = currentColourInversionState
                }
            } catch (error: Settings.SettingNotFoundException) {
                // For some reason we can't read the setting.
                colourInversionSettingExists = false
            }
        }
    }

    private fun setBarcodeBitmap(barcodeBitmap: Bitmap?) {
        /**
         *   Disable anti aliasing on scaling of the barcode otherwise the image can blur and Aztec/QR codes
         *   are less readable
         */
        val drawableBitmap = BitmapDrawable(resources, barcodeBitmap).apply {
            setAntiAlias(false)
        }
        // Runs on every bitmap change, so the inversion setting is checked again each time.
        applyBarcodeColorFilter()

        binding.barcodeImageView.apply {
            setImageDrawable(drawableBitmap)
        }
    }

}
