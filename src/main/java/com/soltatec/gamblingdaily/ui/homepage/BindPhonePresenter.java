/*
 * Backs both phone screens. On attach it reads the login info stored in app preferences and shows
 * its mobile number. fetchSmsCode and bindMobile each send one request through DataManager, with
 * parameters that ParamsFactory builds from the view's input. Both requests share one subscription
 * field, so starting either one cancels any request still pending, and detachView cancels whatever
 * is left. Network work runs on the io scheduler and results arrive on the Android main thread. A
 * successful bind writes the new mobile into the saved LoginInfo before the view is told.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * P层：绑定手机
 * Serves both screens: ReBindPhoneFragment (a BindPhoneContract.BindPhoneView) is shown the current
 * mobile; BindPhoneFragment (a BindMobileContract.BindPhoneContractView) requests an SMS code and
 * binds a mobile number to the account.
 */

public class BindPhonePresenter extends BindMobileContract.BindPhoneContractPresenter {

  /**
   * Set in the constructor from the application component, so GamblingDailyApp must be initialized
   * before this presenter is created.
   */
  private DataManager dataManager;
  /**
   * Holds only the latest request. Each new request unsubscribes it first, and detachView releases
   * it.
   */
  private Subscription subscription;

  public BindPhonePresenter() {
    GamblingDailyApp app = GamblingDailyApp.getInstance();
    dataManager = app.getComponent().getDataManager();
  }

  /**
   * Runs super first, then cancels any pending request through RxUtil.
   */
  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  /**
   * Reads the mobile from the login info kept in app preferences and passes it to the view. The
   * view must be a BindPhoneContract.BindPhoneView for the cast to succeed.
   */
  @Override void loadMobile() {
    LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
    String mobile = loginInfo.getMobile();
    ((BindPhoneContract.BindPhoneView) getView()).showMobile(mobile);
  }

  /**
   * Loads the mobile as soon as a view attaches, so the screen shows it without a separate call.
   */
  @Override public void onViewAttached() {
    super.onViewAttached();
    loadMobile();
  }

  /**
   * Casts the attached view to the bind-screen interface. fetchSmsCode and bindMobile read the
   * typed mobile, password and code through it.
   */
  private BindMobileContract.BindPhoneContractView bindView() {
    return (BindMobileContract.BindPhoneContractView) getView();
  }

    @Override
    void fetchSmsCode() {
        // Requests an SMS code for the mobile typed in the view, passing "2" as the second
        // argument to createFetchingSmsParams.
        checkViewAttached();
        // Cancels the previous request before the field is replaced, so only one response is
        // handled at a time.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createFetchingSmsParams(bindView().getMobile(), "2");
        subscription = dataManager.getSmsCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Passes the response to ViewSubscriber's own onNext first. It then toasts a
                    // fixed confirmation on success, or the server's appmsg on failure.
                    public void handleResponse(Resp resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            BindPhonePresenter.this.getView().showToast("验证码已发送");
                        } else {
                            BindPhonePresenter.this.getView().showToast(resp.getAppmsg());
                        }
                    }
                });
    }

    @Override
    void bindMobile() {
        // The inputs are read before checkViewAttached. mobile is final because the success
        // callback stores it later.
        final String mobile = bindView().getMobile();
        final String password = bindView().getPassword();
        String sms = bindView().getSmsCode();
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createBindMobileParams(mobile, password, sms);
        subscription = dataManager.bindMobile(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(Resp resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            // On success the stored LoginInfo gets the new mobile and is saved
                            // back, then the view is told through onBindSuccess. A failed response
                            // shows nothing extra here.
                            LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
                            loginInfo.setMobile(mobile);
                            dataManager.saveLoginInfo(loginInfo);
                            BindPhonePresenter.this.bindView().onBindSuccess();
                        }
                    }
                });
    }
}
