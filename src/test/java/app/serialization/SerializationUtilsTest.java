/*
 * Round-trips a PurchaseSplitConfiguration through SerializationUtils app files with its CODEC.
 * writeToAppFile reports success as a boolean, and readFromAppFile gives the value back, or null
 * when the file cannot be decoded. The cases are a truncated file and a BigDecimal with a negative
 * scale.
 */
package app.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytadex.ticketing.configuration.PurchaseSplitConfiguration;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerializationUtilsTest {

    /** A value saved in an app file reads back; a file cut short reads as null, not as a value. */
    @Test
    public void appFileReadsBackAndACutFileReadsAsNull() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PurchaseSplitConfiguration configuration = new PurchaseSplitConfiguration(new BigDecimal("12.50"));

        assertTrue(SerializationUtils.writeToAppFile(context, "split.dat", configuration, PurchaseSplitConfiguration.CODEC));
        assertEquals(new BigDecimal("12.50"),
            SerializationUtils.readFromAppFile(context, "split.dat", PurchaseSplitConfiguration.CODEC).amount);

        // getFileStreamPath gives the path, under the app's files directory, of the file just
        // written.
        File file = context.getFileStreamPath("split.dat");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Dropping the last two bytes leaves a file that begins correctly but ends early.
        Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length - 2));
        assertNull(SerializationUtils.readFromAppFile(context, "split.dat", PurchaseSplitConfiguration.CODEC));
    }

    /** An amount with a negative scale, such as one hundred with its trailing zeros stripped, reads back equal. */
    @Test
    public void anAmountWithANegativeScaleReadsBackEqual() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // stripTrailingZeros turns 100 into unscaled value 1 with scale -2, that is 1E+2.
        // BigDecimal.equals compares scale too, so the read must keep -2 rather than give 100 with
        // scale 0.
        BigDecimal hundred = new BigDecimal("100").stripTrailingZeros();

        assertTrue(SerializationUtils.writeToAppFile(context, "hundred.dat", new PurchaseSplitConfiguration(hundred), PurchaseSplitConfiguration.CODEC));
        assertEquals(hundred, SerializationUtils.readFromAppFile(context, "hundred.dat", PurchaseSplitConfiguration.CODEC).amount);
    }
}
