/*
 * Spinner adapter for treatment parameters that reads from its own list rather than from
 * ArrayAdapter's storage. getCount and getItem are overridden to use that list, and
 * getItemPosition lets a caller find the row for a stored parameter.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.CreateTreatmentParameter;

import java.util.List;

public class CreateTreatmentSpinnerAdapter<T extends CreateTreatmentParameter> extends ArrayAdapter<T> {

  private final List<T> items;

  public CreateTreatmentSpinnerAdapter(Context context, List<T> items) {
    // No items are passed to super, so the base adapter's internal list stays empty and only the
    // overrides below expose data.
    super(context, android.R.layout.simple_spinner_dropdown_item);
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Nullable
  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  /**
   * searchedParam must not be null, since equals is called on it. The first equal item's index is
   * returned, or -1 if none matches.
   */
  public int getItemPosition(T searchedParam) {
    for (int i = 0; i < getCount(); i++) {
      if (searchedParam.equals(items.get(i))) {
        return i;
      }
    }
    return -1;
  }
}
