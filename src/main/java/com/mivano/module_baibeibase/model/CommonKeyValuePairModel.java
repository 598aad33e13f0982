/*
 * Name/value string pair.
 */
package com.mivano.module_baibeibase.model;

import com.google.gson.annotations.SerializedName;

public class CommonKeyValuePairModel {

    /**
     * Gson fills this from either a "name" or a "key" field in JSON and writes it back as "name".
     */
    @SerializedName(value = "name",alternate = "key")
    public String name;
    public String value;

    public CommonKeyValuePairModel(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
