/*
 * Checks that the launcher resolves to MainActivity, and that only a successful pick carrying a
 * URI leads to CropActivityV2.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralriria.teeth.booth.photo.editor.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivity() {
        // Resolves the launch intent from the merged manifest, so the test fails if another
        // activity holds the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Running setup shows that the screen can be created, started and resumed from that
        // intent.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @Test
    public void pickedPhotoGoesToCrop() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.pickBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked URI has to arrive unchanged as the imageuri string extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", crop.getStringExtra("imageuri"));

        // Cleared first, so the null check below sees only what the two later results start.
        shadow.clearNextStartedActivities();
        // A cancelled pick and an OK result without data both have to start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivity());
    }
}
