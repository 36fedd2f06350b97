/*
 * Connects MemberCenterActivity to its layout under a given root: the plan list goes into the
 * activity's planList field, and clicks on the WeChat, Alipay and back controls go to wxPay,
 * aliPay and back. Each clickable view is kept in a field of its own so unbind can detach exactly
 * the listeners it attached. unbind also clears planList, so the activity holds no view once
 * unbound.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds MemberCenterActivity's plan list and its WeChat, Alipay and back handlers. All ids are
 * required.
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
    private MemberCenterActivity target;

    private View view7f080351;

    private View view7f080352;

    private View view7f080353;

    public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
        // Searches from the window's decor view, so it must run after the activity's content view
        // is set; otherwise a required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
        this.target = target;

        View view;
        target.planList = Utils.findRequiredViewAsType(source, R.id.member_plans, "field 'planList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.member_wxpay, "method 'wxPay'");
        view7f080351 = view;
        // The debouncing listener ignores clicks until its reset runs on the main thread, so a
        // quick double tap sends one payment request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.member_alipay, "method 'aliPay'");
        view7f080352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aliPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.member_back, "method 'back'");
        view7f080353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MemberCenterActivity target = this.target;
        // A second unbind throws rather than dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.planList = null;

        view7f080351.setOnClickListener(null);
        view7f080351 = null;
        view7f080352.setOnClickListener(null);
        view7f080352 = null;
        view7f080353.setOnClickListener(null);
        view7f080353 = null;
    }
}
