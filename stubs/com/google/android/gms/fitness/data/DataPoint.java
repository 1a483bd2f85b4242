// Stand-in for Google Fit (play-services-fitness): DataPoint, one reading with its field values.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public class DataPoint {

    private final Map<Field, Value> values = new HashMap<>();

    public Value getValue(Field field) {
        return values.get(field);
    }
}
