/*
 * Reads the evaluation item stored under "data" by EvaluationDetailActivity.intent and passes it
 * to setText to fill the screen.
 */
package com.gn.app.custom.view.mine.evaluation;

import android.os.Bundle;

import com.gn.app.custom.model.EvaluationModel;

import sky.core.SKYBiz;

public class EvaluationDetailBiz extends SKYBiz<EvaluationDetailActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        EvaluationModel.ListBean model = (EvaluationModel.ListBean) bundle.getSerializable("data");
        ui().setText(model);

    }
}
