/*
 * Wires WorksFragment's views and tab clicks from an inflated view and undoes it on unbind. The
 * constructor looks up each id in source, stores the views in the fragment's fields and sets
 * debounced click listeners that call showWorks and showRecs. It keeps the two tab views so unbind
 * can remove those listeners, and unbind may run only once, nulling the fragment's fields and the
 * kept views.
 */
package com.xj.text2voice.ui.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds WorksFragment's two tabs, its list and the list's empty view. All ids are required.
 */
public class WorksFragment_ViewBinding implements Unbinder {
    private WorksFragment target;

    /**
     * Kept only so unbind can detach the works tab's click listener.
     */
    private View view7f080311;

    private View view7f080312;

    public WorksFragment_ViewBinding(final WorksFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method from this
        // description when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.works_tab, "field 'worksTab' and method 'showWorks'");
        target.worksTab = Utils.castView(view, R.id.works_tab, "field 'worksTab'", TextView.class);
        view7f080311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWorks();
            }
        });
        view = Utils.findRequiredView(source, R.id.rec_tab, "field 'recTab' and method 'showRecs'");
        target.recTab = Utils.castView(view, R.id.rec_tab, "field 'recTab'", TextView.class);
        view7f080312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRecs();
            }
        });
        target.worksList = Utils.findRequiredViewAsType(source, R.id.works_list, "field 'worksList'", ListView.class);
        target.worksEmpty = Utils.findRequiredViewAsType(source, R.id.works_empty, "field 'worksEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        WorksFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.worksTab = null;
        target.recTab = null;
        target.worksList = null;
        target.worksEmpty = null;

        view7f080311.setOnClickListener(null);
        view7f080311 = null;
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
    }
}
