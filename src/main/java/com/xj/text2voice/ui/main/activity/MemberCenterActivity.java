/*
 * Fetches the app's member plans when the view initialises, shows each plan as a single-choice row
 * and pays for the checked row. Data goes from initView through the presenter to
 * returnGetAppMemberPlan, which replaces plans and the adapter together so list positions match
 * plan indexes. payParams then maps the checked position back to a plan id for wxPay or aliPay.
 * The plans field is the state these callbacks share; the other contract callbacks are empty, and
 * presenter errors come back as toasts.
 */
package com.xj.text2voice.ui.main.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.contract.UserContract;
import com.xj.text2voice.ui.main.model.UserModel;
import com.xj.text2voice.ui.main.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Member centre for users who are not members: lists the plans of getAppMemberPlan (the first is
 * selected) and pays for the selected one by WeChat (wxPay) or Alipay (aliPay), showing the
 * server's answer. Membership itself is only read elsewhere (getMemberInfo).
 */
public class MemberCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @BindView(R.id.member_plans)
    ListView planList;

    /**
     * Starts empty, so payParams refuses to pay until the plan reply has arrived; once it has, row
     * i of the list shows plans.get(i).
     */
    List<ListBaseBean.PlanBean> plans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        mPresenter.getAppMemberPlan(params);
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean bean) {
        // A non-200 code keeps the previous plans and list and only shows the server's message.
        if (!bean.getCode().equals("200")) {
            ToastUitl.showShort(bean.getMsg());
            return;
        }
        // A null data list counts as no plans, which leaves the list empty and makes both pay
        // buttons show a toast instead of sending a request.
        plans = bean.getData() == null ? new ArrayList<>() : bean.getData();
        List<String> rows = new ArrayList<>();
        for (ListBaseBean.PlanBean plan : plans) {
            // For example, a plan named Year priced 99 becomes the row "Year ¥99".
            rows.add(plan.getPlanName() + " ¥" + plan.getPlanPrice());
        }
        planList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        // Row 0 is preselected so the user can pay at once; with no rows nothing is checked.
        if (!rows.isEmpty()) {
            planList.setItemChecked(0, true);
        }
    }

    @OnClick(R.id.member_wxpay)
    public void wxPay() {
        HashMap<String, Object> params = payParams();
        // A null result means payParams has already shown a toast, so no request is sent.
        if (params != null) {
            mPresenter.wxPay(params);
        }
    }

    @OnClick(R.id.member_alipay)
    public void aliPay() {
        HashMap<String, Object> params = payParams();
        if (params != null) {
            mPresenter.aliPay(params);
        }
    }

    @OnClick(R.id.member_back)
    public void back() {
        onBackPressed();
    }

    /**
     * The token and the id of the checked plan; null, with a toast, while there is no plan.
     */
    private HashMap<String, Object> payParams() {
        int position = planList.getCheckedItemPosition();
        // Rejects both an unchecked list and a position with no matching plan, such as position 2
        // when only two plans are loaded.
        if (position == ListView.INVALID_POSITION || position >= plans.size()) {
            ToastUitl.showShort("请选择会员套餐");
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The token is read from shared preferences at tap time, so the latest stored value is
        // sent; for example, checked row 1 sends the id of plans.get(1).
        params.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        params.put("planId", plans.get(position).getId());
        return params;
    }

    @Override
    public void returnWxPay(BaseDataBean bean) {
        // Only the server's message is shown; the reply is not inspected any further here.
        ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void returnAliPay(BaseDataBean bean) {
        ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void returnUserDestory(BaseDataBean bean) {
    }

    @Override
    public void returnUserRegistered(BaseDataBean bean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void returnUserLogin(BaseDataBean bean) {
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
    }

    @Override
    public void returnUserLogout(BaseDataBean bean) {
    }

    @Override
    public void returnForgetPassword(BaseDataBean bean) {
    }

    @Override
    public void returnSendSMS(BaseDataBean bean) {
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
