/*
 * A callback interface that receives the id of a tapped tip button.
 */
package com.gn.app.custom.common.view.iinterface;

/**
 * 按钮提示点击
 */

public interface ITip {
  void onTip(int id);
}
