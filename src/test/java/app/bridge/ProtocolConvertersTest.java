package app.bridge;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;
import android.os.SystemClock;

import com.cytadex.inputfields.InputFieldValue;
import com.telmezo.cytadex.protocol.common.MVWifiScanResult;
import com.telmezo.cytadex.protocol.payments.MVInputFieldValue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Conversions to the protocol that hold a rule of their own. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolConvertersTest {

    /** A scan's timestamp is in microseconds since boot; the protocol's age is in milliseconds. */
    @Test
    public void wifiScanResultAgeIsMillisecondsSinceTheScan() {
        ShadowSystemClock.advanceBy(10, TimeUnit.SECONDS);
        ScanResult scan = new ScanResult();
        scan.BSSID = "a4:2b:b0:11:22:33";
        scan.SSID = "Station Wi-Fi";
        scan.level = -61;
        scan.timestamp = TimeUnit.MILLISECONDS.toMicros(SystemClock.elapsedRealtime() - 3_000);

        MVWifiScanResult result = ProtocolConverters.encodeWifiScanResult(scan);

        assertEquals(new MVWifiScanResult("a4:2b:b0:11:22:33", "Station Wi-Fi", -61, 3_000), result);
    }

    /** An entered value is sent under its field's id, the text as typed (an empty text too). */
    @Test
    public void inputFieldValueKeepsItsFieldIdAndText() {
        assertEquals(new MVInputFieldValue("first_name", "Dana"),
                ProtocolConverters.toProtocolInputFieldValue(new InputFieldValue("first_name", "Dana")));
        assertEquals(new MVInputFieldValue("apartment", ""),
                ProtocolConverters.convertText(new InputFieldValue("apartment", "")));
    }
}
