package com.ixmetia.patientapp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    public static String saveToInternalStorage(Bitmap bitmapImage, Context context) {
        ContextWrapper cw = new ContextWrapper(context);

        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        File mypath = null;
        try {
            // createTempFile adds its own characters after the millisecond prefix and creates a
            // new file, so repeated saves do not overwrite one another.
            mypath = File.createTempFile("" + System.currentTimeMillis(), "profile_avatar.jpg", directory);
            mypath.deleteOnExit();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality of 100 has no effect. If no file was created,
            // opening the stream fails and the exception is printed.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null when no file could be made, so the caller keeps no avatar.
        return mypath == null ? null : "file://" + mypath.getAbsolutePath();
    }
}
