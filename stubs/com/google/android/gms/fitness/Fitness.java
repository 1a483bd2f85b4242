// Stand-in for Google Fit (play-services-fitness): the Fitness entry point, its APIs for the real GoogleApiClient and HistoryApi.
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.fitness.result.DataReadResult;

/**
 * The fitness APIs are real Api objects, so the real GoogleApiClient.Builder takes them; their
 * client stands for a device's fitness service that has recorded no steps.
 */
public class Fitness {

    private static final Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions>() {
                @Override
                public FitnessClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                                 Api.ApiOptions.NoOptions options,
                                                 GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                                 GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    return new FitnessClient(looper, connectionCallbacks);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API =
            new Api<>("Fitness.RECORDING_API", CLIENT_BUILDER, new Api.ClientKey<FitnessClient>());

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", CLIENT_BUILDER, new Api.ClientKey<FitnessClient>());

    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API =
            new Api<>("Fitness.SENSORS_API", CLIENT_BUILDER, new Api.ClientKey<FitnessClient>());

    /**
     * Every read yields an empty, successful result: no buckets.
     */
    public static final HistoryApi HistoryApi =
            (client, request) -> PendingResults.immediatePendingResult(new DataReadResult());
}
