/*
 * Connects PayedMemberCenterActivity to its layout through ButterKnife. The constructor looks up
 * each view by id under a root view and stores it in the activity's fields. It also attaches
 * debouncing click listeners that call showMore, hideMore, payed_back and renew on the activity.
 * unbind reverses this. It clears every field, detaches every listener and marks the binding as
 * cleared.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

public class PayedMemberCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind detectable.
     */
    private PayedMemberCenterActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View view7f0800a5;

    private View view7f08009e;

    private View view7f080273;

    private View view7f0802a2;

    public PayedMemberCenterActivity_ViewBinding(PayedMemberCenterActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found. The layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PayedMemberCenterActivity_ViewBinding(final PayedMemberCenterActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type. The quoted
        // text names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'name'", TextView.class);
        target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
        target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
        target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
        target.content4 = Utils.findRequiredViewAsType(source, R.id.content4, "field 'content4'", TextView.class);
        target.content5 = Utils.findRequiredViewAsType(source, R.id.content5, "field 'content5'", TextView.class);
        target.content6 = Utils.findRequiredViewAsType(source, R.id.content6, "field 'content6'", TextView.class);
        target.content7 = Utils.findRequiredViewAsType(source, R.id.content7, "field 'content7'", TextView.class);
        target.content8 = Utils.findRequiredViewAsType(source, R.id.content8, "field 'content8'", TextView.class);
        target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", LinearLayout.class);
        target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", LinearLayout.class);
        target.more3 = Utils.findRequiredViewAsType(source, R.id.more3, "field 'more3'", LinearLayout.class);
        target.more4 = Utils.findRequiredViewAsType(source, R.id.more4, "field 'more4'", LinearLayout.class);
        target.ll_more_plan = Utils.findRequiredViewAsType(source, R.id.ll_more_plan, "field 'll_more_plan'", LinearLayout.class);
        // The view is looked up once and serves both purposes: it is cast into the field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_show_more, "field 'btn_show_more' and method 'showMore'");
        target.btn_show_more = Utils.castView(view, R.id.btn_show_more, "field 'btn_show_more'", ImageView.class);
        view7f0800a5 = view;
        // The debouncing listener drops rapid repeat clicks, so showMore is not run twice for one
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btn_hide' and method 'hideMore'");
        target.btn_hide = Utils.castView(view, R.id.btn_hide, "field 'btn_hide'", ImageView.class);
        view7f08009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideMore();
            }
        });
        // payed_back and renew have no field. Their views are kept only so unbind can detach the
        // listener, and the clicked view is passed through to the method.
        view = Utils.findRequiredView(source, R.id.payed_back, "method 'payed_back'");
        view7f080273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payed_back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.renew, "method 'renew'");
        view7f0802a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.renew(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayedMemberCenterActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer holds the views after unbinding.
        target.name = null;
        target.expire = null;
        target.content1 = null;
        target.content2 = null;
        target.content3 = null;
        target.content4 = null;
        target.content5 = null;
        target.content6 = null;
        target.content7 = null;
        target.content8 = null;
        target.more1 = null;
        target.more2 = null;
        target.more3 = null;
        target.more4 = null;
        target.ll_more_plan = null;
        target.btn_show_more = null;
        target.btn_hide = null;

        // The listeners capture target, so detaching them drops the last reference from the views
        // to the activity.
        view7f0800a5.setOnClickListener(null);
        view7f0800a5 = null;
        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f080273.setOnClickListener(null);
        view7f080273 = null;
        view7f0802a2.setOnClickListener(null);
        view7f0802a2 = null;
    }
}
