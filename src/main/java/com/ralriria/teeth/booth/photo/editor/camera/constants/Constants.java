/*
 * Shared Universal Image Loader option sets: one applies the EXIF orientation when decoding, the
 * other caches decoded images in memory.
 */
package com.ralriria.teeth.booth.photo.editor.camera.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .build();

    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
