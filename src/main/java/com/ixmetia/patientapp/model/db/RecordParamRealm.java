/*
 * Realm model for one user-defined record parameter, keyed by a string id. RecordParamEntry.key
 * refers to that id, and toString feeds the parameter's name to list adapters. The flags mark
 * whether a parameter is shown, removed, required or built in.
 */
package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One parameter of the record settings; the field names are those that DatabaseHelper queries.
 */
public class RecordParamRealm extends RealmObject {
    /**
     * Records look up their parameters through this id, so changing a parameter's id orphans the
     * RecordParamEntry values that point to it.
     */
    @PrimaryKey
    private String id;
    private String color;
    private String name;
    /**
     * The flag fields keep their "is" prefix while the setters drop it. Realm queries name the
     * field, so a query must use "isEnabled", not "enabled".
     */
    private boolean isEnabled;
    private boolean isDeleted;
    private boolean isRequired;
    private boolean isDefault;

    public RecordParamRealm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    /**
     * Write-only here: there is no getter for isDefault.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /** The text of the parameter's chip on the Stats tab (ParamsAdapter is an ArrayAdapter). */
    @Override
    public String toString() {
        // Returns null when no name has been set.
        return name;
    }
}
