/*
 * Defines the privacy screen's view, which takes and returns all five switch states as one
 * PrivacySettingModel, and a presenter base that must load those settings into the view and save
 * them from it.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import com.soltatec.gamblingdaily.data.model.PrivacySettingModel;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface PrivacySettingContract {

    interface PrivacySettingView extends BaseView{
        void setSettings(PrivacySettingModel model);
        PrivacySettingModel getSettings();
    }

    abstract class PrivacySettingPresenterBase extends BasePresenter<PrivacySettingView> {

        abstract void loadSettings();
       abstract void saveSettings();
    }

}
