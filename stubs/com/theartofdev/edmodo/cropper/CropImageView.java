// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): CropImageView's option constants.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * When the crop window shows its guidelines. The stand-in's crop screen draws none.
     */
    public enum Guidelines {
        ON
    }

    /**
     * How the image is placed in the crop screen; each name matches an ImageView.ScaleType.
     */
    public enum ScaleType {
        CENTER
    }
}
