package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for the personal info screen. The presenter reads input through getInput and reports
 * the result through onSaveSuccess or onSaveFailure.
 */
public interface PersonalInfoContract {
    interface PersonalInfoView extends BaseView {
        void showLoading();

        String getInput();

        void hideLoading();

        void onSaveSuccess();

        void onSaveFailure();
    }

    abstract class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
        abstract void loadProfile();

        abstract void saveProfile();
    }
}
