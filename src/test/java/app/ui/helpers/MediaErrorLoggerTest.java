/*
 * Checks that MediaErrorLogger.onError writes one formatted debug line under the tag
 * "TextureVideoHelper" through Logger2's sink, and that it returns false.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A player error logged through the app's logger reaches the installed log sink, formatted. */
public class MediaErrorLoggerTest {

  @Test
  public void errorIsLoggedToTheSinkAndLeftToThePlayer() {
    List<String> seen = new ArrayList<>();
    // Only lines with this tag are collected, so other logging during the test does not disturb
    // the list.
    log.Logger2.INSTANCE.setSink((level, tag, message) -> {
      if (tag.equals("TextureVideoHelper")) seen.add(level + " " + message);
    });

    // A false result means the logger does not claim the error as handled.
    assertFalse(new MediaErrorLogger().onError(null, 100, -38));

    List<String> expected = new ArrayList<>();
    expected.add(Log.DEBUG + " onError: what=100, extra=-38");
    assertEquals(expected, seen);
  }
}
