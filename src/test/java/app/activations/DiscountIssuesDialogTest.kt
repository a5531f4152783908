/*
 * Shows DiscountIssuesDialog over a HomeActivity with a main user and three contacts, then checks
 * the rows of its list. The dialog reads the passengers from its arguments under mainUser and
 * contacts. showNow commits the fragment at once, so its view exists right away. Measuring, laying
 * out and idling the main looper then let the RecyclerView bind its rows.
 */
package app.activations

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.transit.jta.R
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.mot.purchase.ActivationInfo
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscountIssuesDialogTest {

    /**
     * Only the id, the name and the certificate status vary; the main user is given a null id.
     */
    private fun passenger(id: String?, name: String, status: PaymentCertificateStatus?) =
        ActivationInfo(id, 0, null, name, null, null, status)

    /**
     * The sheet lists the user first when the user's certificate has an issue, then each contact
     * whose certificate has one; approved certificates and passengers without one are left out.
     */
    @Test
    fun listsOnlyThePassengersWhoseCertificateHasAnIssue() {
        val host = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val dialog = DiscountIssuesDialog().apply {
            arguments = Bundle(2).apply {
                putParcelable("mainUser", passenger(null, "Me", PaymentCertificateStatus.PENDING))
                putParcelableArrayList("contacts", arrayListOf(
                    passenger("c1", "Dana", PaymentCertificateStatus.APPROVED),
                    passenger("c2", "Eli", PaymentCertificateStatus.EXPIRED),
                    passenger("c3", "Noa", null),
                ))
            }
        }
        dialog.showNow(host.supportFragmentManager, "status_details_bottom_sheet")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Measure specs of 0 are unspecified, so the list takes its content's size before layout
        // gives it fixed bounds.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        // The two rows are Me with PENDING and Eli with EXPIRED. Dana's APPROVED status and Noa's
        // null status are left out.
        assertEquals(2, list.adapter!!.itemCount)
        val me = list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemView
        // The main user's row shows a localized label in place of the name.
        assertEquals(host.getString(R.string.payment_mot_passenger_me), me.title.toString())
        assertEquals(host.getString(R.string.payment_mot_profile_pending_short), me.subtitle.toString())
        val contact = list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView
        assertEquals("Eli", contact.title.toString())
        assertEquals(host.getString(R.string.payment_mot_profile_expired_short), contact.subtitle.toString())
    }
}
