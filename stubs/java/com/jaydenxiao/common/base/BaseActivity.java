/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: BaseActivity,
 * an AppCompatActivity that sets the layout, binds the views with ButterKnife, makes the presenter
 * and model named by its type arguments (null for a raw subclass), then calls initPresenter() and
 * initView().
 */
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    public T mPresenter;
    public E mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike AndroidFire's BaseActivity, this stub does no window, orientation or status-bar
        // set-up and keeps no activity stack before setting the layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = TypeArguments.newInstance(this, BaseActivity.class, 0);
        mModel = TypeArguments.newInstance(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
