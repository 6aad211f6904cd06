/*
 * Callback for a tapped menu item, giving its view and position.
 */
package com.ralriria.teeth.booth.photo.editor.camera.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {

    void onItemClick(View v, int position);
}
