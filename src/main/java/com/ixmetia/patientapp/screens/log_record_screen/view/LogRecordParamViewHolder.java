/*
 * Controls one parameter row made of a name label, two level titles and a ColorSeekBar. The
 * constructor binds the child views and sets the bar's range. bind then copies the id, name and
 * required flag from a RecordParamRealm and shows the name. The activity treats a visible thumb as
 * "a value was chosen" and reads it through getSelectedValue, which scales the bar value down by
 * SEEKBAR_VALUE_FACTOR.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.views.ColorSeekBar;

public class LogRecordParamViewHolder {

    /**
     * Divisor for the bar value: 73 becomes 7.3f.
     */
    private static final int SEEKBAR_VALUE_FACTOR = 10;
    @BindView(R.id.tvParamName) TextView tvParamName;
    @BindView(R.id.tvTitleHighLevel) TextView tvTitleHighLevel;
    @BindView(R.id.tvTitleLowLevel) TextView tvTitleLowLevel;
    @BindView(R.id.seekBar) ColorSeekBar seekBar;
    private final Context context;
    private final View itemView;
    private boolean isRequired;
    private String paramId;
    private String paramName;

    public LogRecordParamViewHolder(View itemView) {
        this.itemView = itemView;
        context = itemView.getContext();
        // Must run before setupView, because seekBar is null until ButterKnife has bound it.
        ButterKnife.bind(this, itemView);
        setupView();
    }

    private void setupView() {
        seekBar.setMaxPosition(100);
    }

    public void bind(RecordParamRealm param) {
        paramId = param.getId();
        paramName = param.getName();
        // The flag is stored for isRequired; the activity's validation reads it later.
        isRequired = param.isRequired();
        setupName(param);
    }

    private void setupName(RecordParamRealm param) {
        String name = param.getName();
        if (param.isRequired()) {
            // The asterisk is only for display. paramName keeps the plain name, which the
            // missing-value toast uses.
            name = name.concat("*");
        }
        tvParamName.setText(name);
    }

    public boolean isSomethingSelected() {
        // A hidden thumb means the user has not picked a value yet.
        return seekBar.isThumbVisible();
    }

    public float getSelectedValue() {
        return seekBar.getColorBarValue() / (float) SEEKBAR_VALUE_FACTOR;
    }

    public String getParamId() {
        return paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public boolean isRequired() {
        return isRequired;
    }
}
