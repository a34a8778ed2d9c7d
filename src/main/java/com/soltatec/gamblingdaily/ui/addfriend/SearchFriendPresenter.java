/*
 * Searches for a user by keyword and sends friend requests for the search screen. Both calls build
 * parameters with the same ParamsFactory method, run the DataManager request on the io scheduler
 * and deliver on the main thread to a ViewSubscriber tied to the view. They share one
 * subscription, so sending a request cancels a search still pending and the reverse, while
 * detachView cancels whatever is pending. Attaching a view immediately searches for the view's
 * current text.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AddFriendResult;
import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFriendPresenter extends SearchFriendContract.SearchFriendBasePresenter {
    private DataManager apiService;
    private Subscription subscription;

    public SearchFriendPresenter() {
        apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    /**
     * No onError override here, so errors get only the base subscriber's handling.
     */
    public void searchFriend(String keyword) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.fetchingFriendAccoutInfoParams(keyword);
        subscription = apiService.searchFriend(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<SearchFriend>>(getView()) {
                    @Override
                    public void onNext(Resp<SearchFriend> resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            List<SearchFriend> list = new ArrayList<>();
                            list.add(resp.getResult());
                            SearchFriendPresenter.this.getView().showSearchResults(list);
                        } else {
                            // Among failures, only appcode "0" clears the results with an empty
                            // list; other codes leave the previous results on screen.
                            if (resp.getAppcode().equals("0")) {
                                SearchFriendPresenter.this.getView().showSearchResults(new ArrayList<SearchFriend>());
                            }
                        }
                    }
                });
    }


    /**
     * 添加好友
     */
    public void addFriend(String accountId) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.fetchingFriendAccoutInfoParams(accountId);
        subscription = apiService.addFriend(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<AddFriendResult>>(getView()) {
                    @Override
                    public void onNext(Resp<AddFriendResult> resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            // Success shows a fixed toast; failure shows the server's appmsg.
                            SearchFriendPresenter.this.getView().showToast("请求已发送");
                        } else {
                            SearchFriendPresenter.this.getView().showToast(resp.getAppmsg());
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
        // Runs a search with whatever text the view reports at attach time.
        searchFriend(getView().getSearchText());
    }
}
