/*
 * Biz paired with AutionImageActivity; it adds nothing to SKYBiz.
 */
package com.gn.app.custom.common.view.photo.view;

import sky.core.SKYBiz;

public class AutionImageBiz  extends SKYBiz<AutionImageActivity> {
}
