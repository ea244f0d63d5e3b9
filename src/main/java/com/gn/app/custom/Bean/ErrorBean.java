/*
 * Holds a numeric status and a message text, both public fields.
 */
package com.gn.app.custom.Bean;

public class ErrorBean {

    public int status;
    public String message;
}
