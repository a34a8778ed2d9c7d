/*
 * Pairs the contacts search view with its presenter, and BasePresenter is typed with that view.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * Contract between the contacts search screen and its presenter: the presenter loads contacts and
 * the view shows them.
 */
public interface FriendSearchContract {

  /**
   * loadContacts has no access modifier, so it is package-private and any implementation must sit
   * in the friend package.
   */
  abstract class FriendSearchPresenter extends BasePresenter<FriendSearchView> {

    /**
     * Load user's contacts
     */
    abstract void loadContacts();
  }

  interface FriendSearchView extends BaseView {

    void stopRefreshing();

    /**
     * Display the list of contacts
     */
    void showContacts(List<Contacts> contacts);

  }


}
