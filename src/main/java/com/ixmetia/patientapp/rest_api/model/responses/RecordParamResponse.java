/*
 * Holds one parameter definition read by Gson: a display name, a color string and four flags that
 * arrive under keys starting with "is_".
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One parameter of the record settings; its id is the key of the record values.
 */
public class RecordParamResponse {
    @SerializedName("id")
    private String id;
    /**
     * The color is stored as received, and nothing here parses it.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("name")
    private String name;
    /**
     * The flags are primitive booleans, so an absent key reads as false. For example, a parameter
     * without "is_enabled" counts as disabled.
     */
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("is_required")
    private boolean isRequired;
    @SerializedName("is_enabled")
    private boolean isEnabled;
    @SerializedName("is_deleted")
    private boolean isDeleted;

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

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The setters drop the "is" prefix (setDefault, setRequired, setEnabled, setDeleted), while
     * the getters keep it.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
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
}
