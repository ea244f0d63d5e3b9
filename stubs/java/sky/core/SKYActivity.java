// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

/**
 * Base screen. onCreate: build() -> the views it describes -> ButterKnife -> list -> the biz B
 * (the type argument) created and attached -> biz.initBiz(extras) -> initData(extras).
 */
public abstract class SKYActivity<B extends SKYBiz> extends AppCompatActivity {
    private SKYLayout skyLayout;
    private B biz;

    protected abstract SKYBuilder build(SKYBuilder initialSKYBuilder);

    /** @param bundle the intent's extras (may be null) */
    protected abstract void initData(Bundle bundle);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skyLayout = new SKYLayout(build(new SKYBuilder()));
        setContentView(skyLayout.create(getLayoutInflater(), null));
        skyLayout.tint(this);
        ButterKnife.bind(this);
        skyLayout.list(this);
        SKYHelper.screenHelper().onCreate(this);
        biz = (B) SKYHelper.structureHelper().attach(this);
        Bundle extras = getIntent().getExtras();
        biz.initBiz(extras);
        initData(extras);
    }

    public B biz() {
        return biz;
    }

    /** this screen's biz when it is of the class, else the newest live one */
    @SuppressWarnings("unchecked")
    public <C extends SKYBiz> C biz(Class<C> bizClass) {
        return bizClass.isInstance(biz) ? (C) biz : SKYHelper.biz(bizClass);
    }

    public SKYRVAdapter adapter() {
        return skyLayout.builder.adapter;
    }

    public RecyclerView recyclerView() {
        return skyLayout.recyclerView;
    }

    public SwipeRefreshLayout swipRefesh() {
        return skyLayout.swipRefresh;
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

    public void close() {
        finish();
    }

    /** The back key: closes the screen (after its return transition); true = handled. */
    public boolean onKeyBack() {
        ActivityCompat.finishAfterTransition(this);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Called once from onDestroy, after the biz is detached: drop references here. */
    protected void detach() {
    }

    @Override
    protected void onDestroy() {
        if (biz != null) {
            SKYHelper.structureHelper().detach(biz);
        }
        SKYHelper.screenHelper().onDestroy(this);
        detach();
        super.onDestroy();
    }
}
