/*
 * Shows the records screen: a list of records for a date range, an empty-state view when the range
 * has none, two date labels that open pickers, and a menu item that opens the record logging
 * screen. The activity only forwards clicks and picked dates to RecordsPresenter. The presenter
 * replies through the RecordsView calls setAdapter, checkEmptyState and setupPeriod.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsAdapter;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;
import com.ixmetia.patientapp.utils.Consts;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RecordsActivity extends BaseActivityView implements RecordsView {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");


    @InjectPresenter RecordsPresenter presenter;

    @Override
    protected void setupView() {
        // Records the screen opening as an analytics event.
        App.logEvent(Consts.AnalyticsEvent.OPEN_ALL_RECORDS);

        prepareFabAdapter();

        showBackButton();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupPeriodSelector();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // fabAdapter, from the base activity, is handed the menu before the base class prepares
        // it.
        fabAdapter.prepareFromMenu(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.records_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the new-record item is handled here; for every other item the result comes from the
        // base class.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.newRecordMenuItem:
                openLogRecordScreen();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void openLogRecordScreen() {
        startActivity(new Intent(this, LogRecordActivity.class));
    }

    @BindView(R.id.startDate) TextView periodStart;
    @BindView(R.id.dateEnd) TextView periodEnd;

    private void setupPeriodSelector() {
        periodStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPeriodStartClick();
            }
        });

        periodEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPeriodEndClick();
            }
        });
    }

    @Override
    public void showPeriodStartPicker(int year, int month, int dayOfMonth) {
        // The month arrives zero-based from the presenter's Calendar and goes back zero-based to
        // it, so neither side converts it.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                presenter.onStartDateUpdated(year, month, day);
            }
        }, year, month, dayOfMonth).show();
    }

    @Override
    public void showPeriodEndPicker(int year, int month, int dayOfMonth) {
        // Picking an end date earlier than the start makes the presenter move the start onto that
        // date.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                presenter.onEndDateUpdated(year, month, day);
            }
        }, year, month, dayOfMonth).show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_records;
    }

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.floatingActionButton) FloatingActionButton fab;
    @BindView(R.id.emptyState) View emptyState;


    @Override
    public void setAdapter(RecordsAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        checkEmptyState(adapter);
    }

    @Override
    public void checkEmptyState(RecordsAdapter adapter) {
        // The button is shown whatever the count; only the list and the empty-state view swap.
        fab.show();
        // Called both when an adapter is set and on each change of the presenter's query results,
        // so the swap follows records added or removed while the screen is open.
        if (adapter.getItemCount() > 0) {
            emptyState.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupPeriod(Calendar periodStart, Calendar periodEnd) {
        // The parameters shadow the label fields of the same name, hence this. to reach the
        // TextViews.
        this.periodStart.setText(DATE_FORMAT.format(periodStart.getTime()));
        this.periodEnd.setText(DATE_FORMAT.format(periodEnd.getTime()));
    }
}
