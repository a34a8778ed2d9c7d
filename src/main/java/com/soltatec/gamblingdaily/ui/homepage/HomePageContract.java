/*
 * Pairs the home page view with its presenter. The presenter loads account info and chip stats,
 * and the view shows them, with the stats given as a list of string-to-integer maps.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface HomePageContract {
    interface HomePageView extends BaseView{
        void showAccountInfo(AccountInfo accountInfo, LoginInfo loginInfo);

        void showChipStats(List<Map<String, Integer>> mapList);
    }

    abstract class HomePagePresenter extends BasePresenter<HomePageView>{
        abstract void loadAccountInfo();

        abstract void loadChipStats();
    }
}
