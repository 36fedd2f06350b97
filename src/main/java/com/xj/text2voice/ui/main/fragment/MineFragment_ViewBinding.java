/*
 * Attaches MineFragment's fields and click handlers to views under the fragment's root view. The
 * constructor assigns eight view fields and connects six clickable views to contact, clear_cache,
 * help, setting, mine and checkMember. unbind clears the eight fields, detaches the six listeners
 * and empties the held references, so it must follow the constructor. There is no constructor that
 * takes only the target, so the caller must supply the root.
 */
package com.xj.text2voice.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds MineFragment's views and click handlers against the fragment's root view. Every lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats the null as its already-unbound
     * marker.
     */
    private MineFragment target;

    private View viewContact;

    private View viewClearCache;

    private View viewHelp;

    private View viewSetting;

    private View viewMine;

    private View viewCheckMember;

    /**
     * source is the root that every id is searched under, so it must be the already inflated
     * fragment layout.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.llpri = Utils.findRequiredViewAsType(source, R.id.pri, "field 'llpri'", LinearLayout.class);
        target.llweb = Utils.findRequiredViewAsType(source, R.id.user, "field 'llweb'", LinearLayout.class);
        // The contact row is both a field and a click target; it is kept in viewContact so that
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'contact'");
        // castView throws if the contact view is not a LinearLayout, so the field is never given a
        // view of another type.
        target.contact = Utils.castView(view, R.id.contact, "field 'contact'", LinearLayout.class);
        viewContact = view;
        // The debouncing listener ignores clicks until its reset runs on the main thread, so a
        // double tap calls contact once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact();
            }
        });
        target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", LinearLayout.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // findRequiredView returns a plain View, so member_view and contact_view take it without a
        // cast.
        target.member_view = Utils.findRequiredView(source, R.id.member_view, "field 'member_view'");
        target.contact_view = Utils.findRequiredView(source, R.id.contact_view, "field 'contact_view'");
        // The clear-cache row is a click target only; the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clear_cache'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear_cache();
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'help'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine, "method 'mine'");
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mine();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkMember, "method 'checkMember'");
        viewCheckMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkMember();
            }
        });
    }

    /**
     * Can be called only once; a second call throws because target is already cleared.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the eight fields leaves the fragment holding no views once unbound.
        target.llpri = null;
        target.llweb = null;
        target.contact = null;
        target.member = null;
        target.tv_mine = null;
        target.tvCache = null;
        target.member_view = null;
        target.contact_view = null;

        // Each held view loses its listener, so a later click no longer calls into the fragment.
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewCheckMember.setOnClickListener(null);
        viewCheckMember = null;
    }
}
