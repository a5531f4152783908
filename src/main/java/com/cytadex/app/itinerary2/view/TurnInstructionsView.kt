/*
 * Shows turn-by-turn walking directions as a vertical stack of text rows, one per TurnInstruction,
 * with transparent dividers only between rows. The instructions list is the single source:
 * setInstructions replaces it and redraws the rows, onSaveInstanceState stores it in a Bundle
 * beside the parent state, and onRestoreInstanceState feeds it back through setInstructions. In
 * the layout editor three sample instructions are shown.
 */
package com.cytadex.app.itinerary2.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.core.StringIds
import com.cytadex.commons.extension.getParcelableArrayListCompat
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.TurnInstruction
import com.passportparking.mobile.transit.jta.R
import androidx.appcompat.content.res.AppCompatResources as BitmapLoader

class TurnInstructionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val instructions = ArrayList<TurnInstruction>(0)

    init {
        // Calls the parent directly because this class's setOrientation override always throws.
        super.setOrientation(VERTICAL)
        dividerDrawable = BitmapLoader.getDrawable(context, R.drawable.divider_horizontal_full_8_transparent)
        showDividers = SHOW_DIVIDER_MIDDLE

        if (isInEditMode) {
            setInstructions(listOf(
                    TurnInstruction(TurnInstruction.Direction.NORTH, "Broadway"),
                    TurnInstruction(TurnInstruction.Direction.SLIGHTLY_LEFT, "5th Avenue"),
                    TurnInstruction(TurnInstruction.Direction.EAST, "23rd street")
            ))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle did not come from this class's onSaveInstanceState, so it
        // goes to the parent unchanged.
        if (!(state is Bundle)) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.getParcelableCompat("super", Parcelable::class.java))
        setInstructions(state.getParcelableArrayListCompat("instructions", TurnInstruction::class.java))
    }

    override fun onSaveInstanceState(): Parcelable {
        // The Bundle holds two entries, keyed super and instructions, which onRestoreInstanceState
        // reads back.
        val state = Bundle(2)
        state.putParcelable("super", super.onSaveInstanceState())
        state.putParcelableArrayList("instructions", instructions)
        return state
    }

    fun setInstructions(newInstructions: List<TurnInstruction>?) {
        // A null list clears the instructions, so the view ends with no rows.
        this.instructions.clear()

        if (newInstructions != null) {
            this.instructions.ensureCapacity(newInstructions.size)
            this.instructions.addAll(newInstructions)
        }

        val numOfInstructions = this.instructions.size

        UiUtils.ensureChildCount(this, R.layout.wdg_turn_instructions_view_item, 0, numOfInstructions)

        for ((index, instruction) in this.instructions.withIndex()) {
            // Relies on ensureChildCount leaving exactly the instruction items as the only
            // children, each inflated as a TextView.
            val item = getChildAt(index) as TextView
            LayoutDirectionUtils.setDrawableStart(item, instruction.direction.getIconId())
            val resources = getContext().resources
            // Each row shows the direction's icon at its start side and text from
            // walk_direction_format, filled with the direction label and the street name.
            item.text = resources.getString(StringIds.walk_direction_format, resources.getString(instruction.direction.getResId()), instruction.streetName)
        }
    }

    override fun setOrientation(orientation: Int) {
        throw UnsupportedOperationException("TurnInstructionView orientation change does not supported!")
    }
}
