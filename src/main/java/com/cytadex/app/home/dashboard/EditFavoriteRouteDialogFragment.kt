/*
 * Shows a dialog for renaming a saved favorite route and hands the new name back to the fragment
 * that opened it. The route comes from the arguments bundle under "favoriteRoute" and is read
 * lazily on first use. Once the view exists, the field is prefilled with the current name and the
 * keyboard is kept open. The save button then reports the typed text to a listener and dismisses
 * the dialog.
 */
package com.cytadex.app.home.dashboard

import app.analytics3.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R
import app.core.BaseDialogFragment
import kotlin.LazyThreadSafetyMode

class EditFavoriteRouteDialogFragment : BaseDialogFragment() {

    /**
     * The route is read without locking, so it should be touched only from the main thread.
     * Missing arguments, or a bundle without the route, fail with an error naming the expected way
     * to create the dialog.
     */
    private val favoriteRoute: FavoriteRoute by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let {
            it.getParcelableCompat("favoriteRoute", FavoriteRoute::class.java)
        } ?: error("Have you used ${EditFavoriteRouteDialogFragment::class.java.simpleName} newInstance(...)?")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)
            .apply {
                // Keeps the keyboard visible as soon as the dialog appears, so the name can be
                // typed at once.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.edit_favorite_route_dialog_fragment, container, false)

    override fun onStart() {
        super.onStart()
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .withAttribute(AnalyticsAttributeKey.TYPE, "edit_favorite_route_dialog").build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val favoriteNameEditText = view.findViewById<EditText>(R.id.favorite_name_edit_text)
        // A route with no custom name falls back to its destination name; reading it throws
        // if the metadata is of another type.
        favoriteNameEditText.setText(
            favoriteRoute.name
                ?: favoriteRoute.value.destination.name
        )

        val saveButton = view.findViewById<Button>(R.id.save_button)
        saveButton.setOnClickListener {
            // The parent fragment takes precedence; it is set when the dialog is shown on a child
            // fragment manager. The target fragment is checked only when there is no parent.
            val editFavoriteRouteCallback = (parentFragment as OnFavoriteRouteEditedListener?)
                ?: targetFragment as? OnFavoriteRouteEditedListener
            // If no listener is found, the typed name is dropped, but the dialog still closes.
            editFavoriteRouteCallback?.onFavoriteRouteEdited(favoriteRoute, favoriteNameEditText.text.toString())
            dismiss()
        }
    }

    interface OnFavoriteRouteEditedListener {
        fun onFavoriteRouteEdited(favoriteRoute: FavoriteRoute, routeName: String?)
    }
}
