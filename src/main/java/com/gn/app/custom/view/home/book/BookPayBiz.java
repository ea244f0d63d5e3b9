/*
 * Holds the business layer for BookPayActivity; it adds nothing to the base initialisation.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import sky.core.SKYBiz;

public class BookPayBiz extends SKYBiz<BookPayActivity> {
    @Override
    protected void initBiz(Bundle state) {
        super.initBiz(state);
    }
}
