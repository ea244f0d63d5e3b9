/*
 * Holds app-wide constants as static final fields for other classes.
 */
package com.gn.app.custom.view.app;

public class Config {

    /**
     * 客服电话
     */
    public static final String CUSTOMER_SERVICE_PHONE = "400-000-0000";
}
