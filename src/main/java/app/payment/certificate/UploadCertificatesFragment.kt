package app.payment.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics3.AnalyticsEvent
import app.home.clicks.ProfileCertificateUi
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData
import com.passportparking.mobile.transit.jta.R

/**
 * The registration's certificates step for one profile ("profileInfo" argument): one step for each
 * certificate the profile asks for (each spec's createFragment), and an upload button that hands
 * what the steps collected to the host (the click of app/listeners2/ActionClickListener.kt's
 * UPLOAD_HAADF_CLICK kind, which stays out).
 */
class UploadCertificatesFragment : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {

    /** Told of the certificates' data when the user uploads them. */
    fun interface UploadListener {
        fun onUploadCertificates(certificates: List<ProfileCertificateData>)
    }

    val profileInfo: PaymentProfile
        get() = requireArguments().getParcelable("profileInfo")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.upload_certificates_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = profileInfo.title
        // The steps are added once; after recreation the fragment manager restores them.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            for (spec in profileInfo.certificates) {
                transaction.add(R.id.container, spec.createFragment(SharedHolder.getInstance()))
            }
            transaction.commitNow()
        }
        view.findViewById<View>(R.id.button).setOnClickListener {
            submitEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "certifications_upload")
                    .put(AnalyticsAttributeKey.ID, profileInfo.id)
                    .build()
            )
            // Certificate data is gathered from the child fragments at click time, so it includes
            // the user's latest entries.
            val certificates = ProfileCertificateUi.collectCertificateData(childFragmentManager)
            notifyCallback(UploadListener::class.java) { it.onUploadCertificates(certificates); true }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(profile: PaymentProfile): UploadCertificatesFragment =
            UploadCertificatesFragment().apply { arguments = Bundle(1).apply { putParcelable("profileInfo", profile) } }
    }
}
