/*
 * Holds the income for ZhuanYuEDialogFragment. initBiz reads it from the "income" argument, the
 * dialog reads it back for its prefill and its confirm check, and setSum replaces it and pushes it
 * into the amount field.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import sky.core.SKYBiz;

public class ZhuanYuEBiz extends SKYBiz<ZhuanYuEDialogFragment> {


    private double income;

    public double getIncome() {
        return income;
    }

    public void setSum(double sum) {
        this.income = sum;
        ui().setMoney(income+"");
    }

    @Override
    protected void initBiz(Bundle bundle) {

        super.initBiz(bundle);
        income = bundle.getDouble("income");

    }

    public void close() {

        ui().close();
    }
}
