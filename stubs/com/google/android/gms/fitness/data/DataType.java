// Stand-in for Google Fit (play-services-fitness): DataType, the kind of fitness data read.
package com.google.android.gms.fitness.data;

public class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }
}
