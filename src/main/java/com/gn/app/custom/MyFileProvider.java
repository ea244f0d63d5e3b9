/*
 * Extends FileProvider with nothing added or overridden, so it behaves as FileProvider.
 */
package com.gn.app.custom;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends  FileProvider {

}
