/*
 * Checks that TurnInstructionFormatter.convert, built on the Robolectric application context,
 * fills the walk direction format with the direction's text followed by the street name.
 */
package app.itinerary2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.itinerary.model.TurnInstruction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TurnInstructionFormatterTest {

    @Test
    public void directionAndStreetFillTheWalkDirectionFormat() {
        Context context = RuntimeEnvironment.getApplication();
        TurnInstructionFormatter formatter = new TurnInstructionFormatter(context);

        assertEquals("Walk direction format Direction left Herzl St",
                formatter.convert(new TurnInstruction(TurnInstruction.Direction.LEFT, "Herzl St")));
        // A compass direction goes through the same format as a turn.
        assertEquals("Walk direction format Direction north Allenby Rd",
                formatter.convert(new TurnInstruction(TurnInstruction.Direction.NORTH, "Allenby Rd")));
    }
}
