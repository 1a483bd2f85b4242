// Stand-in for Google Fit (play-services-fitness): DataReadResult, the buckets of a history read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;

import java.util.ArrayList;
import java.util.List;

/**
 * A successful read of a history with no steps: it holds no buckets.
 */
public class DataReadResult implements Result {

    private final List<Bucket> buckets = new ArrayList<>();

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
