/*
 * Pairs the about screen's presenter and view: the presenter runs the update check, and the view
 * shows the resulting update dialog.
 */
package com.soltatec.gamblingdaily.ui.about;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface AboutContract {
    abstract class AboutPresenter extends BasePresenter<AboutView> {
        abstract void checkForUpdate();
    }

    interface AboutView extends BaseView {
        void showUpdateDialog(String content, String url, boolean isForceUpdate);
    }
}
