/*
 * Moves the single receive-notification flag between DataManager and the view: loading reads the
 * stored flag and pushes it to the view, and saving reads the view's switch and writes it back.
 * getView() is used without a check, so both calls need an attached view.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;

public class MessageSettingPresenter extends MessageSettingContract.MessageSettingPresenterBase {


    private DataManager dataManager;

    public MessageSettingPresenter() {
        // Fetched once from the application component at construction, before any view is
        // attached.
        this.dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }


    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    void loadReceiveNewMessage() {
        boolean isReceive = dataManager.isReceiveNotification();
        getView().setReceiveNewMessage(isReceive);
    }

    @Override
    void saveSettings() {
        boolean isReceive = getView().isReceiveNewMessage();
        // Writes whatever the switch currently shows, so every toggle persists immediately.
        dataManager.setReceiveNotification(isReceive);
    }


    @Override
    public void onViewAttached() {
        super.onViewAttached();
        loadReceiveNewMessage();
    }
}
