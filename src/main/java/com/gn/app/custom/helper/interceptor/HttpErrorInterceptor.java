/*
 * Reacts to HTTP failures by closing the dialog display and, when an exception is given, showing
 * the generic HTTP error hint.
 */
package com.gn.app.custom.helper.interceptor;

import com.gn.app.custom.R;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;

import sky.core.exception.SKYHttpException;
import sky.core.plugins.SKYHttpErrorInterceptor;

public class HttpErrorInterceptor implements SKYHttpErrorInterceptor
{

    @Override
    public void interceptorError(Object refObject, int refState, SKYHttpException exception) {
        CommonHelper.display(IDialogDisplay.class).close();
        // A null exception still closes the dialog but shows no toast.
        if (exception != null) {
            CommonHelper.toast().show(R.string.hint_http_error);
        }
    }
}
