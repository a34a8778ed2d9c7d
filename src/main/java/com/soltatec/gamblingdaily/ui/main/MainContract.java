/*
 * Declares the chip-display contract: MainView.showChip receives the chip count as an int, and
 * MainPresenterBase adds loadChip for the presenter that supplies it.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface MainContract {

    interface MainView extends BaseView {

        void showChip(int chip);

    }

    abstract class MainPresenterBase extends BasePresenter<MainView> {

        abstract void loadChip();

    }

}
