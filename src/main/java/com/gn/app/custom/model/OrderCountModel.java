/*
 * Reads four int counters under "obj"; any counter the response omits reads as 0, and a missing
 * obj leaves the field null.
 */
package com.gn.app.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCountModel extends BaseModel{

    @SerializedName("obj")
    @Expose
    public OrderCountInfo obj;

    /**
     * The counters are primitives, so callers need no null check once obj itself is non-null.
     */
    public static class OrderCountInfo{
        @SerializedName("lease_nopay_count")
        @Expose
        public int lease_nopay_count;

        @SerializedName("recover_nopay_count")
        @Expose
        public int recover_nopay_count;

        @SerializedName("apply_nopay_count")
        @Expose
        public int apply_nopay_count;

        @SerializedName("current_lease_count")
        @Expose
        public int current_lease_count;

    }
}
