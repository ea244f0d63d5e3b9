// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment. onCreateView: build() -> the views -> ButterKnife -> list -> buildAfter(root);
 * onActivityCreated: the biz B created and attached -> biz.initBiz(arguments) -> initData(arguments).
 * The biz is detached with the views.
 */
public abstract class SKYFragment<B extends SKYBiz> extends Fragment {
    private SKYLayout skyLayout;
    private B biz;

    protected abstract SKYBuilder build(SKYBuilder initialSKYBuilder);

    /** @param bundle the arguments (may be null) */
    protected abstract void initData(Bundle bundle);

    /** after the views are made and bound, before the biz */
    protected void buildAfter(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        skyLayout = new SKYLayout(build(new SKYBuilder()));
        View view = skyLayout.create(inflater, container);
        ButterKnife.bind(this, view);
        skyLayout.list(getContext());
        buildAfter(view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        biz = (B) SKYHelper.structureHelper().attach(this);
        biz.initBiz(getArguments());
        initData(getArguments());
    }

    public B biz() {
        return biz;
    }

    /** this fragment's biz when it is of the class, else the newest live one */
    @SuppressWarnings("unchecked")
    public <C extends SKYBiz> C biz(Class<C> bizClass) {
        return bizClass.isInstance(biz) ? (C) biz : SKYHelper.biz(bizClass);
    }

    public SKYRVAdapter adapter() {
        return skyLayout == null ? null : skyLayout.builder.adapter;
    }

    public RecyclerView recyclerView() {
        return skyLayout == null ? null : skyLayout.recyclerView;
    }

    public SwipeRefreshLayout swipRefesh() {
        return skyLayout == null ? null : skyLayout.swipRefresh;
    }

    public void showContent() {
        skyLayout.showContent();
    }

    public void showLoading() {
        skyLayout.showLoading();
    }

    public void showEmpty() {
        skyLayout.showEmpty();
    }

    public void showHttpError() {
        skyLayout.showHttpError();
    }

    @Override
    public void onDestroyView() {
        if (biz != null) {
            SKYHelper.structureHelper().detach(biz);
        }
        super.onDestroyView();
    }
}
