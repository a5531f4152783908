package app.tod2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra
import com.cytadex.network.model.ServerId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The extras a rider picks for an on-demand order are kept per provider and listed as "title, 2x"
 * captions, a blank one between extras; an extra the provider does not offer is left out.
 */
@RunWith(RobolectricTestRunner::class)
class TodOrderExtrasViewModelTest {

    private fun offered(id: String, title: String) = TaxiOrderExtra(id, title, null, RemoteImage(id, null), null, 3)

    @Test
    fun savedExtrasAreStoredAndListedAsCaptions() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = TodOrderExtrasViewModel(app)
        viewModel.providerId.value = ServerId(12)
        viewModel.taxiOrderExtras.value = listOf(offered("seat", "Child seat"), offered("bag", "Luggage"))

        viewModel.saveExtras(app, listOf(TodOrderSelectedExtra("seat", 2), TodOrderSelectedExtra("dog", 1), TodOrderSelectedExtra("bag", 1)))

        assertEquals(listOf("Child seat", "2x", "     ", "Luggage", "1x"), viewModel.orderExtrasItems.value!!.map { it.text.toString() })
        assertNotNull(app.getSharedPreferences("tod_order_extras", Context.MODE_PRIVATE).getString("tod_order_extras_12", null))
    }
}
