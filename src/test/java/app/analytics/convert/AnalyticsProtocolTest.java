/*
 * Builds an analytics event and converts it to the protocol event. It checks the key mapping, the
 * copied timestamp, and the attribute values and their order.
 */
package app.analytics.convert;

import static org.junit.Assert.assertEquals;

import com.cytadex.core.analytics.model.AnalyticsAttributeKey;
import com.cytadex.core.analytics.model.AnalyticsEvent;
import com.cytadex.core.analytics.model.AnalyticsEventKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttributeKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEvent;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey;

import org.junit.Test;

public class AnalyticsProtocolTest {

    @Test
    public void builtEventTurnsIntoTheProtocolEventWithMappedKeys() {
        AnalyticsEvent event = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY)
                .putString(AnalyticsAttributeKey.IS_RESERVATION, "true")
                .put(AnalyticsAttributeKey.DURATION, 42)
                .putOptionalString(AnalyticsAttributeKey.ZONE_ID, null)
                .build();

        MVAnalyticsEvent mv = AnalyticsProtocolKtKt.toMvEvent(event);

        // Event keys are renamed by the mapping: OPEN_ACTIVITY becomes OPEN_SCREEN.
        assertEquals(MVAnalyticsEventKey.OPEN_SCREEN, mv.eventKey);
        assertEquals(event.getTimestamp(), mv.timestamp);
        // Only two attributes remain, because the optional zone attribute given null was never
        // added.
        assertEquals(2, mv.attributes.size());
        // IS_RESERVATION maps to IS_FUTURE_RIDE, and the attributes keep the order in which they
        // were put.
        assertEquals(MVAnalyticsAttributeKey.IS_FUTURE_RIDE, mv.attributes.get(0).key);
        assertEquals("true", mv.attributes.get(0).value);
        assertEquals(MVAnalyticsAttributeKey.DURATION, mv.attributes.get(1).key);
        // The integer 42 is carried as the string "42".
        assertEquals("42", mv.attributes.get(1).value);
    }
}
