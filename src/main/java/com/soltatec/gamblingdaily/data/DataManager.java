/*
 * Gathers the app's data access behind one object: most methods pass a request-params string to
 * the remote SoltatecService and return its Rx Observable, while a few map the response to keep
 * local state in step. Successful login, sign-in, invite and index-buy responses rewrite the
 * LoginInfo stored in AppPreferences. The account-info response fills the in-memory LocalCache,
 * and the subscription-list response rebuilds the focus-stock table in StockDao. Policy stock
 * codes, display and notification settings live only in AppPreferences. Logout clears the StockDao
 * tables first, and only then wipes preferences and posts a LogoutEvent.
 */
package com.soltatec.gamblingdaily.data;

import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.model.AddFriendResult;
import com.soltatec.gamblingdaily.data.model.AlipayBuyChip;
import com.soltatec.gamblingdaily.data.model.AvatarResp;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.data.model.Feedback;
import com.soltatec.gamblingdaily.data.model.FetchingInfoAfterPayed;
import com.soltatec.gamblingdaily.data.model.FriendAccountInfo;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.data.model.FriendApplyResult;
import com.soltatec.gamblingdaily.data.model.GrandTotalInfo;
import com.soltatec.gamblingdaily.data.model.InviteInfoResult;
import com.soltatec.gamblingdaily.data.model.LastBuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PayLadderInfo;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.PositionInfo;
import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.data.model.SendFeedback;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.data.model.SignResult;
import com.soltatec.gamblingdaily.data.model.StockAction;
import com.soltatec.gamblingdaily.data.model.StockHistoryData;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockList;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.model.StockSellOutResult;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.model.UpdateInfo;
import com.soltatec.gamblingdaily.data.model.WXpayBuyChip;
import com.soltatec.gamblingdaily.data.remote.SoltatecService;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.data.storage.StockDao;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.util.RxEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state beyond the injected collaborators and the LocalCache. Every side effect on stored
 * data happens inside a map step, so it runs once for each response that reaches the map.
 */
public class DataManager {

    private final SoltatecService soltatecService;
    private final AppPreferences appPreferences;
    private final StockDao stockDao;
    private final RxEventBus eventBus;
    /**
     * Created with this DataManager and kept for its lifetime; handleAccountInfoResponse writes to
     * it, and getLocalCache hands callers this same instance.
     */
    private final LocalCache localCache = new LocalCache();

    public DataManager(SoltatecService soltatecService,
                       AppPreferences appPreferences,
                       StockDao stockDao,
                       RxEventBus eventBus) {
        this.soltatecService = soltatecService;
        this.appPreferences = appPreferences;
        this.stockDao = stockDao;
        this.eventBus = eventBus;
    }

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public StockDao getStockDao() {
        return stockDao;
    }

    public LocalCache getLocalCache() {
        return localCache;
    }

    /**
     * 游客登录。
     *
     * @param params 参数
     * @return true - 成功，false - 失败
     */
    public rx.Observable<Boolean> guestLogin(String params) {
        // The caller only learns success or failure; saving the login and notifying listeners
        // happen inside the map step.
        return soltatecService.guestLogin(params)
                .map(this::handleGuestLoginResponse);
    }

    /**
     * Stores the LoginInfo before posting UserInfoEvent, so a listener that reacts to the event
     * and reads AppPreferences sees the new login. A failed response changes nothing and yields
     * false.
     */
    private Boolean handleGuestLoginResponse(Resp<LoginInfo> resp) {
        if (resp.isSuccessful()) {
            appPreferences.saveLoginInfo(resp.getResult());
            // UserInfoEvent goes out on the greenrobot default EventBus, whereas LogoutEvent uses
            // the injected RxEventBus, so listeners must register on the matching bus.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.UserInfoEvent());
        }
        return resp.isSuccessful();
    }

    public rx.Observable<Boolean> thirdLogin(String params) {
        return soltatecService.thirdLogin(params)
                .map(this::handleThirdLoginResponse);
    }

    /**
     * Same handling as the guest login: save, notify, then report success; keep the two in step
     * when either changes.
     */
    private Boolean handleThirdLoginResponse(Resp<LoginInfo> resp) {
        if (resp.isSuccessful()) {
            appPreferences.saveLoginInfo(resp.getResult());
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.UserInfoEvent());
        }
        return resp.isSuccessful();
    }

    public rx.Observable<Void> logout() {
        // doOnCompleted runs only after the table-clearing Observable completes, so if clearing
        // ends in an error the preferences stay and no LogoutEvent is posted.
        return stockDao.clearAllTables()
                .doOnCompleted(this::clearLocalData);
    }

    /**
     * Package-private and final. Clears AppPreferences, including the saved login, before
     * announcing the logout on the RxEventBus, so listeners run after the stored data is gone.
     */
    final void clearLocalData() {
        appPreferences.clear();
        eventBus.post(new EventMessages.LogoutEvent());
    }

    /**
     * The payment requests pass params straight to the service, and the Observable, with its
     * errors, reaches the caller unchanged.
     */
    public rx.Observable<Resp<AlipayBuyChip>> alipayBuyChip(String params) {
        return soltatecService.alipayBuyChip(params);
    }

    public rx.Observable<Resp<WXpayBuyChip>> wxpayBuyChip(String params) {
        return soltatecService.wxpayBuyChip(params);
    }

    public rx.Observable<Resp<FetchingInfoAfterPayed>> fetchingInfoAfterPayed(String params) {
        return soltatecService.fetchingInfoAfterPayed(params);
    }

    public rx.Observable<Resp<AccountInfo>> fetchingLastAccountInfo(String params) {
        // The map step runs for every emitted response, successful or not, and passes it on after
        // any caching.
        return soltatecService.fetchingLastAccountInfo(params)
                .map(this::handleAccountInfoResponse);
    }

    /**
     * A successful answer is kept in the local cache, where the buy-chip dialog reads the balance.
     */
    private Resp<AccountInfo> handleAccountInfoResponse(Resp<AccountInfo> response) {
        if (response.isSuccessful()) {
            localCache.setAccountInfo(response.getResult());
        }
        return response;
    }

    public rx.Observable<Resp<List<Map<String, Integer>>>> fetchingMyLastEarnInfo(String params) {
        return soltatecService.fetchingMyLastEarnInfo(params);
    }

    /**
     * Multipart upload: the RequestBody and the file Part are handed to the service as given.
     */
    public rx.Observable<AvatarResp> uploadIcon(RequestBody body, MultipartBody.Part part) {
        return soltatecService.uploadIcon(body, part);
    }

    public rx.Observable<Resp> updateUserInfo(String params) {
        return soltatecService.updateUserInfo(params);
    }

    /**
     * Writes straight to AppPreferences without posting UserInfoEvent, unlike the login handlers.
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        appPreferences.saveLoginInfo(loginInfo);
    }

    public LoginInfo getLoginInfo() {
        return appPreferences.getLoginInfo();
    }

    public rx.Observable<Resp> bindMobile(String params) {
        return soltatecService.bindMobile(params);
    }

    public rx.Observable<Resp> getSmsCode(String params) {
        return soltatecService.getSmsCode(params);
    }

    public rx.Observable<Resp<List<ShippingAddress>>> fetchingShippingAddressList(String params) {
        return soltatecService.fetchingShippingAddressList(params);
    }

    public  rx.Observable<Resp> createShippingAddress(String params) {
        return soltatecService.createShippingAddress(params);
    }

    public rx.Observable<Resp> deleteShippingAddress(String params) {
        return soltatecService.deleteShippingAddress(params);
    }

    public rx.Observable<Resp> updateShippingAddress(String params) {
        return soltatecService.updateShippingAddress(params);
    }

    public rx.Observable<Resp<List<Feedback>>> fetchingHistoryFeedback(String params) {
        return soltatecService.fetchingHistoryFeedback(params);
    }

    public rx.Observable<Resp<SendFeedback>> sendFeedback(String params) {
        return soltatecService.sendFeedback(params);
    }

    /**
     * Friend requests forward the params string unchanged and keep no local copy of friends or
     * applies.
     */
    public rx.Observable<Resp<List<Contacts>>> fetchingMyFriends(String params) {
        return soltatecService.fetchingMyFriends(params);
    }

    public rx.Observable<Resp> remarkFriendName(String params) {
        return soltatecService.remarkFriendName(params);
    }

    public rx.Observable<Resp<FriendAccountInfo>> fetchingFriendInfo(String params) {
        return soltatecService.fetchingFriendInfo(params);
    }

    public rx.Observable<Resp<List<Map<String,Integer>>>> fetchingFriendLastEarnInfo(String params) {
        return soltatecService.fetchingFriendLastEarnInfo(params);
    }

    public rx.Observable<Resp<SearchFriend>> searchFriend(String params) {
        return soltatecService.searchFriend(params);
    }

    public rx.Observable<Resp<AddFriendResult>> addFriend(String params) {
        return soltatecService.addFriend(params);
    }

    public rx.Observable<Resp<List<FriendApply>>> fetchingFriendApplies(String params) {
        return soltatecService.fetchingFriendApplies(params);
    }

    public rx.Observable<Resp<FriendApplyResult>> handleFriendApply(String params) {
        return soltatecService.handleFriendApply(params);
    }

    public rx.Observable<Resp<List<ContactsResult>>> uploadContacts(String params) {
        return soltatecService.uploadContacts(params);
    }

    public rx.Observable<Resp<SignResult>> userSign(String params) {
        return soltatecService.userSign(params)
                .map(this::handleSignResponse);
    }

    private Resp<SignResult> handleSignResponse(final Resp<SignResult> response) {
        // Reads the stored login first; with no saved login the award is not applied, but the
        // response still reaches the caller.
        LoginInfo loginInfo = getAppPreferences().getLoginInfo();
        if (response.isSuccessful() && loginInfo != null) {
            // A successful response is expected to carry a result with an award.
            SignResult.Award award = response.getResult().getAward();
            // Both award parts are added to the stored total. For example, chip 100 with awchip 10
            // and chip 5 becomes 115; the score is updated the same way from awscore and score.
            loginInfo.setChip(loginInfo.getChip() + award.getAwchip() + award.getChip());
            loginInfo.setScore(loginInfo.getScore() + award.getAwscore() + award.getScore());
            getAppPreferences().saveLoginInfo(loginInfo);
        }
        return response;
    }

    public rx.Observable<Resp<InviteInfoResult>> fetchingInviteInfo(String params) {
        return soltatecService.fetchingInviteInfo(params);
    }

    public rx.Observable<Resp<InviteInfoResult>> saveInvite(String params) {
        return soltatecService.saveInvite(params)
                .map(this::handleInviteResponse);
    }

    private Resp<InviteInfoResult> handleInviteResponse(final Resp<InviteInfoResult> response) {
        // Needs both success and a saved login; getLoginInfo is read again on the next line for
        // the object that gets changed.
        if (response.isSuccessful() && appPreferences.getLoginInfo() != null) {
            LoginInfo loginInfo = appPreferences.getLoginInfo();
            // Adds the invite reward to the stored chips, e.g. 50 plus awchip 20 gives 70, then
            // sets invitor to 1 before saving.
            loginInfo.setChip(loginInfo.getChip() + response.getResult().getAwchip());
            loginInfo.setInvitor(1);
            appPreferences.saveLoginInfo(loginInfo);
        }
        return response;
    }

    public rx.Observable<Resp> bindPushUser(final String params) {
        return soltatecService.bindPushUser(params);
    }

    public rx.Observable<Resp<List<StockSubscription>>> stockWarnList(String params) {
        return soltatecService.stockWarnList(params)
                .map(this::handleStockWarnResponse);
    }

    /**
     * On success the local focus list is rebuilt from the server list, so an empty list leaves it
     * empty; a failed response leaves it untouched.
     */
    private Resp<List<StockSubscription>> handleStockWarnResponse(final Resp<List<StockSubscription>> response) {
        if (!response.isSuccessful()) return response;
        // Clears before saving, so subscriptions dropped on the server also vanish locally.
        stockDao.clearFocusStocks();
        if (response.getResult().size() > 0) {
            for (StockSubscription stock : response.getResult()) {
                // Each item goes through saveFocusStock, the same path used to store a single
                // subscription.
                saveFocusStock(stock);
            }
        }
        return response;
    }

    /**
     * Market-data requests return the service response as is; nothing here is cached or stored.
     */
    public rx.Observable<Resp<List<String>>> fetchingStockHistory(String params) {
        return soltatecService.fetchingStockHistory(params);
    }

    public rx.Observable<Resp<StockHistoryData>> fetchingStockHistoryData(String params) {
        return soltatecService.fetchingStockHistoryData(params);
    }

    public rx.Observable<Resp<List<Event.MarketWarningInformation>>> fetchingStockWarn(String params) {
        return soltatecService.fetchingStockWarn(params);
    }

    public rx.Observable<Resp<List<StockIndex>>> fetchingStockIndexList(String params) {
        return soltatecService.fetchingStockIndexList(params);
    }

    public rx.Observable<Resp<List<String>>> fetchingStockDailyHistory(String params) {
        return soltatecService.fetchingStockDailyHistory(params);
    }

    public rx.Observable<Resp<StockRealtimeData>> fetchingStockRealTimeData(String params) {
        return soltatecService.fetchingStockRealTimeData(params);
    }

    public rx.Observable<Resp<BuyStockIndexResult>> buyStockIndex(String params) {
        return soltatecService.buyStockIndex(params)
                .map(this::handleBuyStockIndexResponse);
    }

    private Resp<BuyStockIndexResult> handleBuyStockIndexResponse(final Resp<BuyStockIndexResult> response) {
        // Needs a non-null result; without a saved login the response is returned untouched.
        if (response.isSuccessful() && response.getResult() != null) {
            LoginInfo loginInfo = appPreferences.getLoginInfo();
            if (loginInfo != null) {
                // The chip total is replaced by the server value rather than adjusted.
                loginInfo.setChip(response.getResult().getChip());
                // Cash is then derived from the new chip total minus costchip rounded down. For
                // example, chip 500 and costchip 120.7 give 500 - 120 = 380.
                loginInfo.setCash(loginInfo.getChip() - (int) Math.floor(response.getResult().getCostchip()));
                appPreferences.saveLoginInfo(loginInfo);
            }
        }
        return response;
    }

    public rx.Observable<Resp<List<LastBuyStockIndexResult>>> fetchingLastBuyStockIndexResult(String params) {
        return soltatecService.fetchingLastBuyStockIndexResult(params);
    }

    public rx.Observable<Resp<PayLadderInfo>> fetchingPayLadder(String params) {
        return soltatecService.fetchingPayLadder(params);
    }

    public rx.Observable<Resp<AlipayBuyChip>> alipayBuyWarn(String params) {
        return soltatecService.alipayBuyWarn(params);
    }

    public rx.Observable<Resp<WXpayBuyChip>> wxpayBuyWarn(String params) {
        return soltatecService.wxpayBuyWarn(params);
    }

    public rx.Observable<Resp<StockList>> syncStockList() {
        // Builds its own params from the stock version held in AppPreferences instead of taking
        // them from the caller; the stored version is not changed here.
        String params = ParamsFactory.createSyncStockListParams(getAppPreferences().getStockVersion());
        return soltatecService.syncStockList(params);
    }

    public rx.Observable<List<StockInfo>> getStockInfos() {
        return stockDao.loadStockInfos();
    }

    /**
     * Only the remote call; the returned subscriptions are not written to StockDao here.
     */
    public rx.Observable<Resp<List<StockSubscription>>> addFocusStock(String params) {
        return soltatecService.addFocusStock(params);
    }

    public rx.Observable<Resp> cancelFocusStock(String params) {
        return soltatecService.cancelFocusStock(params);
    }

    public void addPolicyStockCode(String stockCode) {
        // The stored list is read, changed and saved back. A code already present is skipped, so a
        // repeated call adds nothing.
        List<String> policyStockCodes = appPreferences.getPolicyStockCodes();
        if (!policyStockCodes.contains(stockCode)) {
            policyStockCodes.add(stockCode);
            appPreferences.savePolicyStockCodes(policyStockCodes);
        }
    }

    public void moveToTopPolicyStockCode(String stockCode) {
        List<String> policyStockCodes = appPreferences.getPolicyStockCodes();
        // A code not in the list leaves the stored order untouched.
        if (policyStockCodes.contains(stockCode)) {
            policyStockCodes.remove(stockCode);
            // Builds a new list with the code first and the rest in their old order. For example,
            // [A, B, C] with B becomes [A, C] after removal, then [B, A, C].
            List<String> codes = new ArrayList<String>();
            codes.add(stockCode);
            // Index 1 is the end of codes, which holds just the moved code at this point.
            codes.addAll(1, policyStockCodes);
            appPreferences.savePolicyStockCodes(codes);
        }
    }

    public List<String> getPolicyStockCodes() {
        return appPreferences.getPolicyStockCodes();
    }

    public void removePolicyStockCode(String stockCode) {
        List<String> policyStockCodes = appPreferences.getPolicyStockCodes();
        // A missing code leaves the stored list as it is and nothing is saved.
        if (policyStockCodes.contains(stockCode)) {
            // remove(Object) drops only the first matching entry.
            policyStockCodes.remove(stockCode);
            appPreferences.savePolicyStockCodes(policyStockCodes);
        }
    }

    public rx.Observable<Resp<StockSubscription>> fetchingStockSubscription(String params) {
        return soltatecService.fetchingStockSubscription(params);
    }

    public rx.Observable<List<StockSubscription>> loadFocusStocks() {
        return stockDao.loadFocusStocks();
    }

    public rx.Observable<StockSubscription> loadFocusStock(String stockCode) {
        return stockDao.loadFocusStock(stockCode);
    }

    /**
     * Focus-stock writes go straight to StockDao with no server call.
     */
    public void deleteFocusStock(final String stockCode) {
        stockDao.deleteFocusStock(stockCode);
    }

    public void saveFocusStock(final StockSubscription stock) {
        stockDao.saveFocusStock(stock);
    }

    public rx.Observable<Resp> updatePrivacySetting(String params) {
        return soltatecService.updatePrivacySetting(params);
    }

    public int getDayNightMode() {
        return appPreferences.getDayNightMode();
    }

    public void setDayNightAuto(boolean isAuto) {
        // Turning auto on also stores day-night mode value 2; turning it off keeps whatever mode
        // was stored.
        if (isAuto)
            appPreferences.saveDayNightMode(2);
        appPreferences.saveDayNightAuto(isAuto);
    }

    public boolean isDayNightAuto() {
        return appPreferences.isDayNightAuto();
    }

    public void setReceiveNotification(boolean isReceiveNotification) {
        appPreferences.saveReceiveNotification(isReceiveNotification);
    }

    public boolean isReceiveNotification() {
        return appPreferences.isReceiveNotification();
    }

    public rx.Observable<List<PositionDetail>> loadPositionDetails() {
        return stockDao.loadPositionDetails();
    }

    public rx.Observable<Resp<PositionInfo>> fetchPositionInfo() {
        // Params are built without caller input, unlike most requests here.
        String params = ParamsFactory.createFetchingPositionInfoParams();
        return soltatecService.fetchingPositionInfo(params);
    }

    /**
     * fetchPositionInfo does not store its result, so position details reach StockDao only through
     * this call.
     */
    public void savePositionDetails(List<PositionDetail> details) {
        stockDao.savePositionDetails(details);
    }

    public GrandTotalInfo getGrandTotalInfo() {
        return appPreferences.getGrandTotalInfo();
    }

    public void saveGrandTotalInfo(GrandTotalInfo grandTotalInfo) {
        appPreferences.saveGrandTotalInfo(grandTotalInfo);
    }

    public void saveSearchKeyword(String keyword) {
        appPreferences.saveSearchKeyword(keyword);
    }

    /**
     * Selling, update checks, trial warnings and stock actions are plain service calls; a sell
     * result does not touch the stored LoginInfo, unlike buyStockIndex.
     */
    public rx.Observable<Resp<StockSellOutResult>> stockSellOut(String params) {
        return soltatecService.stockSellOut(params);
    }

    public rx.Observable<Resp<UpdateInfo>> checkForUpdate(String params) {
        return soltatecService.checkForUpdate(params);
    }

    public rx.Observable<Resp> useTrialStockWarn(final String params) {
        return soltatecService.useTrialStockWarn(params);
    }

    public rx.Observable<Resp<StockAction>> fetchingStockAction(String params) {
        return soltatecService.fetchingStockAction(params);
    }
}
