/*
 * Runs the about screen's version check. checkForUpdate fetches update info through the app-wide
 * DataManager on an IO thread, delivers it on the main thread, and compares it with the installed
 * version code to show either an update dialog or a toast. checkForUpdate and detachView share the
 * single subscription field, so a newer check cancels the older one and detaching cancels whatever
 * is still running. A view must be attached before checkForUpdate is called.
 */
package com.soltatec.gamblingdaily.ui.about;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.UpdateInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class AboutPresenterImpl extends AboutContract.AboutPresenter {

    private final DataManager dataManager;
    private Subscription subscription;

    public AboutPresenterImpl() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
    }

    @Override
    public void detachView() {
        super.detachView();

        RxUtil.unSubscribe(subscription);
    }

    @Override
    void checkForUpdate() {
        checkViewAttached();

        // Drops a check that is still running, so two responses can't both reach the view.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createCheckForUpdateParams();
        subscription = dataManager.checkForUpdate(params)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<UpdateInfo>(getView()) {
                    @Override
                    protected void onSuccess(UpdateInfo info) {
                        if (info != null) {
                            // Both version strings must parse as integers that compare with
                            // versionCode; a non-numeric value makes parseInt throw. A null info
                            // shows nothing at all.
                            int newVersion = Integer.parseInt(info.getAppversion());
                            int lowestVersion = Integer.parseInt(info.getLowestversion());
                            int currentVersion = DeviceUtil.getPackageInfo(GamblingDailyApp.getAppContext()).versionCode;

                            // Example: with newVersion 12, lowestVersion 10 and current 11, an
                            // optional update dialog is shown; with lowestVersion 12, the third
                            // argument becomes true and the update is forced. If newVersion equals
                            // current, the code falls through to the toast.
                            if (newVersion > currentVersion) {
                                AboutPresenterImpl.this.getView().showUpdateDialog(info.getContent(), info.getUrl(), lowestVersion > currentVersion);
                            } else {
                                AboutPresenterImpl.this.getView().showToast("已经是最新版本啦!");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is shown as it is and may be null; the loading
                        // shown in onStart is hidden first.
                        AboutPresenterImpl.this.getView().showLoading(false);
                        AboutPresenterImpl.this.getView().showToast(e.getMessage());
                    }
                });
    }
}
