/*
 * Fetches the category list and hands the response data straight to the CategoryView; an error
 * produces no view callback.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.mvp.view.CategoryView;

import java.util.List;

public class CateGoryPresenter extends BasePresenter<CategoryView> {
    public CateGoryPresenter(CategoryView baseView) {
        super(baseView);
    }

    public void getCategoryList() {
        // Uses the one-argument BaseObserver constructor, unlike the calls elsewhere in these
        // presenters that pass true as a second argument.
        addDisposable(api.getCategoryList(), new BaseObserver<BaseModel<List<SortBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<SortBean>> model) {
                getBaseView().getCategoryList(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
