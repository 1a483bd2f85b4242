/*
 * Fills one comparison card from a record parameter: the current average as a one-decimal number,
 * a sentence chosen by period length and by the direction of the change, and an up, down or equal
 * arrow. bind runs the three setup steps. Value, sentence and icon all take the parameter's parsed
 * color. The description and the icon classify diff with the same isLess and isGreater checks, so
 * the sentence and the arrow always point the same way.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

public class ComparingCardViewHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvValue)
    TextView tvValue;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    private final Context context;
    private final View itemView;

    public ComparingCardViewHolder(View itemView) {
        this.itemView = itemView;
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(RecordParamRealm param, float diff, float currentValue, StatisticPeriod period) {
        setupValue(param, currentValue);
        setupDescription(param, diff, period);
        setupIcon(param, diff);
    }

    private void setupValue(RecordParamRealm param, float currentValue) {
        // Rounds to one decimal in the default locale, so 3.46 shows as 3.5.
        tvValue.setText(String.format("%.1f", currentValue));
        tvValue.setTextColor(getColor(param));
    }

    private void setupDescription(RecordParamRealm param, float diff, StatisticPeriod period) {
        String pattern = context.getString(getStringPattern(diff, period));
        // The pattern receives the parameter name and the size of the change, without its sign;
        // the direction comes from which string was picked, so a diff of -1.2 is passed as 1.2.
        tvDescription.setText(String.format(pattern, param.getName(), Math.abs(diff)));
        tvDescription.setTextColor(getColor(param));
    }

    /**
     * Picks one of nine strings from the period's day count and the direction of diff; a day count
     * other than the three constants leaves the result at 0.
     */
    private int getStringPattern(float diff, StatisticPeriod period) {
        int stringRes = 0;
        switch (period.getValueInDays()) {
            case StatisticPeriod.WEEK:
                stringRes = isLess(diff) ?
                        R.string.compare_description_less_week :
                        isGreater(diff) ?
                                R.string.compare_description_greater_week :
                                R.string.compare_description_equal_week;
                break;
            case StatisticPeriod.TWO_WEEKS:
                stringRes = isLess(diff) ?
                        R.string.compare_description_less_two_weeks :
                        isGreater(diff) ?
                                R.string.compare_description_greater_two_weeks :
                                R.string.compare_description_equal_two_weeks;
                break;
            case StatisticPeriod.MONTH:
                stringRes = isLess(diff) ?
                        R.string.compare_description_less_month :
                        isGreater(diff) ?
                                R.string.compare_description_greater_month :
                                R.string.compare_description_equal_month;
                break;
        }
        return stringRes;
    }

    private void setupIcon(RecordParamRealm param, float diff) {
        Drawable icon;
        if (isLess(diff)) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down);
        } else if (isGreater(diff)) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
        } else {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_compare_equal);
        }
        icon.setColorFilter(getColor(param), PorterDuff.Mode.SRC_IN);
        ivIcon.setImageDrawable(icon);
    }


    /**
     * Color.parseColor throws IllegalArgumentException if the stored color string cannot be
     * parsed.
     */
    private int getColor(RecordParamRealm param) {
        return Color.parseColor(param.getColor());
    }

    /**
     * A diff at or below -0.1 counts as a drop and one at or above 0.1 as a rise; a diff of 0.05
     * falls between them and selects the equal string and icon.
     */
    private boolean isLess(float diff) {
        return diff <= -0.1f;
    }

    private boolean isGreater(float diff) {
        return diff >= 0.1f;
    }


    private boolean isEqual(float diff) {
        return diff > -0.1f && diff < 0.1f;
    }
}
