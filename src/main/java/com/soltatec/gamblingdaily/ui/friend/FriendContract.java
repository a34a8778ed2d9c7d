/*
 * Declares what the friend list view and its presenter offer each other: the view can show a
 * contact list and stop its refresh indicator, and the presenter offers loadContacts.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface FriendContract {

    interface View extends BaseView {
        void stopRefreshing();

        void showContacts(List<Contacts> data);

    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadContacts();

    }
}
