/*
 * Binds the about fragment's views and click handlers, then later releases them. The constructor
 * finds each view by id in the source through the Finder and stores it in the fragment's fields.
 * Each button also gets a click listener that calls the matching fragment method. The clickable
 * views are kept here as well, so unbind can detach their listeners. The constructor runs before
 * unbind, and unbind may succeed only once.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

/**
 * ButterKnife view and click bindings for {@link AboutFragment}.
 */
public class AboutFragmentUnbinder<T extends AboutFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null to mark the bindings as
     * cleared.
     */
    protected T target;

    /**
     * These are kept apart from the fragment's fields, so unbind can still remove the listeners
     * after those fields have been nulled.
     */
    private View featuresView;
    private View userProtocolView;
    private View riskTipsView;
    private View checkForUpdateView;
    private View shareView;

    /**
     * A missing id or a view of the wrong type makes the Finder throw, and the quoted description
     * names the field and method in that error.
     */
    public AboutFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvAppVersion = finder.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.btn_features, "field 'mBtnFeatures' and method 'featureIntroduce'");
        target.mBtnFeatures = finder.castView(view, R.id.btn_features, "field 'mBtnFeatures'", Button.class);
        featuresView = view;
        // ButterKnife's debouncing listener ignores a repeat click that comes before its reset
        // runs on the main thread, so a quick double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.featureIntroduce();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_user_protocol, "field 'mBtnUserProtocol' and method 'userProtocol'");
        target.mBtnUserProtocol = finder.castView(view, R.id.btn_user_protocol, "field 'mBtnUserProtocol'", Button.class);
        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userProtocol();
            }
        });
        // The scroll view is bound only as a field and gets no click handler.
        target.mSvAbout = finder.findRequiredViewAsType(source, R.id.sv_about, "field 'mSvAbout'", ScrollView.class);
        view = finder.findRequiredView(source, R.id.btn_risk_tips, "field 'mBtnRiskTips' and method 'riskTips'");
        target.mBtnRiskTips = finder.castView(view, R.id.btn_risk_tips, "field 'mBtnRiskTips'", Button.class);
        riskTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.riskTips();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_check_for_update, "field 'mBtnCheckForUpdate' and method 'checkForUpdate'");
        target.mBtnCheckForUpdate = finder.castView(view, R.id.btn_check_for_update, "field 'mBtnCheckForUpdate'", Button.class);
        checkForUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkForUpdate();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
        target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target null and fails here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAppVersion = null;
        target.mBtnFeatures = null;
        target.mBtnUserProtocol = null;
        target.mSvAbout = null;
        target.mBtnRiskTips = null;
        target.mBtnCheckForUpdate = null;
        target.mBtnShare = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the fragment,
        // so these views no longer keep it reachable.
        featuresView.setOnClickListener(null);
        featuresView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        riskTipsView.setOnClickListener(null);
        riskTipsView = null;
        checkForUpdateView.setOnClickListener(null);
        checkForUpdateView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // This is cleared last, so the null check above rejects any later call.
        this.target = null;
    }
}
