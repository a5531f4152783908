package app.tod.bookingorder

import androidx.fragment.app.Fragment

/** A step of the booking order screen (com.cytadex.app.tod.bookingflow.TodBookingOrderActivity.addFragment). */
open class TodBookingOrderBaseFragment : Fragment()
