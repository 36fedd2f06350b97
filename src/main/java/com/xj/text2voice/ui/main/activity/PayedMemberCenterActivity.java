/*
 * Shows the account screen for a paid member and fills it from two server requests sent in
 * initView. One request asks for member info with the stored token, and the other asks for the
 * permission table by app code. The presenter answers through the UserContract.View callbacks.
 * returnGetMemberInfo writes the expiry date and phone number. returnGetMemberJurisdiction copies
 * up to eight entries into content1..content8, keeps the list in planData, and reveals the
 * show-more button when there are more than four. showMore and hideMore then switch the extra
 * panel, and showMore uses the count in planData to pick which rows appear.
 */
package com.xj.text2voice.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.JsonAllBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.contract.UserContract;
import com.xj.text2voice.ui.main.model.UserModel;
import com.xj.text2voice.ui.main.presenter.UserPresenter;
import com.xj.text2voice.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The contract needs every callback, but this screen acts only on returnGetMemberInfo,
 * returnGetMemberJurisdiction and showErrorTip.
 */
public class PayedMemberCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    /**
     * Set only in returnGetMemberJurisdiction. showMore reads its size, and the show-more button
     * that calls showMore is made visible only after this list is set.
     */
    List<JsonAllBean> planData;

    /**
     * Entry i of planData is written into content(i+1), so content1..content8 hold entries 0..7 in
     * order.
     */
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.content3)
    TextView content3;
    @BindView(R.id.content4)
    TextView content4;
    @BindView(R.id.content5)
    TextView content5;
    @BindView(R.id.content6)
    TextView content6;
    @BindView(R.id.content7)
    TextView content7;
    @BindView(R.id.content8)
    TextView content8;

    /**
     * The member_id view shows the phone number from the member info response.
     */
    @BindView(R.id.member_id)
    TextView name;

    @BindView(R.id.expire)
    TextView expire;

    /**
     * more1..more4 are rows of the extra panel that stand for entries five to eight.
     */
    @BindView(R.id.more1)
    LinearLayout more1;
    @BindView(R.id.more2)
    LinearLayout more2;
    @BindView(R.id.more3)
    LinearLayout more3;
    @BindView(R.id.more4)
    LinearLayout more4;

    @BindView(R.id.ll_more_plan)
    LinearLayout ll_more_plan;

    @BindView(R.id.btn_show_more)
    ImageView btn_show_more;

    @BindView(R.id.btn_hide)
    ImageView btn_hide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payed_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);

        //获取用户信息
        HashMap<String, Object> userMap = new HashMap<>();
        // The token comes from shared preferences under the key app_sso_token, and the request
        // sends it under the same key.
        userMap.put("app_sso_token", SPUtils.getSharedStringData(this,"app_sso_token"));
        mPresenter.getMemberInfo(userMap);

        //获取会员权限表
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        mPresenter.getMemberJurisdiction(params);

        // All three controls start hidden, and only returnGetMemberJurisdiction can reveal the
        // show-more button.
        btn_show_more.setVisibility(View.GONE);
        ll_more_plan.setVisibility(View.GONE);
        btn_hide.setVisibility(View.GONE);
        btn_show_more.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void returnUserRegistered(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnUserLogin(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnUserLogout(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnSendSMS(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnForgetPassword(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean bean) {
    }

    @Override
    public void returnWxPay(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnAliPay(BaseDataBean baseAllBean) {
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseAllBean) {
        // This list maps a plan index to its view, so the response must hold at most eight
        // entries, one per view.
        List<TextView> planStrViewList = new ArrayList<TextView>();
        planStrViewList.add(content1);
        planStrViewList.add(content2);
        planStrViewList.add(content3);
        planStrViewList.add(content4);
        planStrViewList.add(content5);
        planStrViewList.add(content6);
        planStrViewList.add(content7);
        planStrViewList.add(content8);

        planData = baseAllBean.getData();
        int num = planData.size();// 获取会员套餐的数量

        // Six entries show the button, but four or fewer leave it hidden because every entry then
        // fits without the extra panel.
        if (num>4){
            btn_show_more.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < planData.size(); i++) {
            // An entry with empty content leaves that view's text as the layout set it.
            if (!planData.get(i).getContent().equals("")) {
                planStrViewList.get(i).setText(planData.get(i).getContent());
            }
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean userInfoBean) {
        // The code is compared as the string "200". Any other code shows the server's message
        // instead of member data.
        if(userInfoBean.getCode().equals("200")){
            expire.setText("会员有效期至："+userInfoBean.getData().getVipExpirationTime());
            name.setText(userInfoBean.getData().getPhonenumber());
        }else{
            ToastUtils.showShort(userInfoBean.getMsg());
        }
    }

    @Override
    public void returnUserDestory(BaseDataBean baseAllBean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @OnClick(R.id.btn_show_more)
    public void showMore(){
        btn_show_more.setVisibility(View.GONE);
        btn_hide.setVisibility(View.VISIBLE);
        ll_more_plan.setVisibility(View.VISIBLE);

        int num = planData.size();

        // Sizes up to four change nothing. For six entries, more1 and more2 become visible, while
        // more3 and more4 are INVISIBLE, so they keep their space. A size above eight matches no
        // case and leaves the rows as they were.
        switch (num){
            case 0:break;
            case 1:break;
            case 2:break;
            case 3:break;
            case 4:break;
            case 5:more1.setVisibility(View.VISIBLE);
                more2.setVisibility(View.INVISIBLE);
                more3.setVisibility(View.INVISIBLE);
                more4.setVisibility(View.INVISIBLE);break;
            case 6:more1.setVisibility(View.VISIBLE);
                more2.setVisibility(View.VISIBLE);
                more3.setVisibility(View.INVISIBLE);
                more4.setVisibility(View.INVISIBLE);break;
            case 7:more1.setVisibility(View.VISIBLE);
                more2.setVisibility(View.VISIBLE);
                more3.setVisibility(View.VISIBLE);
                more4.setVisibility(View.INVISIBLE);break;
            case 8:more1.setVisibility(View.VISIBLE);
                more2.setVisibility(View.VISIBLE);
                more3.setVisibility(View.VISIBLE);
                more4.setVisibility(View.VISIBLE);break;
        }
    }

    @OnClick(R.id.btn_hide)
    public void hideMore(){
        // Only the panel is hidden, so the rows keep the visibility that showMore gave them for
        // the next expand.
        btn_show_more.setVisibility(View.VISIBLE);
        btn_hide.setVisibility(View.GONE);
        ll_more_plan.setVisibility(View.GONE);
    }

    @OnClick(R.id.payed_back)
    public void payed_back(View view){
        onBackPressed();
    }//返回

    @OnClick(R.id.renew)
    public void renew(View view){
        // The renewal screen opens and this one finishes, so pressing back there does not come
        // back here.
        startActivity(new Intent(this, MemberCenterActivity.class));
        finish();
    }//续费
}
