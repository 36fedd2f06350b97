/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: BasePresenter,
 * holding the screen's context, its view and its model.
 */
package com.jaydenxiao.common.base;

import android.content.Context;

public abstract class BasePresenter<V, M> {

    /** Set by BaseActivity / BaseFragment before initPresenter runs. */
    public Context mContext;
    public V mView;
    public M mModel;

    public void setVM(V v, M m) {
        // Unlike AndroidFire's BasePresenter, setVM here calls no onStart() hook after storing the
        // view and model.
        this.mView = v;
        this.mModel = m;
    }
}
