/*
 * Builds crop menu entries from the crop_ratios string array. Ids count from 1, so titles[0] gets
 * id 1, and every entry uses the ic_crop icon.
 */
package com.ralriria.teeth.booth.photo.editor.camera.model;

import android.content.Context;

import com.ralriria.teeth.booth.photo.editor.camera.R;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {
    Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        String[] titles = context.getResources().getStringArray(R.array.crop_ratios);
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(new BottomMenuModel(i + 1, R.drawable.ic_crop, titles[i]));
        }
        return list;
    }
}
