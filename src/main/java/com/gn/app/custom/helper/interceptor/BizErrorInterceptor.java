/*
 * Handles business errors reported by the framework. It gathers the stack trace of the throwable
 * and of each nested cause into one string, logs that string when logging is enabled, and then
 * closes the dialog display.
 */
package com.gn.app.custom.helper.interceptor;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import sky.core.L;
import sky.core.plugins.SKYBizErrorInterceptor;

public class BizErrorInterceptor implements SKYBizErrorInterceptor
{

    @Override
    public void interceptorError(Object refObject, int refState, Throwable cause) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        cause.printStackTrace(printWriter);
        Throwable tmpCause = cause;
        // Walks the cause chain and appends each cause's trace after the top-level one.
        while ((tmpCause = tmpCause.getCause()) != null) {
            tmpCause.printStackTrace(printWriter);
        }
        printWriter.close();
        String strError = cause.getClass().getName();
        String stackTrace = result.toString();
        if (CommonHelper.isLogOpen()) {
            cause.printStackTrace();
            L.tag(BizErrorInterceptor.class.getSimpleName());
            L.i(stackTrace);
        }
        // Runs whether or not logging is on, so an open dialog is closed after any error.
        CommonHelper.display(IDialogDisplay.class).close();
    }
}
