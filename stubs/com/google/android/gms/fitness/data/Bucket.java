// Stand-in for Google Fit (play-services-fitness): Bucket, the aggregated data sets of one time span.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public class Bucket {

    private final Map<DataType, DataSet> dataSets = new HashMap<>();

    public DataSet getDataSet(DataType dataType) {
        return dataSets.get(dataType);
    }
}
