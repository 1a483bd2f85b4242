/*
 * Binds one record row: the stored date-time string is parsed and shown as a date and a time, the
 * record's parameter values go into a GridView through a new RecordParamsGridAdapter, and the
 * notes line is shown only when there are notes. The settings list passed in by the list adapter
 * is shared by every grid this holder builds.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    /**
     * Formats with the default locale and time zone, as two-digit day and month and four-digit
     * year, separated by dots.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * "HH" counts hours 0 to 23, so 00:30 prints as 00:30.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    private static final int START_LEVEL_COLOR = 0xFFFF4081;
    private static final int END_LEVEL_COLOR = 0xFF20BEFA;


    private final Context context;
    private final List<RecordParamRealm> settings;

    public RecordViewHolder(View itemView, List<RecordParamRealm> settings) {
        super(itemView);

        context = itemView.getContext();
        this.settings = settings;

        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.dateLabel) TextView dateLabel;
    @BindView(R.id.notesLabel) TextView notesLabel;
    @BindView(R.id.timeLabel) TextView timeLabel;
    @BindView(R.id.gridView) GridView gridView;


    public void bind(RecordRealm record) {
        setDate(record.getDateTime());
        setupGridView(record);
        setNotes(record.getNotes());
    }

    private void setupGridView(RecordRealm record) {
        // A new grid adapter is built on each bind, since a recycled holder shows a different
        // record.
        gridView.setAdapter(new RecordParamsGridAdapter(context, record.getValues(), settings));
    }

    private void setDate(String date) {
        final Date dateTime = RecordManager.parseDateTime(date);
        dateLabel.setText(DATE_FORMAT.format(dateTime).toLowerCase());
        timeLabel.setText(TIME_FORMAT.format(dateTime).toLowerCase());
    }

    private void setNotes(String notes) {
        // Empty or null notes hide the label; the text is still set from the format resource.
        notesLabel.setVisibility(TextUtils.isEmpty(notes) ? View.GONE : View.VISIBLE);
        notesLabel.setText(String.format(context.getString(R.string.item_record_title_notes), notes));
    }
}
