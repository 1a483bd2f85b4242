package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;

/**
 * The value of one record parameter; key is the RecordParamRealm id.
 */
public class RecordParamEntry extends RealmObject {
    private String key;
    private float value;

    public RecordParamEntry() {
    }

    public RecordParamEntry(String key, float value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public float getValue() {
        return value;
    }
}
