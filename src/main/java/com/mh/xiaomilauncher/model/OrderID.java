/*
 * Holds one order entry, where the JSON key "id" fills advertID.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

public class OrderID {
    public String active;
    public String order_id;
    @SerializedName("id")
    public String advertID;
}
