/*
 * Shows the cropped photo held by BaseActivity and lets the user decorate it. A horizontal strip
 * lists the sticker sets found in the assets, and choosing one refills the grid adapter with that
 * set's files. Tapping a grid item adds that sticker to the frame. Saving renders the frame to a
 * PNG file and opens SaveActivity with the file's path.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralriria.teeth.booth.photo.editor.camera.Interface.stickersMenuItemClickListener;
import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.adapter.StickersMenuAdapter;
import com.ralriria.teeth.booth.photo.editor.camera.adapter.stickerItemsAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditActivity extends BaseActivity {
    RelativeLayout frame;
    RecyclerView stickersMenu;
    GridView stickerGrid;
    stickerItemsAdapter itemsAdapter;
    List<String> stickerSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        frame = findViewById(R.id.frame);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(getFinalCropedImage());

        // Read before the strip adapter and showStickerSet(0), which both index into it, so at
        // least one set has to exist.
        stickerSets = listAssets("sticker");
        stickersMenu = findViewById(R.id.stickersMenu);
        stickersMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersMenu.setAdapter(new StickersMenuAdapter(this, stickerSets, listener));

        itemsAdapter = new stickerItemsAdapter(this);
        // Fills the grid adapter with the first set before the grid is attached, so the grid opens
        // on set 0 without a tap.
        showStickerSet(0);
        stickerGrid = findViewById(R.id.stickerGrid);
        stickerGrid.setAdapter(itemsAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Joins the adapter's set path and the tapped file name, e.g. teeth and
                // teeth_3.png give teeth/teeth_3.png, which addSticker turns into an asset URI.
                addSticker(itemsAdapter.getPath() + "/" + itemsAdapter.getList().get(position));
            }
        });

        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    stickersMenuItemClickListener listener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            showStickerSet(position);
        }
    };

    private List<String> listAssets(String folder) {
        try {
            // Wrapped in an ArrayList so callers get a resizable list rather than the fixed-size
            // view that Arrays.asList returns.
            return new ArrayList<>(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private void showStickerSet(int position) {
        // The same string becomes both the adapter's path and the asset folder listed for the
        // grid, which keeps the two in step for the join on a grid tap.
        String set = StickersMenuAdapter.stickerSetName(stickerSets.get(position));
        itemsAdapter.setpath(set);
        itemsAdapter.addList(listAssets(set));
    }

    private void addSticker(String assetPath) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + assetPath));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every new sticker starts centred, so stickers added one after another stack on the same
        // spot.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        frame.addView(sticker, lp);
    }

    private void save() {
        // The bitmap takes the frame's current laid-out size, so the frame must already be
        // measured: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        // Named by the current time in milliseconds, so saves made at different instants do not
        // overwrite each other.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "booth_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // On a write error the user sees the message and stays in the editor, and SaveActivity
            // is not started.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
