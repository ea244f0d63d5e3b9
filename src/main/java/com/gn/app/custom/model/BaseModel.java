/*
 * Shared envelope that every response model here extends, so each parsed response also carries
 * returnCode, message and total.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("returnCode")
    @Expose
    public String returnCode;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * This field is a primitive, so a response without "total" leaves 0 rather than null.
     */
    @SerializedName("total")
    @Expose
    public int total;

    public String getReturnCode() {return returnCode;}

    public String getMessage() {return message;}

    public int getTotal() {return total;}
}
