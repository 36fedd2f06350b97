/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: BaseFragment,
 * an androidx Fragment that inflates getLayoutResource(), binds it with ButterKnife, makes the
 * presenter and model named by its type arguments (null for a raw subclass), then calls
 * initPresenter() and initView().
 */
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    protected View rootView;
    public T mPresenter;
    public E mModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = TypeArguments.newInstance(this, BaseFragment.class, 0);
        mModel = TypeArguments.newInstance(this, BaseFragment.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void initPresenter();

    protected abstract void initView();
}
