/*
 * Loads pending friend applications and answers them for the applications view. Each call builds
 * parameters with ParamsFactory, runs the DataManager request on the io scheduler, and delivers on
 * the main thread to a ViewSubscriber tied to the view. One subscription field is shared, so a new
 * load or answer cancels any call still pending, and detachView cancels it as well. Attaching a
 * view starts the first load.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.data.model.FriendApplyResult;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendAppliesPresenter extends FriendApplyContract.Presenter {
    private DataManager apiService;
    private Subscription subscription;

    public FriendAppliesPresenter() {
        apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    /**
     * Load used on attach; unlike loadApplies it leaves the refresh indicator alone.
     */
    public void loadFriendApplies() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createFetchingAccountInfoParams();
        subscription = apiService.fetchingFriendApplies(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<List<FriendApply>>>(getView()) {
                    @Override
                    public void onNext(Resp<List<FriendApply>> listResp) {
                        super.onNext(listResp);
                        // A failed response, like an error, switches the view to its empty state
                        // instead of keeping an old list.
                        if (listResp.isSuccessful()) {
                            FriendAppliesPresenter.this.getView().showApplies(listResp.getResult());
                        } else {
                            FriendAppliesPresenter.this.getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FriendAppliesPresenter.this.getView().showEmpty();
                    }
                });
    }


    @Override
    void loadApplies() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createFetchingAccountInfoParams();
        subscription = apiService.fetchingFriendApplies(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<List<FriendApply>>>(getView()) {
                    @Override
                    public void onNext(Resp<List<FriendApply>> listResp) {
                        super.onNext(listResp);
                        FriendAppliesPresenter.this.getView().hideRefresh();
                        if (listResp.isSuccessful()) {
                            FriendAppliesPresenter.this.getView().showApplies(listResp.getResult());
                        } else {
                            FriendAppliesPresenter.this.getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FriendAppliesPresenter.this.getView().hideRefresh();
                        FriendAppliesPresenter.this.getView().showEmpty();
                    }
                });
    }

    @Override
    public void respondToApply(String adid, String action) {
        checkViewAttached();
        // Cancels a load still running, so answering an application while the list loads drops
        // that load's result.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.handleFriendApplies(adid, action);
        subscription = apiService.handleFriendApply(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<FriendApplyResult>>(getView()) {
                    @Override
                    public void onNext(Resp<FriendApplyResult> resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            // An action equal to "1" shows the first message, any other value the
                            // second; the row is removed only after the server reports success.
                            FriendAppliesPresenter.this.getView().showToast("1".equals(action) ? "添加成功" : "已拒绝");
                            FriendAppliesPresenter.this.getView().removeApply(adid);
                        } else {
                            // On failure the server's appmsg is shown and the application row
                            // stays in the list.
                            FriendAppliesPresenter.this.getView().showToast(resp.getAppmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onViewAttached() {
        // Loads applications as soon as a view is attached, through the variant that does not
        // touch the refresh indicator.
        loadFriendApplies();
    }
}
