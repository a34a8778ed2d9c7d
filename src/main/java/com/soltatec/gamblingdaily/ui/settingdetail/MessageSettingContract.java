/*
 * Defines the message-setting screen's view, which shows and reports one on/off switch, and a
 * presenter base that must load that value into it and save it back.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface MessageSettingContract {
    interface MessageSettingView extends BaseView {
        void setReceiveNewMessage(boolean isReceive);
        boolean isReceiveNewMessage();
    }

    abstract class MessageSettingPresenterBase extends BasePresenter<MessageSettingView> {
        abstract void loadReceiveNewMessage();
        abstract void saveSettings();
    }
}
