/*
 * Pairs the nickname screen's view with its presenter. The presenter pushes the stored name
 * through showNickname, reads the edited one through getNickname, and reports a saved change
 * through onNicknameUpdated.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface ChangeNickNameContract {
    interface ChangeNickNameView extends BaseView {
        void showNickname(String nickname);

        void onNicknameUpdated();

        String getNickname();
    }

    abstract class ChangeNickNamePresenter extends BasePresenter<ChangeNickNameView> {
        abstract void loadNickname();

        abstract void updateNickname();
    }
}
