/*
 * Loads the category list when the biz starts and keeps one left-hand category selected. initBiz
 * starts getCategoryList, which selects the first category before handing the list to the
 * activity. onItemClick moves the isSelect flag and pushes the chosen name and child groups to the
 * activity.
 */
package com.gn.app.custom.view.hall;

import android.os.Bundle;

import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.CategoryModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class GoodsCategoryBiz extends SKYBiz<GoodsCategoryActivity> {

    private CategoryModel.CategoryInfo selectCategory = null;

    @Override
    protected void initBiz(Bundle bundle) {

        super.initBiz(bundle);

        biz(GoodsCategoryBiz.class).getCategoryList();
    }

    @Background(BackgroundType.HTTP)
    public void getCategoryList() {

        ui().showLoading();
        Call<CategoryModel> call = http(CommonHttp.class).getClassfyList();
        CategoryModel model = httpBody(call);
        if (model.returnCode.equals("SUCCESS")) {

            if (model.obj.size() > 0) {
                // The first item is selected before setLeftItems, so the list arrives with that
                // item already flagged and the right pane already filled.
                onItemClick(model.obj.get(0));
            }
            ui().setLeftItems(model.obj);
        }
        ui().showContent();
    }

    public void onItemClick(CategoryModel.CategoryInfo info) {

        // This is a reference comparison. Tapping the item that is already selected skips both
        // blocks, because its isSelect is already true, so nothing redraws or reloads.
        if (selectCategory != null && info != selectCategory) {

            selectCategory.isSelect = false;
            ui().notiLeft();
        }

        if (!info.isSelect) {

            selectCategory = info;
            info.isSelect = true;
            ui().notiLeft();
            ui().showSelectCategory(info.name);
            ui().setRightItems(info.childGroupList);
        }
    }
}
