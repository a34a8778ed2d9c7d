/*
 * Declares what a friend's home page view and its presenter offer each other. The view supplies
 * the friend id and can show account info and a list of gains maps. The presenter offers loads for
 * the friend's info and recent records.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.data.model.FriendAccountInfo;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface FriendHomePageContract {

    interface View extends BaseView {
        void showFriendInfo(FriendAccountInfo accountInfo);

        String getFriendId();

        void showEarnInfo(List<Map<String, Integer>> gains);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadRecentRecords();
        abstract void loadFriendInfo();
    }
}
