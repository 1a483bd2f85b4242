// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): CropImageActivity, the crop screen.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picked image with Cancel and Crop buttons (ids android.R.id.button2 and button1).
 * Crop cuts the largest centred square out of the image, writes it as a JPEG to the cache
 * directory and returns its file URI; an image that can't be read or written returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. The view is built in code.
 */
public class CropImageActivity extends Activity {

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri sourceUri = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        CropImageView.ScaleType scaleType =
                (CropImageView.ScaleType) getIntent().getSerializableExtra(CropImage.EXTRA_SCALE_TYPE);
        try (InputStream stream = getContentResolver().openInputStream(sourceUri)) {
            // The whole image is decoded at full size here, where the library's crop view loads a
            // bitmap sampled down to fit the screen.
            source = BitmapFactory.decodeStream(stream);
            if (source == null) {
                throw new IllegalArgumentException("Not an image: " + sourceUri);
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(source);
        if (scaleType != null) {
            imageView.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        }

        Button cancelButton = new Button(this);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        Button cropButton = new Button(this);
        cropButton.setId(android.R.id.button1);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(v -> crop());

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cropButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void crop() {
        int side = Math.min(source.getWidth(), source.getHeight());
        // The library lets the user move and resize the crop window first; here the square is
        // fixed, so a 400×300 image gives the 300×300 square from x 50, y 0.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }

    private void finishWithError(Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
