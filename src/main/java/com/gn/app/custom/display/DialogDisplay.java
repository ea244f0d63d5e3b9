/*
 * Shows and dismisses dialog fragments on whichever activity the screen helper reports as current.
 * Each method repeats the same steps: fetch the current activity as an SKYActivity, take its
 * support FragmentManager, and look up a fragment tagged with the dialog class's name. The show
 * methods add a new dialog only when that lookup is empty, while close() dismisses the loading
 * dialog when it is found. A missing activity or manager makes every call a silent no-op.
 */
package com.gn.app.custom.display;

import android.support.v4.app.FragmentManager;

import com.gn.app.custom.common.dialog.AlertDialogFragment;
import com.gn.app.custom.common.dialog.LoadingDialogFragment;
import com.gn.app.custom.view.dialog.ConfirmDialogFragment;
import com.gn.app.custom.view.dialog.NewVersionDialogFragment;
import com.gn.app.custom.view.dialog.VersionDialogFragment;

import sky.core.SKYActivity;
import sky.core.SKYDisplay;
import sky.core.SKYHelper;

class DialogDisplay extends SKYDisplay implements IDialogDisplay {

    /**
     * Dismisses only the loading dialog that loading() shows; other dialogs stay. The
     * allowing-state-loss form does not throw when the activity has already saved its state.
     */
    public void close() {
        // The cast throws ClassCastException if the current activity is not an SKYActivity; a null
        // activity passes the cast and is caught below.
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            // Runs the dismissal now instead of on a later main-loop pass, so a loading() call
            // right after sees the fragment gone.
            fragmentManager.executePendingTransactions();
        }
    }

    public void showVersionDialog() {
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        VersionDialogFragment fragment = (VersionDialogFragment) fragmentManager.findFragmentByTag(VersionDialogFragment.class.getName());
        // An existing fragment under this tag blocks a second copy, so nothing new is shown.
        if (fragment == null) {
            VersionDialogFragment.getInstance().showAllowingStateLoss(fragmentManager);
            fragmentManager.executePendingTransactions();
        }
    }

    public void showNewVersionDialog(String content) {
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        NewVersionDialogFragment fragment = (NewVersionDialogFragment) fragmentManager.findFragmentByTag(NewVersionDialogFragment.class.getName());
        // When a new-version dialog is already there, the content passed in is dropped, neither
        // shown nor merged.
        if (fragment == null) {
            NewVersionDialogFragment.getInstance(content).showAllowingStateLoss(fragmentManager);
            fragmentManager.executePendingTransactions();
        }
    }

    public void showAlert(String message) {
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        AlertDialogFragment fragment = (AlertDialogFragment) fragmentManager.findFragmentByTag(AlertDialogFragment.class.getName());
        // Same rule as the version dialogs: if an alert is already present, this message is
        // discarded.
        if (fragment == null) {
            AlertDialogFragment.getInstance(message).showAllowingStateLoss(fragmentManager);
            fragmentManager.executePendingTransactions();
        }
    }

    public void showConfirm(String message) {
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        ConfirmDialogFragment fragment = (ConfirmDialogFragment) fragmentManager.findFragmentByTag(ConfirmDialogFragment.class.getName());
        // Confirm follows the alert rule: a message arriving while a confirm dialog is open is
        // discarded.
        if (fragment == null) {
            ConfirmDialogFragment.getInstance(message).showAllowingStateLoss(fragmentManager);
            fragmentManager.executePendingTransactions();
        }
    }

    public void loading() {
        SKYActivity activity = (SKYActivity) SKYHelper.screenHelper().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
        if (fragment == null) {
            // Showing with state loss allowed lets the dialog appear even after the activity saved
            // its state, where a plain commit would throw.
            LoadingDialogFragment.getInstance().showAllowingStateLoss(fragmentManager);
            // Executing at once applies the add before this returns, so a second loading() right
            // after can find the fragment instead of queuing another.
            fragmentManager.executePendingTransactions();
        }

    }
}
