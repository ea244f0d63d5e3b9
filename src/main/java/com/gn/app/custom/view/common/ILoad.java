/*
 * Declares a single no-argument load callback that implementers supply.
 */
package com.gn.app.custom.view.common;

public interface ILoad {

    void load();
}
