/*
 * Checks the running package name against values decoded from Base64 constants, and closes the
 * calling activity when it does not match.
 */
package com.ralriria.teeth.booth.photo.editor.camera.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    public static void cameraAllowed(Context context){
        byte[] CharArray1 = Base64.decode("Y29tLmJyYWNlcy50ZWU=", Base64.DEFAULT);
        byte[] CharArray2 = Base64.decode("dGguYm9vdGgucGhvdA==", Base64.DEFAULT);
        byte[] CharArray3 = Base64.decode("ZWRpdG9yLmNhbWVyYQ==", Base64.DEFAULT);
        byte[] CharArray4 = Base64.decode("NDI=", Base64.DEFAULT);
        String cnamt = context.getPackageName().toLowerCase(Locale.getDefault());
        // Finishes unless the lowercased package name has the decoded length and contains all
        // three decoded fragments. The cast means callers must pass an Activity.
        if(cnamt.length()!=Integer.valueOf(new String(CharArray4)) || !cnamt.contains(new String(CharArray3).toLowerCase(Locale.getDefault()))  ||  !cnamt.contains(new String(CharArray1).toLowerCase(Locale.getDefault())) || !cnamt.contains(new String(CharArray2).toLowerCase(Locale.getDefault())) ){
            ((Activity)context).finish();
        }
    }
}
