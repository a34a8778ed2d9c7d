/*
 * Presenter for the avatar screen, working against the shared DataManager. Attaching a view shows
 * the avatar URL built from the stored login info. An upload sends the token as JSON plus the
 * image file as a multipart request. A successful reply writes the returned URLs back into stored
 * login info and shows the new image. A single subscription field holds the in-flight upload, and
 * it is cancelled on a new upload or on detach.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AvatarResp;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AvatarPresenterImpl extends AvatarContract.ProfilePresenter {
    private DataManager dataManager;
    /**
     * Holds only the latest upload; uploadAvatar and detachView both cancel it before replacing or
     * dropping it.
     */
    private Subscription subscription;

    public AvatarPresenterImpl() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels a pending upload so its callback cannot reach a view that is gone.
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadAvatar() {
        // Without a DataManager the method does nothing, and no avatar is shown.
        if (dataManager != null) {
            LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
            // Stays empty unless login info and both URL parts exist, and the check below then
            // skips showAvatar.
            String avatarUrl = "";
            if (loginInfo != null) {
                // For example, httpUrl "srv/" and headimgurl "img/a.png" give "srv/img/a.png",
                // while a headimgurl of "srv/img/a.png" is used unchanged.
                if (loginInfo.getHttpUrl() != null && loginInfo.getHeadimgurl() != null) {
                    String imgUrl = loginInfo.getHeadimgurl();
                    String httpUrl = loginInfo.getHttpUrl();
                    // Prefix the server URL unless the image URL already contains it
                    avatarUrl = imgUrl.contains(httpUrl) ? imgUrl : httpUrl + imgUrl;
                }
            }
            if (!avatarUrl.isEmpty()) {
                getView().showAvatar(avatarUrl);
            }
        }
    }

    @Override
    void uploadAvatar(File file) {
        Map<String, String> params = new HashMap<>();
        // The token is wrapped in a one-entry map and serialized by Gson, so the server receives
        // it as a JSON object rather than as a plain form value.
        params.put("token", dataManager.getAppPreferences().getToken());
        RequestBody paramsBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                new Gson().toJson(params));
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under the form field "icon" and keeps its own file name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("icon", file.getName(), imageBody);
        checkViewAttached();
        // Drops any earlier upload so only the newest reply can update login info and the view.
        RxUtil.unSubscribe(subscription);
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread, where the view may be touched.
        subscription = dataManager.uploadIcon(paramsBody, imagePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleAvatarResponse((AvatarResp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleAvatarResponse(AvatarResp response) {
                        // The base subscriber sees the response first, before this class's own
                        // handling.
                        super.onNext(response);
                        // Both returned URLs are saved into the stored login info first, so a
                        // later loadAvatar shows the new image. With no stored login info, or a
                        // failed upload, nothing is saved or shown.
                        LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
                        // Only a reply whose app code equals "1" is applied.
                        if (loginInfo != null && "1".equals(response.getAppcode())) {
                            loginInfo.setHttpUrl(response.getHttpurl());
                            loginInfo.setHeadimgurl(response.getHeadimgurl());
                            dataManager.getAppPreferences().saveLoginInfo(loginInfo);
                            // Applies the same prefix rule as loadAvatar to the freshly saved
                            // values.
                            AvatarPresenterImpl.this.getView().showAvatar(loginInfo.getHeadimgurl().contains(loginInfo.getHttpUrl()) ?
                                    loginInfo.getHeadimgurl() : loginInfo.getHttpUrl() + loginInfo.getHeadimgurl());
                        }
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Every attach refreshes the avatar from stored login info, with no network call.
        loadAvatar();
    }
}
