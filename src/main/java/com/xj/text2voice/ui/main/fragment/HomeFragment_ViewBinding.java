/*
 * Binds HomeFragment's views list: the constructor looks up twelve ids in the same order as the
 * annotation and stores the views on the fragment, and unbind clears the list and drops the held
 * fragment.
 */
package com.xj.text2voice.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing from the layout, so every listed view must
        // exist in the inflated source view.
        target.views = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.xiaoyan, "field 'views'"), Utils.findRequiredView(source, R.id.xiaoyan_preview, "field 'views'"), Utils.findRequiredView(source, R.id.xiaoping, "field 'views'"), Utils.findRequiredView(source, R.id.xiaoping_preview, "field 'views'"), Utils.findRequiredView(source, R.id.xujiu, "field 'views'"), Utils.findRequiredView(source, R.id.xujiu_preview, "field 'views'"), Utils.findRequiredView(source, R.id.xiaojing, "field 'views'"), Utils.findRequiredView(source, R.id.xiaojing_preview, "field 'views'"), Utils.findRequiredView(source, R.id.xuxiaobao, "field 'views'"), Utils.findRequiredView(source, R.id.xuxiaobao_preview, "field 'views'"), Utils.findRequiredView(source, R.id.shapeImageView, "field 'views'"), Utils.findRequiredView(source, R.id.shapeImageView2, "field 'views'"));
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.views = null;
    }
}
