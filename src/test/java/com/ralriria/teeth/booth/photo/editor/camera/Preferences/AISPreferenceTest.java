/*
 * Robolectric test of AISPreference's bitmap serialization and of its key removal backed by files.
 */
package com.ralriria.teeth.booth.photo.editor.camera.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {

    @Test
    public void storesBitmapsAndDeletesKeys() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(context);
        // A round trip through serializeBitmap and deserializeBitmap has to keep the 30 by 20
        // size, and a null input has to give null.
        Bitmap bitmap = preference.deserializeBitmap(preference.serializeBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        assertNull(preference.deserializeBitmap(null));

        // Stored keys are expected as files named key.txt in the aisPreferece folder under the
        // external files directory; the test creates them directly.
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        for (String key : new String[]{"a", "b", "c"}) {
            new File(folder, key + ".txt").createNewFile();
        }
        // Removes several keys at once. The missing key has to be ignored without failing, which
        // leaves b.txt and c.txt.
        preference.remove("a", "missing");
        String[] left = folder.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"b.txt", "c.txt"}, left);
        // Clearing has to empty the folder.
        preference.clear();
        assertEquals(0, folder.list().length);
    }
}
