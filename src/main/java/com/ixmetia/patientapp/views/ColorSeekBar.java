package com.ixmetia.patientapp.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar whose thumb stays hidden until the user picks a value, so "nothing picked yet" can be
 * told apart from a picked 0. Only the user's touch or keys count as picking, not setProgress.
 */
public class ColorSeekBar extends AppCompatSeekBar {

    private static final int THUMB_HIDDEN_ALPHA = 0;
    private static final int THUMB_SHOWN_ALPHA = 255;

    private boolean thumbVisible = false;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getThumb().mutate().setAlpha(THUMB_HIDDEN_ALPHA);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    showThumb();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A tap on the current value changes no progress but still picks it.
                showThumb();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showThumb() {
        thumbVisible = true;
        getThumb().setAlpha(THUMB_SHOWN_ALPHA);
    }

    /**
     * Values run from 0 to maxPosition.
     */
    public void setMaxPosition(int maxPosition) {
        setMax(maxPosition);
    }

    public boolean isThumbVisible() {
        return thumbVisible;
    }

    public int getColorBarValue() {
        return getProgress();
    }
}
