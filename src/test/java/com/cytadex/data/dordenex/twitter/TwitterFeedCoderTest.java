/*
 * Checks the versioned adapter on TwitterFeed's companion object. A feed written into an in-memory
 * byte stream must read back equal to the original. A stream that starts with the int 1, followed
 * by the same two strings, must make read throw IOException.
 */
package com.cytadex.data.dordenex.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import serialization.DataInputReader;
import serialization.DataOutputWriter;

/** A model class written and read back through its versioned coder. */
public class TwitterFeedCoderTest {

  @Test
  public void readsBackWhatItWrote() throws IOException {
    TwitterFeed feed = new TwitterFeed("line-12", "@metro_line12");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    TwitterFeed.Companion.getADAPTER().write(feed, new DataOutputWriter(bytes));

    TwitterFeed back = TwitterFeed.Companion.getADAPTER()
        .read(new DataInputReader(new ByteArrayInputStream(bytes.toByteArray())));
    // This equality check relies on TwitterFeed's equals, so both the id and the handle must
    // survive the write and read.
    assertEquals(feed, back);
  }

  @Test
  public void rejectsDataOfAVersionItDoesNotSupport() throws IOException {
    // The same fields under version 1; the adapter reads only version 0.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputWriter out = new DataOutputWriter(bytes);
    out.writeInt(1);
    out.writeNonNullString("line-12");
    out.writeNonNullString("@metro_line12");

    // Only the read is inside the lambda, so an IOException thrown while building the buffer above
    // cannot make this test pass.
    assertThrows(IOException.class, () -> TwitterFeed.Companion.getADAPTER()
        .read(new DataInputReader(new ByteArrayInputStream(bytes.toByteArray()))));
  }
}
