package com.cytadex.app.actions.notifydriver

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.cytadex.CytadexActivity
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R

/**
 * The lines of the stop nearest to the user that the notify driver action opens (its "stop" and
 * "lines" extras), shown in their plainest form: the stop's name and each line's number.
 */
class NotifyDriverLineSelectionActivity : CytadexActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.notify_driver_line_selection_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        @Suppress("DEPRECATION")
        title = intent.getParcelableExtra<TransitStop>("stop")?.name
        @Suppress("DEPRECATION")
        val lines = intent.getParcelableArrayListExtra<TransitLine>("lines").orEmpty()
        findViewById<ListView>(R.id.list_view).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            lines.map { it.getGroup()?.lineNumber ?: it.longName.orEmpty() })
        findViewById<Button>(R.id.close_button).setOnClickListener { finish() }
    }
}
