/*
 * Pairs the settings view, which only needs to show the login state, with a presenter that must
 * load that state and perform logout.
 */
package com.soltatec.gamblingdaily.ui.settings;

import com.soltatec.gamblingdaily.ui.base.BaseView;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;

public interface SettingsContract {
    interface SettingsView extends BaseView {
        void setLoggedIn(boolean isLoggedIn);
    }

    abstract class SettingsPresenter extends BasePresenter<SettingsView> {
        abstract void loadLoginState();

        abstract void logout();
    }
}
