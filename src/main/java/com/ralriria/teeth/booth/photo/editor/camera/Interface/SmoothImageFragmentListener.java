/*
 * Receives white and smooth float values plus edit start and completion callbacks.
 */
package com.ralriria.teeth.booth.photo.editor.camera.Interface;

public interface SmoothImageFragmentListener {
    public void onWhiteChanged(float val);
    public void onSmoothChanged(float val);
    public void OnEditCompleted();
    public void onEditStarted();
}
