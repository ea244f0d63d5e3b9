/*
 * Wraps a single "obj" object that carries one smsToken string.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeModel extends BaseModel {
    @SerializedName("obj")
    @Expose
    public CodeInfo obj;

    public static class CodeInfo {
        @SerializedName("smsToken")
        @Expose
        public String smsToken;
    }
}
