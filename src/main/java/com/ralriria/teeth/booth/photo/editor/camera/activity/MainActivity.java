/*
 * Entry screen that counts each creation as a launch for the rating timer and lets the user pick a
 * gallery image. It forwards the image's content URI as a string extra named imageuri to
 * CropActivityV2.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.app.CalledClass;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.RateMeDialogTimer;

public class MainActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every creation, so each creation counts toward the launch condition of the
        // rating prompt.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);

        findViewById(R.id.pickBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code that carries a URI moves on;
        // cancellations and empty results do nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivityV2.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
