/*
 * Puts three files in a temporary folder and runs DeleteOldCachedFilesJob on its root. One
 * top-level file and one file in a subfolder are dated two days back, and one file is new. Only
 * the two old files must go, while the new file and the subfolder stay. TemporaryFolder gives each
 * test an empty folder and removes it afterwards.
 */
package com.belsavik.talrovo.sdk.jobs.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The cache clean-up that the SDK queues on every return to the foreground.
 */
public class DeleteOldCachedFilesJobTest {

    @Rule
    public TemporaryFolder cache = new TemporaryFolder();

    @Test
    public void deletesOnlyFilesOlderThanADayAtAnyDepth() throws Exception {
        // Two days of 86,400,000 ms each, 48 hours, well past the one-day age the test names.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        File old = cache.newFile("old.png");
        // setLastModified returns false when the time cannot be set, and the assertion makes that
        // fail the test instead of passing it without an old file.
        assertTrue(old.setLastModified(twoDaysAgo));
        File fresh = cache.newFile("fresh.png");
        File folder = cache.newFolder("faces");
        File oldNested = new File(folder, "face.png");
        assertTrue(oldNested.createNewFile());
        assertTrue(oldNested.setLastModified(twoDaysAgo));

        new DeleteOldCachedFilesJob(cache.getRoot()).deleteOldCachedFiles();

        assertFalse(old.exists());
        assertFalse(oldNested.exists());
        assertTrue(fresh.exists());
        // The folder is new, so this shows that a folder is kept while an old file inside it is
        // deleted.
        assertTrue(folder.exists());
    }
}
