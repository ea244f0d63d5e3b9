/*
 * Declares the dialog calls, with close and loading as a pair, and Impl binds them to
 * DialogDisplay.
 */
package com.gn.app.custom.display;

import sky.Impl;
import sky.core.SKYIDisplay;

@Impl(DialogDisplay.class)
public interface IDialogDisplay extends SKYIDisplay {

    void close();

    void showVersionDialog();

    void showNewVersionDialog(String content);

    void showAlert(String msg);

    void showConfirm(String msg);

    void loading();

}
