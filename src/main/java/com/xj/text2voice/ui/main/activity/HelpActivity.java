/*
 * Shows the server's frequently asked questions as one block of text. It borrows the home screen's
 * presenter and model, so it implements every HomeContract callback but only acts in
 * returnQuestionInfo and showErrorTip. initView sends the appCode request, and returnQuestionInfo
 * joins the answers into the TextView.
 */
package com.xj.text2voice.ui.main.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.JsonAllBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.contract.HomeContract;
import com.xj.text2voice.ui.main.model.HomeModel;
import com.xj.text2voice.ui.main.presenter.HomePresenter;

import java.util.HashMap;

/**
 * Help: the server's questions and answers (getQuestionInfo), one "question\nanswer" block each.
 */
public class HelpActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.help_content)
    TextView content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        mPresenter.getQuestionInfo(params);
    }

    @Override
    public void returnQuestionInfo(BaseDataBean bean) {
        // A non-"200" code stops here with the server's msg as a toast, leaving the text
        // untouched.
        if (!bean.getCode().equals("200")) {
            ToastUitl.showShort(bean.getMsg());
            return;
        }
        StringBuilder text = new StringBuilder();
        // If the data object or the question list is missing, an empty string is set, so the view
        // is blanked rather than left showing old text.
        if (bean.getData() != null && bean.getData().getQuestionList() != null) {
            for (JsonAllBean question : bean.getData().getQuestionList()) {
                // A blank line goes only between entries, never before the first one. For example,
                // questions Q1/A1 and Q2/A2 give "Q1\nA1\n\nQ2\nA2".
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                // A null title or content is appended by StringBuilder as the text "null".
                text.append(question.getTitle()).append("\n").append(question.getContent());
            }
        }
        content.setText(text.toString());
    }

    @OnClick(R.id.help_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void returnApplicationInfo(BaseBean bean) {
    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean bean) throws PackageManager.NameNotFoundException {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Request failures show as a short toast, and the help text stays as it was.
        ToastUitl.showShort(msg);
    }
}
