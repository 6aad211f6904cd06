/*
 * Keeps a directory named "aisPreferece" under the app's external files storage, with helpers that
 * turn bitmaps into PNG bytes and back, and that delete stored ".txt" entries by key or all at
 * once. The context, instance and directory are static and shared. getInstance refreshes the
 * context and directory on every call, so later removes and clears act on the directory of the
 * most recent caller's context.
 */
package com.ralriria.teeth.booth.photo.editor.camera.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;

    public AISPreference(Context context1) {
        context = context1;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context1) {
        context = context1;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context1);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bm) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so deserializeBitmap gets back the same
        // pixels.
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] b) {
        if (b != null)
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        else
            return null;
    }

    public void remove(String... keys) {
        File file;
        for (String key : keys) {
            file = new File(prefFile, key + ".txt");
            if (file.exists())
                file.delete();
        }
    }

    public void clear() {
        File[] files = prefFile.listFiles();
        for (File file : files)
            file.delete();
    }

}
