/*
 * Hosts the app's four bottom tabs in one activity and swaps their fragments inside the fl_root
 * container. On start, initView asks the presenter for update info, reports install details, sets
 * up the dialog library globally and may load an interaction express ad. It then opens either the
 * works tab or the home tab. Each tab click goes through changeFunctionFragment, which creates a
 * tab's fragment only once and afterwards just hides or shows it, tracking the visible one in
 * mCurrentFragment, before the tab bar is repainted. Presenter replies come back through the
 * HomeContract.View callbacks, and only the update reply acts on its data.
 */
package com.xj.text2voice.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.kongzue.dialog.util.DialogSettings;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.DataBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.global.TTAdManagerHolder;
import com.xj.text2voice.ui.main.contract.HomeContract;
import com.xj.text2voice.ui.main.fragment.HomeFragment;
import com.xj.text2voice.ui.main.fragment.MineFragment;
import com.xj.text2voice.ui.main.fragment.ToolsFragment;
import com.xj.text2voice.ui.main.fragment.WorksFragment;
import com.xj.text2voice.ui.main.model.HomeModel;
import com.xj.text2voice.ui.main.presenter.HomePresenter;
import com.xj.text2voice.utils.DeviceIdUtil;
import com.xj.text2voice.utils.EncryptUtils;
import com.xj.text2voice.utils.MyUtils;
import com.xj.text2voice.utils.VersionUtils;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.iv_main_menu_one)
    ImageView ivOne;
    @BindView(R.id.tv_main_menu_one)
    TextView tvOne;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;

    @BindView(R.id.iv_main_menu_two)
    ImageView ivTwo;
    @BindView(R.id.tv_main_menu_two)
    TextView tvTwo;
    @BindView(R.id.rl_main_menu_two)
    RelativeLayout rlTwo;

    @BindView(R.id.iv_main_menu_three)
    ImageView ivThree;
    @BindView(R.id.tv_main_menu_three)
    TextView tvThree;
    @BindView(R.id.rl_main_menu_three)
    RelativeLayout rlThree;

    @BindView(R.id.iv_main_menu_four)
    ImageView ivFour;
    @BindView(R.id.tv_main_menu_four)
    TextView tvFour;
    @BindView(R.id.rl_main_menu_four)
    RelativeLayout rlFour;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    /**
     * Fragment now visible in fl_root; null until the first tab switch, and compared by identity
     * so that switching to the tab already shown does nothing.
     */
    private Fragment mCurrentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its replies reach the return callbacks
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean bean) throws PackageManager.NameNotFoundException {
        // Only a "200" reply is read; any other code skips the version check without a message.
        if (bean.getCode().equals("200")) {
            DataBean data = bean.getData();
            String code = MyUtils.getPackageCodeName(MainActivity.this);//本地app版本号
            String updateCode = data.getAppVersionName();//最新多版本号
            String downUrl = data.getAppDownloadUrl();//更新下载地址
            // The prompt appears only when the comparison yields neither 0 nor -1 and a download
            // URL is present; for example a result of 1 with a non-empty URL shows the toast and
            // opens SplashActivity carrying the DataBean under the "update" extra.
            int updateResult = VersionUtils.compareVersion(updateCode, code);
            //1，更新，
            if (updateResult != 0 && updateResult != -1 && !downUrl.equals("")) {
                ToastUitl.showShort("已有新版本，请更新");
                startActivity(new Intent(MainActivity.this, SplashActivity.class).putExtra("update", data));
            }
        }
    }

    @Override
    public void returnApplicationInfo(BaseBean bean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataBean bean) {

    }

    @Override
    public void initView() {
        //获取版本更新信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        params.put("channelAbbreviation", MyUtils.getChannelName(this));
        // The tab is chosen below; the update reply only prompts for a newer version.
        mPresenter.getAppUpdateInfo(params);

        // These are static settings of the dialog library, so they affect every dialog shown
        // afterwards; init() runs only after all of them are set.
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.isUseBlur = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.backgroundColor=R.color.white;
        DialogSettings.cancelable=false;
        DialogSettings.DEBUGMODE=true;
        DialogSettings.checkRenderscriptSupport(getApplicationContext());

        DialogSettings.init();

        // 上报应用安装信息
        HashMap<String, Object> mParams = new HashMap<>();
        // Install report sent through the presenter; its reply arrives in returnApplicationInfo,
        // which does nothing with it.
        mParams.put("appCode", AppConstant.APP_CODE);
        mParams.put("channelAbbreviation", MyUtils.getChannelName(this));
        mParams.put("advertisingAbbreviation", "chuanshanjia");
        mParams.put("appVersionCode", AppUtils.getAppVersionCode());
        mParams.put("versionName", AppUtils.getAppVersionName());
        mParams.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
        // The stored phone number is added only when it is non-empty, so an empty value is never
        // sent.
        if (!SPUtils.getSharedStringData(this, "phonenumber").equals(""))
            mParams.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
        mPresenter.putApplicationInfo(mParams);
        // The ad loads only when the stored advertising switch is on and the member flag is off.
        if (SPUtils.getSharedBooleanData(MainActivity.this, "advertisingSwitch")) {
            if (!SPUtils.getSharedBooleanData(MainActivity.this, "member")) {
                loadAD();
            }
        }

        // An intent carrying "toRecHistory" opens the works tab; otherwise home is shown first,
        // which also creates the first fragment.
        if (getIntent().hasExtra("toRecHistory")){
            change_Three();
        }else {
            change_One();
        }
    }

    @OnClick(R.id.rl_main_menu_one)
    public void change_One() {
        // Each tab handler swaps the fragment first and then repaints the tab bar.
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        selectOneIcon();
    }

    @OnClick(R.id.rl_main_menu_two)
    public void change_Sec() {
        changeFunctionFragment(ToolsFragment.TAG, R.id.fl_root);
        selectTwoIcon();
    }

    @OnClick(R.id.rl_main_menu_three)
    public void change_Three() {
        changeFunctionFragment(WorksFragment.TAG, R.id.fl_root);
        selectThreeIcon();
    }


    @OnClick(R.id.rl_main_menu_four)
    public void change_Four() {
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectfourIcon();
    }

    private void selectOneIcon() {
        // setIcon resets all four tabs to the grey state, so it must run before the selected icon
        // and orange text are applied, or it would overwrite them.
        setIcon();
        ivOne.setImageResource(R.mipmap.text2voice44);
        tvOne.setTextColor(Color.parseColor("#FF835D"));
    }

    private void selectTwoIcon() {
        setIcon();
        ivTwo.setImageResource(R.mipmap.text2voice40);
        tvTwo.setTextColor(Color.parseColor("#FF835D"));
    }

    private void selectThreeIcon() {
        setIcon();
        ivThree.setImageResource(R.mipmap.text2voice42);
        tvThree.setTextColor(Color.parseColor("#FF835D"));
    }

    private void selectfourIcon() {
        setIcon();
        ivFour.setImageResource(R.mipmap.text2voice46);
        tvFour.setTextColor(Color.parseColor("#FF835D"));
    }

    private void setIcon() {
        ivOne.setImageDrawable(getDrawable(R.mipmap.text2voice43));
        ivTwo.setImageDrawable(getDrawable(R.mipmap.text2voice39));
        ivThree.setImageDrawable(getDrawable(R.mipmap.text2voice41));
        ivFour.setImageDrawable(getDrawable(R.mipmap.text2voice45));
        tvOne.setTextColor(Color.parseColor("#666666"));
        tvTwo.setTextColor(Color.parseColor("#666666"));
        tvThree.setTextColor(Color.parseColor("#666666"));
        tvFour.setTextColor(Color.parseColor("#666666"));
    }


    /**
     * 页面跳转相关fragment
     *
     * @param tag         fragment的tag
     * @param contentView 放置fragment的布局id
     */
    public void changeFunctionFragment(String tag, int contentView) {
        // Once the activity is finishing, no fragment transaction is started.
        if (isFinishing()) {
            return;
        }
        // Looking fragments up by tag means each tab's fragment is created once and reused on
        // later switches, keeping its state.
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null == targetFragment) {//没有创建过
            // First visit: add the new fragment to the container and hide the old one in a single
            // transaction.
            targetFragment = getFragmentByTag(tag);//先创建fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(contentView, targetFragment, tag);
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state is
            // saved, though the change may then be lost if that state is restored.
            transaction.commitAllowingStateLoss();
            mCurrentFragment = targetFragment;
        } else {
            // Tapping the tab that is already shown changes no fragments.
            if (mCurrentFragment == targetFragment) {
//                正在显示
                return;
            }
            if (!targetFragment.isAdded()) {//fragment未添加，隐藏当前fragment，再添加目标fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.add(contentView, targetFragment, tag);
                transaction.commitAllowingStateLoss();
                mCurrentFragment = targetFragment;
            } else {
                // Already added: hide the current fragment and show the target, so only one
                // fragment stays visible in fl_root.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.hide(targetFragment).show(targetFragment).commitAllowingStateLoss();//先隐藏再显示
                mCurrentFragment = targetFragment;
            }
        }
    }


    /**
     * 通过TAG选择需要的fragment
     *
     * @param tag fragment的tag
     * @return 目标fragment
     */
    private Fragment getFragmentByTag(String tag) {
        // Any tag other than home, mine or works yields a ToolsFragment, so an unknown tag still
        // produces a fragment.
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        } else if (WorksFragment.TAG.equals(tag)) {
            return new WorksFragment();
        } else {
            return new ToolsFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so this activity
            // and its fragments stay alive; the event is consumed.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadAD() {
        // The ad manager is initialised each time ads are requested, before the ad native object
        // is created from it.
        TTAdManagerHolder.init(getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_MAIN_AD_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .build();
        // A load error produces nothing; on success only the first returned ad is rendered and
        // shown over this activity.
        TTAdManagerHolder.get().createAdNative(this).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    ads.get(0).render();
                    ads.get(0).showInteractionExpressAd(MainActivity.this);
                }
            }
        });
    }

    /**
     * 切换到作品页
     */
    public void changeResult(View view) {
        change_Three();
    }

    /**
     * 切换到作品页，并标记进入历史记录
     */
    public void changeRec(View view) {
        change_Three();
        // The static flag is set after the switch to the works tab and stays set for any later
        // reader of AppConstant.enterHistory.
        AppConstant.enterHistory = true;
    }

    /**
     * 计算参数的MD5值（小写）
     *
     * @param params 参数
     * @return 小写MD5；参数为空时返回两个空格
     */
    public static String getToken(String params) {
        String token2;
        // The digest is computed before the empty check; for non-empty input the encoder's string
        // is returned lowercased.
        token2 = EncryptUtils.encryptMD5ToString(params);//MD5
        if (params.equals("")) return "  ";
        else return token2.toLowerCase();//全变小写
    }


}
