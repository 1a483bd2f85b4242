// Stand-in for Google Fit (play-services-fitness): DataReadRequest and its Builder, a history read to aggregate.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public class DataReadRequest {

    private final DataType inputType;
    private final DataType aggregateType;
    private final long bucketDurationMillis;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataReadRequest(Builder builder) {
        inputType = builder.inputType;
        aggregateType = builder.aggregateType;
        bucketDurationMillis = builder.bucketDurationMillis;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    public static class Builder {

        private DataType inputType;
        private DataType aggregateType;
        private long bucketDurationMillis;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            inputType = inputDataType;
            aggregateType = outputDataType;
            return this;
        }

        public Builder bucketByActivitySegment(int minDuration, TimeUnit timeUnit) {
            bucketDurationMillis = timeUnit.toMillis(minDuration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(start);
            endTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        /**
         * build checks nothing in this stub, unlike Google Fit, which throws IllegalStateException
         * when no data type, valid time range or, for an aggregate, bucketing is set.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
