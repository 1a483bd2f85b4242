/*
 * Connects a stats fragment to its inflated layout: the constructor looks up each required view by
 * id under source, casts it where a type is given, and writes it into the fragment's fields. It
 * then puts debounced click listeners on the left and right period arrows, which call the
 * fragment's handlers. unbind undoes all of this and must run once, after construction; the target
 * field is what marks the binding as live.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.views.CustomStaggeredTextGridView;

public class StatsFragment_ViewBinding<T extends StatsFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here means the bindings are
   * gone, and unbind uses that to refuse a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the left-arrow listener; the next field does the same for the
   * right arrow.
   */
  private View view2131624295;

  private View view2131624297;

  @UiThread
  public StatsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw instead of leaving the field
    // null, and the quoted text names the field in that error.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.titleBad = Utils.findRequiredView(source, R.id.title_bad, "field 'titleBad'");
    target.titleGood = Utils.findRequiredView(source, R.id.title_good, "field 'titleGood'");
    target.pedometerChart = Utils.findRequiredViewAsType(source, R.id.pedometerChart, "field 'pedometerChart'", BarChart.class);
    target.periodSpinner = Utils.findRequiredViewAsType(source, R.id.periodSpinner, "field 'periodSpinner'", AppCompatSpinner.class);
    target.dateStart = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'dateStart'", TextView.class);
    target.dateEnd = Utils.findRequiredViewAsType(source, R.id.dateEnd, "field 'dateEnd'", TextView.class);
    target.periodLabel = Utils.findRequiredViewAsType(source, R.id.periodLabel, "field 'periodLabel'", TextView.class);
    target.pedometerDateStart = Utils.findRequiredViewAsType(source, R.id.pedometerDateStart, "field 'pedometerDateStart'", TextView.class);
    target.pedometerDateEnd = Utils.findRequiredViewAsType(source, R.id.pedometerDateEnd, "field 'pedometerDateEnd'", TextView.class);
    target.stepsCount = Utils.findRequiredViewAsType(source, R.id.stepsCount, "field 'stepsCount'", TextView.class);
    target.staggeredTextGridView = Utils.findRequiredViewAsType(source, R.id.staggeredTextGridView, "field 'staggeredTextGridView'", CustomStaggeredTextGridView.class);
    target.comparingCardsGridView = Utils.findRequiredViewAsType(source, R.id.comparingCardsGridView, "field 'comparingCardsGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.periodArrowLeft, "method 'onPeriodArrowLeftClick'");
    view2131624295 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap moves the period once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeriodArrowLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.periodArrowRight, "method 'onPeriodArrowRightClick'");
    view2131624297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeriodArrowRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with an exception instead of failing on the null fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;
    target.titleBad = null;
    target.titleGood = null;
    target.pedometerChart = null;
    target.periodSpinner = null;
    target.dateStart = null;
    target.dateEnd = null;
    target.periodLabel = null;
    target.pedometerDateStart = null;
    target.pedometerDateEnd = null;
    target.stepsCount = null;
    target.staggeredTextGridView = null;
    target.comparingCardsGridView = null;

    // Clearing the listeners drops the anonymous classes' captured reference to target, which
    // would otherwise keep the fragment reachable from its views.
    view2131624295.setOnClickListener(null);
    view2131624295 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;

    this.target = null;
  }
}
