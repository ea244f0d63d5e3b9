/*
 * Declares an empty class with no fields or methods.
 */
package com.gn.app.custom.helper.third;

public class PrinterManage {
}
