/*
 * Pairs the add-friend screen's view, which receives matched contact results, with a presenter
 * base that uploads phone contacts and sends friend requests by account id.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.data.model.Mobile;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface AddFriendContract {
    interface AddFriendView extends BaseView {
        void showContacts(List<ContactsResult> results);
    }

    abstract class AddFriendBasePresenter extends BasePresenter<AddFriendView> {
        /**
         * Declared without public, so only subclasses in this package can implement or call these
         * methods.
         */
        abstract void uploadPhoneContacts(List<Mobile> mobiles);

        abstract void addFriend(String accountId);
    }
}
