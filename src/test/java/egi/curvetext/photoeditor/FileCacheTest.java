/*
 * Checks that FC_File_Cache maps each URL to one file, the same across calls and different between
 * URLs, and that clear empties the folder those files live in.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void sameUrlSameFileAndClearEmptiesFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FC_File_Cache cache = new FC_File_Cache(RuntimeEnvironment.getApplication());
        File file = cache.getFile("http://example.org/a.png");
        assertEquals(file, cache.getFile("http://example.org/a.png"));
        assertNotEquals(file, cache.getFile("http://example.org/b.png"));
        file.createNewFile();
        cache.getFile("http://example.org/b.png").createNewFile();
        // The count of 2 holds only if the cache folder held nothing else before this test created
        // the two files.
        assertEquals(2, file.getParentFile().listFiles().length);
        cache.clear();
        assertEquals(0, file.getParentFile().listFiles().length);
    }
}
