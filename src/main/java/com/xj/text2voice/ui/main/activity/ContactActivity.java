/*
 * Shows the server's customer-service text. It reuses the splash screen's presenter and model, so
 * it must implement every SplashContract callback, but only returnGetSysCustomerService and
 * showErrorTip do anything. initView sends the request, and returnGetSysCustomerService receives
 * the answer.
 */
package com.xj.text2voice.ui.main.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.contract.SplashContract;
import com.xj.text2voice.ui.main.model.SplashModel;
import com.xj.text2voice.ui.main.presenter.SplashPresenter;

import java.util.HashMap;

/**
 * Contact: the server's customer-service text (getSysCustomerService).
 */
public class ContactActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    @BindView(R.id.contact_content)
    TextView content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and model. initView relies on that link when it asks
        // for the text.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        HashMap<String, Object> params = new HashMap<>();
        // appCode is the only parameter sent with this request.
        params.put("appCode", AppConstant.APP_CODE);
        mPresenter.getSysCustomerService(params);
    }

    @Override
    public void returnGetSysCustomerService(BaseDataBean bean) {
        // Any code other than "200" shows the server's msg as a short toast and leaves the text
        // view as it was.
        if (bean.getCode().equals("200")) {
            content.setText(bean.getData().getContent());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @OnClick(R.id.contact_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void returnSplashAdvertData(BaseDataBean bean) {
    }

    @Override
    public void returnGetConfigData(BaseDataBean bean) {
    }

    @Override
    public void returnCommonData(BaseDataBean bean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
    }

    @Override
    public void returnUserInformationInfo(BaseDataBean bean) {
    }

    @Override
    public void returnPayStatusInfo(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Request failures show as a short toast, and the text view stays empty.
        ToastUitl.showShort(msg);
    }
}
