/*
 * Shows the passenger ids passed in the launching intent as a list with every row checked, and
 * returns the ids still checked when done is tapped. newIntent builds the intent that onReady
 * reads back: the category becomes the title, the label the subtitle, and the id list the rows.
 */
package ralvazo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.cytadex.CytadexActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The passengers of a trip's passengers addition (RalvaZoPassengersFragment opens it), in its
 * plainest form: the passengers' category and label, and the extra passengers chosen so far, each
 * checked; done hands the ones still checked back (RESULT_EXTRA_IDS).
 */
class AdditionPassengersSettingsActivity : CytadexActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.addition_passengers_settings_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        title = intent.getStringExtra(EXTRA_CATEGORY)
        supportActionBar?.subtitle = intent.getStringExtra(EXTRA_LABEL)
        // A missing list gives an empty screen, and done then returns an empty list.
        val ids = intent.getStringArrayListExtra(EXTRA_IDS).orEmpty()
        val list = findViewById<ListView>(R.id.list_view)
        // Multiple choice lets isItemChecked report each row's state on its own.
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, ids)
        // Every row starts checked, so tapping done at once returns all the given ids.
        ids.indices.forEach { list.setItemChecked(it, true) }
        findViewById<Button>(R.id.done_button).setOnClickListener {
            // Keeps the original order: for ids [a, b, c] with b unchecked, the result is [a, c].
            val checked = ids.filterIndexed { i, _ -> list.isItemChecked(i) }
            // Copies into an ArrayList because putStringArrayListExtra takes only that type.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(RESULT_EXTRA_IDS, ArrayList(checked)))
            finish()
        }
    }

    companion object {
        /**
         * Uses the same key string as EXTRA_IDS, so the result extra and the input extra share a
         * name.
         */
        const val RESULT_EXTRA_IDS = "extraIds"
        private const val EXTRA_ADDITION_ID = "additionId"
        private const val EXTRA_CATEGORY = "passengerCategory"
        private const val EXTRA_LABEL = "passengerLabel"
        private const val EXTRA_IDS = "extraIds"

        @JvmStatic
        fun newIntent(context: Context?, additionId: String, passengerCategory: String?, passengerLabel: String?,
                      extraIds: ArrayList<String>): Intent =
            Intent(context, AdditionPassengersSettingsActivity::class.java)
                .putExtra(EXTRA_ADDITION_ID, additionId)
                .putExtra(EXTRA_CATEGORY, passengerCategory)
                .putExtra(EXTRA_LABEL, passengerLabel)
                .putStringArrayListExtra(EXTRA_IDS, extraIds)
    }
}
