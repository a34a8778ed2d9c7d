package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for the personal info screen. The presenter shows the stored sex through showMale,
 * showFemale or showKeepSecret, reads the choice through getInput and reports a save through
 * onSexUpdated.
 */
public interface PersonalInfoContract {
    interface PersonalInfoView extends BaseView {
        void onSexUpdated();

        String getInput();

        void showMale();

        void showFemale();

        void showKeepSecret();
    }

    abstract class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
        abstract void loadProfile();

        abstract void saveProfile();
    }
}
