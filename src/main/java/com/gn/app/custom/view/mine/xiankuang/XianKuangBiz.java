/*
 * Biz typed to XianKuangFragment and also used by XianKuangDetailActivity; it keeps no state and
 * only runs the base setup.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;

import sky.core.SKYBiz;

public class XianKuangBiz extends SKYBiz<XianKuangFragment>  {


    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

    }


}
