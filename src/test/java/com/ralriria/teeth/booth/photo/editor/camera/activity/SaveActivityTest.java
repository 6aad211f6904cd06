/*
 * Covers SaveActivity as the tests observe it: showing the saved picture, sharing it through a
 * chooser, its buttons, and how back behaves depending on rate_type and on how far the lifecycle
 * has gone.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.ralriria.teeth.booth.photo.editor.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    /**
     * Writes a 40 by 30 PNG and resets the static rate_type to 1 before each test, since one test
     * changes it to -1. Only create is run, so each test chooses how far the lifecycle goes.
     */
    private ActivityController<SaveActivity> create() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SaveActivity.rate_type = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra("picture_path", file.getPath());
        return Robolectric.buildActivity(SaveActivity.class, intent).create();
    }

    /**
     * Returns the class name of the next started activity, or null when the click started nothing.
     */
    private String clickAndGetStarted(SaveActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void showsAndSharesPicture() throws Exception {
        SaveActivity activity = create().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());

        // Sharing has to start a chooser whose wrapped send intent carries the picture as
        // EXTRA_STREAM.
        activity.findViewById(R.id.activity_save_share_content_imageV).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void buttonsDoTheirActions() throws Exception {
        SaveActivity activity = create().get();
        // Without Instagram installed, the button has to show a toast and start nothing.
        assertEquals(null, clickAndGetStarted(activity, R.id.instagram_btn));
        assertEquals("You Must Install Instagram App", ShadowToast.getTextOfLatestToast());
        assertEquals(null, clickAndGetStarted(activity, R.id.activity_save_save_content_imageV));
        assertEquals(activity.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());
        // Home opens MainActivity but keeps this screen alive; the back button below finishes the
        // screen without starting anything.
        assertEquals(MainActivity.class.getName(), clickAndGetStarted(activity, R.id.activity_save_home_img));
        assertFalse(activity.isFinishing());
        assertEquals(null, clickAndGetStarted(activity, R.id.activity_save_back_img));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsRateDialogThenGoesHome() throws Exception {
        // The activity is started but not resumed. Back then has to show the rating dialog tagged
        // custom-dialog and start nothing yet.
        SaveActivity activity = create().start().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        assertTrue(rate.getDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Cancelling the dialog is expected to set rate_type to -1, after which back goes straight
        // to MainActivity.
        rate.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SaveActivity.rate_type);
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAfterLeavingAndReturningGoesHome() throws Exception {
        // After a pause, back has to open MainActivity and finish this screen.
        SaveActivity activity = create().start().pause().get();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeClosesUnderThisPackageName() throws Exception {
        // Once it reaches resume, the activity is expected to be finishing.
        assertTrue(create().start().resume().get().isFinishing());
    }
}
