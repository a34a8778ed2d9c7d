package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for saving a friend's remark name. saveRemarkName sends the name and friend id read
 * from the view.
 */
public interface RemarkNameContract {

  abstract class RemarkNamePresenter extends BasePresenter<RemarkNameView> {

    /**
     * Submit the remark name for the friend
     */
    abstract void saveRemarkName();

  }

  interface RemarkNameView extends BaseView {

    /**
     * Get remark name from views.
     *
     * @return remark name
     */
    String getRemarkName();

    /**
     * Get friend's id user wants to remark
     */
    String getFriendId();

    /**
     * On remark name saved
     */
    void onRemarkSaved();
  }

}
