/*
 * Pairs the view callbacks that FriendAppliesFragment implements with the abstract presenter it
 * calls, so each side depends only on this contract.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface FriendApplyContract {
    interface FriendAppliesView extends BaseView {
        void showApplies(List<FriendApply> list);
        void removeApply(String adid);
        void showEmpty();
        void hideRefresh();
    }

    abstract class Presenter extends BasePresenter<FriendAppliesView> {
        abstract void loadApplies();
        /**
         * isaccept is a string flag: FriendAppliesFragment passes "1" to accept and "2" to refuse.
         */
        abstract void respondToApply(String adid, String isaccept);
    }
}
