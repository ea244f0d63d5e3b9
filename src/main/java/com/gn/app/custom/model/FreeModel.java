/*
 * Holds an unannotated obj whose returnPrice and delayPrice doubles default to 0.
 */
package com.gn.app.custom.model;

public class FreeModel extends BaseModel{

    public PriceInfo obj;

    public static class PriceInfo{

        public double returnPrice;

        public double delayPrice;

    }
}
