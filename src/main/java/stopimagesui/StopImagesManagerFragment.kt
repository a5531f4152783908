package stopimagesui

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.cytadex.CytadexExecutors
import com.cytadex.extension.getRequestContext
import com.cytadex.network.model.ServerId
import com.google.android.gms.tasks.Tasks
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageRequest
import selvoro.images.StopImageRequest
import selvoro.images.StopImageResponse

/**
 * Headless fragment that loads the stop images shown by the itinerary's leg views.
 */
class StopImagesManagerFragment : Fragment() {

    /**
     * Shows the placeholder, then the stop's image thumbnail once the stop images request returns
     * one; a stop without images (or a failed request) keeps the placeholder.
     */
    fun loadStopImage(stopId: ServerId, imageView: ImageView, placeholderResId: Int) {
        imageView.setImageResource(placeholderResId)
        val requestContext = imageView.context.getRequestContext()
        Tasks.call(CytadexExecutors.IO) {
            val request = StopImageRequest(
                requestContext,
                R.string.server_path_app_server_url,
                R.string.api_path_stop_images_request_path,
                true,
                StopImageResponse::class.java
            )
            // The request body carries only the stop id.
            request.body = MVStopImageRequest(stopId.id)
            request.execute() as StopImageResponse
        }.addOnSuccessListener(CytadexExecutors.MAIN_THREAD) { response ->
            val url = if (response.images.isEmpty()) null else response.thumbnailUrl ?: response.images[0].url
            if (url != null) {
                Glide.with(imageView).load(url).placeholder(placeholderResId).into(imageView)
            }
        }
    }

    companion object {
        private const val TAG = "stop_images_manager_fragment"

        /** The activity's headless stop images fragment, added on first use. */
        @JvmStatic
        fun getOrCreateStopImagesManagerFragment(fragmentManager: FragmentManager): StopImagesManagerFragment =
            fragmentManager.findFragmentByTag(TAG) as? StopImagesManagerFragment
                ?: StopImagesManagerFragment().also { fragmentManager.beginTransaction().add(it, TAG).commitNow() }
    }
}
