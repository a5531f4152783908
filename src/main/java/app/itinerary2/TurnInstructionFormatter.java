/*
 * Builds the localized walking direction text for one turn instruction by filling
 * walk_direction_format with the direction's own localized label and the street name.
 */
package app.itinerary2;

import android.content.Context;
import android.content.res.Resources;

import app.collections3.ThrowingFunction;
import app.core.StringIds;

import com.cytadex.itinerary.model.TurnInstruction;

public final class TurnInstructionFormatter implements ThrowingFunction<TurnInstruction, String> {

    public final Context context;

    public TurnInstructionFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String convert(TurnInstruction input) {
        Resources resources = context.getResources();
        // The direction label is looked up first and becomes the first format argument; the street
        // name is the second.
        return resources.getString(
                StringIds.walk_direction_format,
                resources.getString(input.direction.getResId()),
                input.streetName);
    }
}
