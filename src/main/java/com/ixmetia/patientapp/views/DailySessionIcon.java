/*
 * Image view that turns four day flags (achieved, today, rest day, future) into custom drawable
 * states for a state-list drawable. Each setter updates one flag and asks the view to rebuild its
 * drawable state. The rebuild calls onCreateDrawableState, which merges at most two of these
 * states.
 */
package com.ixmetia.patientapp.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixmetia.patientapp.R;

public class DailySessionIcon extends AppCompatImageView {

    private static final int[] STATE_ACHIEVED = {R.attr.state_achieved};
    private static final int[] STATE_TODAY = {R.attr.state_today};
    private static final int[] STATE_REST_DAY = {R.attr.state_rest_day};
    private static final int[] STATE_FUTURE = {R.attr.state_future};

    private boolean isAchieved = false;
    private boolean isToday = false;
    private boolean isRestDay = false;
    private boolean isInFuture = false;

    public DailySessionIcon(Context context) {
        super(context);
    }

    public DailySessionIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailySessionIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Three extra slots are reserved, and no branch merges more than two states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        // Branches are checked in order and the first match wins. Achieved plus rest day, not
        // today, yields only achieved. Today plus rest day, not achieved, yields rest day and
        // today. Future applies only when no earlier branch matched.
        if (isAchieved && !isToday) {
            mergeDrawableStates(drawableState, STATE_ACHIEVED);
        } else if (isToday && !isAchieved && !isRestDay) {
            mergeDrawableStates(drawableState, STATE_TODAY);
        } else if (isToday && isAchieved) {
            mergeDrawableStates(drawableState, STATE_ACHIEVED);
            mergeDrawableStates(drawableState, STATE_TODAY);
        } else if (isRestDay && !isToday) {
            mergeDrawableStates(drawableState, STATE_REST_DAY);
        } else if (isRestDay && isToday) {
            mergeDrawableStates(drawableState, STATE_REST_DAY);
            mergeDrawableStates(drawableState, STATE_TODAY);
        } else if (isInFuture) {
            mergeDrawableStates(drawableState, STATE_FUTURE);
        }
        return drawableState;
    }

    public void setIsAchieved(boolean isAchieved) {
        // Refreshing only on a real change skips rebuilding the drawable state for repeated
        // identical calls.
        if (this.isAchieved != isAchieved) {
            this.isAchieved = isAchieved;
            refreshDrawableState();
        }
    }

    public void setIsInFuture(boolean isInFuture) {
        if (this.isInFuture != isInFuture) {
            this.isInFuture = isInFuture;
            refreshDrawableState();
        }
    }

    public void setIsInProgress(boolean isCurrent) {
        if (this.isToday != isCurrent) {
            this.isToday = isCurrent;
            refreshDrawableState();
        }

    }

    public boolean isAchieved() {
        return isAchieved;
    }

    public boolean isInFuture() {
        return isInFuture;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isRestDay() {
        return isRestDay;
    }

    public void setRestDay(boolean restDay) {
        // Unlike the other setters, this refreshes even when the value is unchanged.
        isRestDay = restDay;
        refreshDrawableState();
    }

    /**
     * Clears every flag, so no custom state is merged on the next rebuild.
     */
    public void setDefault(){
        isToday = false;
        isAchieved = false;
        isRestDay = false;
        isInFuture = false;
        refreshDrawableState();
    }
}
