/*
 * Builds the retry activity through its own createIntent with one activation and one failed
 * contact. It checks that the list adapter holds exactly that contact, then clicks cancel and
 * reads the result back. The result intent is sent through a Parcel and rebuilt, so the assertions
 * see what a caller gets after unmarshalling rather than the in-memory extras.
 */
package com.cytadex.app.mot.purchase

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.app.mot.model.MotActivationStationInfo
import com.cytadex.database.DbEntityRef
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The retry screen that the QR fare summary opens when some contacts' activations failed: it lists
 * those contacts, and cancel hands the activations made so far back to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class MotRetryActivationActivityTest {

    /**
     * Activation 5 under parent price reference "group-1", whose station info has origin stop 31
     * and no destination; these are the fields checked after the Parcel round trip.
     */
    private val activation = MotActivation(ServerId(5), "Train", null, null, "group-1", null, MotActivation.Status.ACTIVE,
        null, null, null, MotActivation.ActivationTransitType.TRAIN, null, null,
        MotActivationStationInfo(DbEntityRef.newTransitStopRef(ServerId(31)), null), 1000L, -1L, false, null)

    @Test
    fun failedContactsAreListedAndCancelReturnsTheActivationsSoFar() {
        val app = RuntimeEnvironment.getApplication()
        val intent = MotRetryActivationActivity.createIntent(app, listOf(activation), listOf(MotActivationFailedContact("c-1", "Dana")))
        // setup() runs create, start and resume, so the views and the adapter exist before the
        // lookups below.
        val activity = Robolectric.buildActivity(MotRetryActivationActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter!!
        assertEquals(1, adapter.itemCount)
        // Creating and binding position 0 by hand yields a bound row without waiting for a layout
        // pass; view type 0 is passed.
        val row = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Dana", row.itemView.findViewById<ListItemView>(R.id.failed_contact_view).title.toString())

        activity.findViewById<Button>(R.id.cancel).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Writing the result intent into a Parcel and reading it back through Intent.CREATOR makes
        // MotActivation and its nested station info go through their Parcelable code, so a field
        // lost there fails the checks below.
        val parcel = Parcel.obtain()
        shadowOf(activity).resultIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The extras class loader is set before reading the extras, so unparcelling can resolve
        // MotActivation.
        val result = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        @Suppress("DEPRECATION")
        val returned = result.getParcelableArrayListExtra<MotActivation>("activations")!!.single()
        assertEquals(ServerId(5), returned.activationId)
        assertEquals("group-1", returned.parentPriceReference)
        assertEquals(ServerId(31), returned.stationInfo!!.originRef.serverId)
        // An absent destination must come back as null, not as an empty reference.
        assertNull(returned.stationInfo!!.destinationRef)
    }
}
