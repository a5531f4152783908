package com.cytadex.ticketing.zalririx.journey

import android.widget.RadioGroup
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import app.resources7.ViewIds

/** Listener that updates "class" value in additional-options on user input */
class ZalririxClassLevelListener(val activity: ZalririxAdditionalOptionsActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than the two class buttons, including -1 when the group's check is cleared,
        // falls back to SECOND.
        val classLevel = when (checkedId) {
            ViewIds.first_class -> ZalririxClassLevel.FIRST
            ViewIds.second_class -> ZalririxClassLevel.SECOND
            else -> ZalririxClassLevel.SECOND
        }
        // Update view-model with the resolved class-level
        activity.viewModel.setClassLevel(classLevel)
    }
}
