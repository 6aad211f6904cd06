/*
 * Runs EditActivity against the app's real sticker assets: choosing a set, adding a sticker and
 * saving the frame.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void putsStickerOnPhotoAndSaves() {
        // Set before launch because onCreate reads this static image.
        BaseActivity.setFinalCropedImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.stickersMenu);
        // The strip is expected to show two sticker sets from the assets.
        assertEquals(2, strip.getChildCount());

        // Tapping the second set has to point the grid adapter at teeth and list its three files
        // in order.
        strip.getChildAt(1).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.stickerGrid);
        stickerItemsAdapter adapter = (stickerItemsAdapter) grid.getAdapter();
        assertEquals("teeth", adapter.getPath());
        assertEquals(Arrays.asList("teeth_1.png", "teeth_2.png", "teeth_3.png"), adapter.getList());

        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.frame);
        // Adding teeth_3.png, which is at index 2, has to take the frame from one child to two.
        grid.performItemClick(null, 2, 0);
        assertEquals(2, frame.getChildCount());

        activity.findViewById(R.id.saveBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // The saved PNG is decoded from the path passed to SaveActivity and has to match the
        // frame's size.
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("picture_path"));
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
    }
}
