/*
 * Immutable bottom menu entry holding an item id, a drawable resource id and a title, all set in
 * the constructor.
 */
package com.ralriria.teeth.booth.photo.editor.camera.model;

public class BottomMenuModel {
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
