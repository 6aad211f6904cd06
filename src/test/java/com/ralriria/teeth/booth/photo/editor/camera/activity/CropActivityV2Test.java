/*
 * Drives CropActivityV2 under Robolectric with native graphics. It loads a picture, chooses a crop
 * from the bottom menu, saves into BaseActivity's static image and hands over to EditActivity, and
 * it also checks closing.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralriria.teeth.booth.photo.editor.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityV2Test {

    /**
     * Writes a 300 by 200 PNG to the cache folder and passes its plain file path as imageuri. It
     * then idles the main looper so that work posted during setup finishes before the assertions.
     */
    private CropActivityV2 start() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivityV2.class).putExtra("imageuri", file.getPath());
        CropActivityV2 activity = Robolectric.buildActivity(CropActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropsToSquareAndGoesToEdit() throws Exception {
        CropActivityV2 activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.BottomMenuRecycleView);
        // Twelve entries are expected in the bottom menu once loading has finished.
        assertEquals(12, menu.getChildCount());

        // Picks the second entry, which the assertions below expect to produce a square crop, then
        // idles so the choice is applied before saving.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.saveBtn).performClick();

        // Saving has to store the crop in BaseActivity's static field, which EditActivity reads,
        // then start EditActivity and finish the crop screen.
        Bitmap cropped = BaseActivity.getFinalCropedImage();
        assertTrue(cropped.getWidth() > 0);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishes() throws Exception {
        CropActivityV2 activity = start();
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
