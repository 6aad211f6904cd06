/*
 * Shows a picture passed as the "imageuri" extra in a crop view, lets the user pick a free or
 * fixed aspect ratio from a horizontal bottom menu, and hands the cropped bitmap on to
 * EditActivity. onCreate first binds the views and fills the menu through initCrop. It then
 * initialises the shared image loader, wires the save and close buttons, loads the bitmap, and
 * sizes the crop area once the layout has been measured. Saving passes the crop to BaseActivity
 * and starts the editor through the Ads helper. Either button finishes this screen.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralriria.teeth.booth.photo.editor.camera.Interface.bottomMenuItemClickListener;
import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.adapter.StickersCatMenuAdapter;
import com.ralriria.teeth.booth.photo.editor.camera.app.Ads;
import com.ralriria.teeth.booth.photo.editor.camera.constants.Constants;
import com.ralriria.teeth.booth.photo.editor.camera.model.BottomMenuModel;
import com.ralriria.teeth.booth.photo.editor.camera.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivityV2 extends AppCompatActivity {
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    CropImageView iv_cropimage;
    ImageView btnClose, btnSave;
    Bitmap origBitmap;
    private ImageLoader imageLoader;
    public DisplayImageOptions options = Constants.options;

    private RelativeLayout ratio_free;
    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_3_2;
    private RelativeLayout ratio_9_16;
    private RelativeLayout ratio_16_9;
    private RecyclerView BottomMenuRecyclerView;
    private StickersCatMenuAdapter mbottomMenuAdapter;
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;

    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_v2);

        // initCrop must run first, because it assigns imageLoader and the views that the following
        // lines use.
        initCrop();
        ads = new Ads(this.getApplicationContext());
        // Configures the shared loader with default settings before the synchronous loads below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cropped image there is nothing to edit, so the screen just closes.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop goes to the editor through BaseActivity's static setter, not through
                // the Intent extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent mintent = new Intent(CropActivityV2.this, EditActivity.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The Ads helper is given the Intent for the editor, and this activity finishes
                // straight after handing it over.
                ads.showInterstitial(mintent);
                finish();
            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        String imageUri = getIntent().getStringExtra("imageuri");
        if (imageUri.contains("content")) {
            origBitmap = imageLoader.loadImageSync(imageUri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imageUri, options);
        }
        // If the load failed, origBitmap is null and setCropLayout does nothing.
        setCropLayout(origBitmap);
    }


    /**
     * Fits the bitmap inside main_layout while keeping its aspect ratio, sizes rl_cropresize to
     * that box, and shows the cropper.
     */
    private void setCropLayout(final Bitmap bitmap) {

        if (bitmap != null) {
        // Posted so the sizing runs after layout, when main_layout reports its real width and
        // height.
        main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int cropWidth, cropHeight;
                    float ratioWH = 1.0f * main_layout.getWidth() / main_layout.getHeight();
                    float ratioIWH = 1.0f * bitmap.getWidth() / bitmap.getHeight();
                    // When the container is proportionally wider than the image, height is the
                    // limit. For example, a 1000x800 layout (ratio 1.25) with a 400x600 bitmap
                    // (ratio 0.67) gives a height of 800.
                    if (ratioWH > ratioIWH) {
                        cropHeight = main_layout.getHeight();
                        // Zero sizes finish the activity instead of dividing by zero or scaling to
                        // an empty bitmap.
                        if (cropHeight == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }
                        // Integer math multiplies before dividing, so 800*400/600 gives 533 with
                        // one truncation.
                        cropWidth = cropHeight * bitmap.getWidth() / bitmap.getHeight();

                    } else {
                        // Otherwise width is the limit. A 1000x800 layout with a 1600x900 bitmap
                        // gives a width of 1000 and a height of 1000*900/1600 = 562.
                        cropWidth = main_layout.getWidth();
                        if (cropWidth == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }
                        cropHeight = cropWidth * bitmap.getHeight() / bitmap.getWidth();
                    }

                    // Passing false scales without bilinear filtering.
                    Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, false);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cropWidth, cropHeight);
                    // Centres the resized crop box inside its parent.
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    rl_cropresize.setLayoutParams(lp);
                    iv_cropimage.setImageBitmap(scaledImage);

                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    // Raises the cropper above sibling views in the layout.
                    rl_cropper_layout.bringToFront();
                }

            });
        }
    }

    /**
     * Builds the bottom menu, fetches the image loader singleton and binds the views. onCreate
     * relies on all of these being set before it continues.
     */
    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();

        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);


        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        // MenuLoad supplies the crop menu entries through getBottomMenuCropList.
        MenuLoad menuload = new MenuLoad(this);

        //Importing Bottom Menu
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new StickersCatMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        // The adapter is attached to the still-empty list, which is filled afterwards and
        // refreshed with notifyDataSetChanged.
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(menuload.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }


    /**
     * Centres the tapped item in the strip and sets the crop ratio from the item's id. Id 1 frees
     * the ratio, and ids 2 to 12 lock it to the pair given, so id 11 locks 16:9.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Scrolling uses the position the RecyclerView reports for the view, while the ratio
            // lookup uses the position argument.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            // This offset places the item's centre at the strip's centre. A 1080-wide strip and a
            // 200-wide item give 540 - 100 = 440.
            int left = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, left);
            // An id outside 1 to 12 matches no case and leaves the current ratio in place.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }
        }
    };


    /**
     * Inserts the bitmap into the shared MediaStore images with the title "Title", and parses the
     * returned path string into a Uri.
     */
    private Uri getImageUri(Context cxt, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(cxt.getContentResolver(), bmp, "Title", null);
        return Uri.parse(path);
    }

}
