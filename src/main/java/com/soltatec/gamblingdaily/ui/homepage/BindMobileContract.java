/*
 * Pairs a view exposing three inputs with a presenter that can fetch an SMS code and bind the
 * number.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for binding a mobile number. The presenter reads mobile, password and SMS code from the
 * view and reports success through onBindSuccess.
 */
public interface BindMobileContract {
    interface BindPhoneContractView extends BaseView {
        String getMobile();

        String getPassword();

        String getSmsCode();

        void onBindSuccess();
    }

    /**
     * The base type comes from BindPhoneContract rather than from BasePresenter directly. Both
     * methods are package-private.
     */
    abstract class BindPhoneContractPresenter extends BindPhoneContract.BindPhoneBasePresenter {
        abstract void fetchSmsCode();

        abstract void bindMobile();
    }
}
