package payment.options.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.converters2.OrderStepViewModel
import app.resources.ViewIds
import com.cytadex.CytadexActivity
import com.cytadex.design.view.NumericStepperView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The order step's quantity (the cart screen places it: PurchaseCartConfirmationActivityTest) starts the
 * order at one ticket, keeps the stepper's choice in the order's view model within the limit, and
 * hides itself when the limit leaves nothing to choose.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsFragmentTest {

    class OrderScreen : CytadexActivity()

    private fun open(limit: Int): Pair<OrderScreen, PaymentOptionsFragment> {
        val screen = Robolectric.buildActivity(OrderScreen::class.java).setup().get()
        val fragment = PaymentOptionsFragment().apply { arguments = Bundle().apply { putInt("quantityLimit", limit) } }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return screen to fragment
    }

    @Test
    fun theStepperSetsTheOrdersQuantityWithinTheLimit() {
        val (screen, fragment) = open(2)
        val order = ViewModelProvider(screen)[OrderStepViewModel::class.java]
        val stepper = fragment.requireView().findViewById<NumericStepperView>(ViewIds.tickets_counter)
        assertEquals(1, order.payload.quantity)
        assertEquals(View.VISIBLE, stepper.visibility)

        val plus = (stepper as ViewGroup).getChildAt(2)
        plus.performClick()
        assertEquals(2, order.payload.quantity)
        assertEquals(2, stepper.value)
        // The limit is reached: plus is off.
        assertEquals(false, plus.isEnabled)

        val (_, single) = open(1)
        assertEquals(View.GONE, single.requireView().findViewById<View>(ViewIds.tickets_counter).visibility)
        assertEquals(View.GONE, single.requireView().findViewById<View>(ViewIds.quantity).visibility)
    }
}
