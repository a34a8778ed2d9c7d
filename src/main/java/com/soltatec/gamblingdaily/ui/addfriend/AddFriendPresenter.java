/*
 * Drives the add-friend screen. Each request builds a parameter string through ParamsFactory and
 * calls the DataManager taken from the application component. The call runs on the io scheduler
 * and delivers on the Android main thread to a ViewSubscriber bound to the current view. Both
 * requests share one subscription field, so starting either cancels whichever call is still
 * pending, and detaching the view cancels it too.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AddFriendResult;
import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.data.model.Mobile;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFriendPresenter extends AddFriendContract.AddFriendBasePresenter {
    private DataManager apiService;
    /**
     * Holds only the latest request; each new call replaces it after cancelling the old one, and
     * detachView cancels it.
     */
    private Subscription subscription;

    public AddFriendPresenter() {
        apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels any pending upload or friend request so no result is handed to a view that has
        // left.
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void uploadPhoneContacts(List<Mobile> mobiles) {
        // Checks for an attached view before any request starts, since getView() is passed to the
        // subscriber below.
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.uploadPhoneContact(mobiles);
        subscription = apiService.uploadContacts(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<List<ContactsResult>>>(getView()) {
                    @Override
                    public void onNext(Resp<List<ContactsResult>> resp) {
                        super.onNext(resp);
                        // Only a successful response updates the contact list; a failed one gets
                        // just the base subscriber's handling.
                        if (resp.isSuccessful()) {
                            AddFriendPresenter.this.getView().showContacts(resp.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    void addFriend(String accountId) {
        checkViewAttached();
        // Cancels a contact upload still in flight, so sending a request while contacts upload
        // drops the upload's result.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.fetchingFriendAccoutInfoParams(accountId);
        subscription = apiService.addFriend(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<AddFriendResult>>(getView()) {

                    @Override
                    public void onNext(Resp<AddFriendResult> addFriendResultResp) {
                        // Only the base subscriber handling runs; the view gets no direct callback
                        // when a request is sent.
                        super.onNext(addFriendResultResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
    }
}
