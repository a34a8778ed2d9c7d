/*
 * Pairs the friend-search view, which supplies the search text and shows matching users, with a
 * presenter base that adds no methods of its own.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface SearchFriendContract {
    interface SearchFriendView extends BaseView {
        void showSearchResults(List<SearchFriend> searchFriends);

        String getSearchText();
    }

    abstract class SearchFriendBasePresenter extends BasePresenter<SearchFriendView> {

    }
}
