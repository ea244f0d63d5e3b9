// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base dialog. onCreate: style getSKYStyle(); onCreateView: build() -> the views -> ButterKnife
 * -> list; onActivityCreated (after the dialog got its content and listeners): the biz B created
 * and attached -> biz.initBiz(arguments) -> initData(arguments). Each show makes a new biz.
 */
public abstract class SKYDialogFragment<B extends SKYBiz> extends DialogFragment {
    private SKYLayout skyLayout;
    private B biz;

    protected abstract SKYBuilder build(SKYBuilder initialSKYBuilder);

    /** @param bundle the arguments (may be null); getDialog() is set */
    protected abstract void initData(Bundle bundle);

    /** the dialog's theme (0: the default) */
    protected int getSKYStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getSKYStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        skyLayout = new SKYLayout(build(new SKYBuilder()));
        View view = skyLayout.create(inflater, container);
        ButterKnife.bind(this, view);
        skyLayout.list(getContext());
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

    /** this dialog's biz when it is of the class, else the newest live one */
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

    /** adds the dialog, tagged with its class name */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }

    /** the same, also after the activity saved its state */
    public void showAllowingStateLoss(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    /** dismisses the dialog (allowing state loss); nothing when it is not shown */
    public void close() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        if (biz != null) {
            SKYHelper.structureHelper().detach(biz);
        }
        super.onDestroyView();
    }
}
