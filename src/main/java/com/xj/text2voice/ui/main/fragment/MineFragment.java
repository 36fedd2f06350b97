/*
 * Runs the profile screen: it shows cache size, legal page links, contact, help and settings
 * entries, and shows or hides membership rows from flags stored through SPUtils. Each onStart,
 * when a stored app_sso_token exists, it sends a login check; a 200 reply leads to a member-info
 * request and shows the stored phone number, and the member-info reply sets the member flag and
 * the contact row. Login state is read from the SettingFlag flag and membership from member, which
 * mine and checkMember use to choose where to navigate.
 */
package com.xj.text2voice.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.ui.main.activity.ContactActivity;
import com.xj.text2voice.ui.main.activity.HelpActivity;
import com.xj.text2voice.ui.main.activity.LoginActivity;
import com.xj.text2voice.ui.main.activity.MemberCenterActivity;
import com.xj.text2voice.ui.main.activity.PayedMemberCenterActivity;
import com.xj.text2voice.ui.main.activity.PrivateFileWebActivity;
import com.xj.text2voice.ui.main.activity.SettingActivity;
import com.xj.text2voice.ui.main.activity.UserFileWebActivity;
import com.xj.text2voice.ui.main.contract.UserContract;
import com.xj.text2voice.ui.main.model.UserModel;
import com.xj.text2voice.ui.main.presenter.UserPresenter;
import com.xj.text2voice.utils.DataCleanManager;

import java.util.HashMap;

public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public final static String TAG = "MineFragment";

    @BindView(R.id.pri)
    LinearLayout llpri;
    @BindView(R.id.user)
    LinearLayout llweb;
    @BindView(R.id.contact)
    LinearLayout contact;
    @BindView(R.id.member)
    LinearLayout member;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.member_view)
    View member_view;
    @BindView(R.id.contact_view)
    View contact_view;

    @Override
    protected void initView() {
        // The size lookup may throw; on failure the label keeps whatever text it had.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(requireActivity()));
        } catch (Exception ignored) {
        }
        llweb.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UserFileWebActivity.class));
        });
        llpri.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), PrivateFileWebActivity.class));
        });
        // paySwitch is read once, when the view is built, to decide whether member and member_view
        // show; a later change takes effect only on a new initView.
        if (SPUtils.getSharedBooleanData(getContext(), "paySwitch")) {
            member.setVisibility(View.VISIBLE);
            member_view.setVisibility(View.VISIBLE);
        } else {
            member.setVisibility(View.GONE);
            member_view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear_cache)
    public void clear_cache() {
        // The label is set to 0Kb before the clear call and is not measured again afterwards.
        tvCache.setText("0Kb");
        DataCleanManager.clearAllCache(requireActivity());
        Toast.makeText(getActivity(), "本地缓存已清除", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.contact)
    public void contact() {
        startActivity(new Intent(getContext(), ContactActivity.class));
    }

    @OnClick(R.id.help)
    public void help() {
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    @OnClick(R.id.setting)
    public void setting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick(R.id.mine)
    public void mine() {
        // SettingFlag serves as the logged-in flag; a logged-out user goes to login with next set
        // to finish, and a logged-in user only sees a success tip that closes after 1000 ms.
        if (!SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("next", "finish");
            startActivity(intent);
        } else {
            TipDialog.show((AppCompatActivity) requireActivity(), "您已登录", TipDialog.TYPE.SUCCESS);
            TipDialog.dismiss(1000);
        }
    }

    @OnClick(R.id.checkMember)
    public void checkMember() {
        // Three outcomes: logged in with member set opens PayedMemberCenterActivity, logged in
        // without it opens MemberCenterActivity, and logged out opens login with next set to
        // checkMember.
        if (SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {
            if (SPUtils.getSharedBooleanData(getContext(), "member")) {
                startActivity(new Intent(getContext(), PayedMemberCenterActivity.class));
            } else {
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
            }
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "checkMember"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a token no request is made and only the member flag is cleared; SettingFlag and
        // the mine label are left as they are.
        if (SPUtils.getSharedStringData(getContext(), "app_sso_token").isEmpty()) {
            SPUtils.setSharedBooleanData(getContext(), "member", false);
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("app_sso_token", SPUtils.getSharedStringData(getContext(), "app_sso_token"));
            // Runs on every onStart, so each return to this fragment refreshes the flags; until
            // the reply arrives, mine and checkMember read the stored values.
            mPresenter.userLoginCheck(map);
        }
    }

    /**
     * This fragment only requests the login check and member info, so this and the other callbacks
     * for requests it never makes are left empty.
     */
    @Override
    public void returnUserDestory(BaseDataBean bean) {

    }

    @Override
    public void returnUserRegistered(BaseDataBean bean) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
        // The code is compared as the string 200; any other code is treated as logged out: label
        // set to 未登录, member and SettingFlag cleared, contact row hidden.
        if (bean.getCode().equals("200")) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("app_sso_token", SPUtils.getSharedStringData(getContext(), "app_sso_token"));
            // Member info is requested only after a successful check, reusing the same stored
            // token.
            mPresenter.getMemberInfo(map);
            tv_mine.setText(SPUtils.getSharedStringData(getContext(), "phonenumber"));
        } else {
            tv_mine.setText("未登录");
            SPUtils.setSharedBooleanData(getContext(), "member", false);
            SPUtils.setSharedBooleanData(getContext(), "SettingFlag", false);
            contact.setVisibility(View.GONE);
            contact_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void returnUserLogin(BaseDataBean bean) {

    }

    @Override
    public void returnWxPay(BaseDataBean bean) {

    }

    @Override
    public void returnAliPay(BaseDataBean bean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean bean) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
        // A non-200 reply leaves the member flag and contact row unchanged.
        if (bean.getCode().equals("200")) {
            // memberFlag 1 shows the contact entry; 0 clears the flag and hides the entry; any
            // other value changes nothing.
            if (bean.getData().getMemberFlag() == 1) {
                SPUtils.setSharedBooleanData(getContext(), "member", true);
                contact.setVisibility(View.VISIBLE);
                contact_view.setVisibility(View.VISIBLE);
            } else if (bean.getData().getMemberFlag() == 0) {
                SPUtils.setSharedBooleanData(getContext(), "member", false);
                contact.setVisibility(View.GONE);
                contact_view.setVisibility(View.GONE);
            }
        }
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

    /**
     * No loading indicator is shown for this fragment's requests.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        // Hands this fragment and mModel to the presenter; the requests in onStart and
        // returnUserLoginCheck go through mPresenter after this.
        mPresenter.setVM(this, mModel);
    }
}
