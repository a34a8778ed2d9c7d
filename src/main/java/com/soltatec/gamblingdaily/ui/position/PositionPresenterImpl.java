/*
 * Loads the position summary in two chained steps. loadPositions fetches position info on an io
 * thread, stores the grand totals and any detail list through DataManager, then calls
 * loadPositionDetails. That step reads the stored details back, builds a PositionModel and derives
 * the totals it passes to showPositionSummary on the main thread. Both steps share one
 * subscription field, so starting either cancels whatever is in flight, and detachView cancels it
 * too.
 */
package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.GrandTotalInfo;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.PositionInfo;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PositionPresenterImpl extends PositionContract.PositionPresenter {

    private DataManager repository = GamblingDailyApp.getInstance().getComponent().getDataManager();

    private Subscription subscription;

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadPositions() {
        checkViewAttached();
        // Cancels a fetch or detail load already running, so a pull-to-refresh during a load
        // restarts the chain instead of running it twice.
        RxUtil.unSubscribe(subscription);

        subscription = repository.fetchPositionInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<PositionInfo>>(getView()) {
                    @Override
                    public void onNext(Resp<PositionInfo> o) {
                        handleResponse(o);
                    }

                    public void handleResponse(Resp<PositionInfo> resp) {
                        super.onNext(resp);
                        // A failed response, or one without a result, stops here:
                        // loadPositionDetails is not called and the view keeps its previous
                        // values.
                        if (resp.isSuccessful() && resp.getResult() != null) {
                            PositionInfo positionInfo = resp.getResult();
                            GrandTotalInfo gti = new GrandTotalInfo(positionInfo.getWinchip(),
                                    positionInfo.getCost(), positionInfo.getTax());
                            repository.saveGrandTotalInfo(gti);
                            // A null or empty list is not written to the repository, but the
                            // detail load below still runs.
                            if (positionInfo.getList() != null && positionInfo.getList().size() > 0) {
                                repository.savePositionDetails(positionInfo.getList());
                            }
                            // the detail list is loaded once the totals are stored
                            loadPositionDetails();
                        }
                    }
                });
    }

    private void loadPositionDetails() {
        checkViewAttached();
        // Replaces the fetch subscription whose onNext is calling this method, cancelling it
        // before the detail load starts.
        RxUtil.unSubscribe(subscription);

        subscription = repository.loadPositionDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<List<PositionDetail>>(getView()) {
                    @Override
                    public void onNext(List<PositionDetail> list) {
                        handleResponse(list);
                    }

                    public void handleResponse(List<PositionDetail> positionDetails) {
                        super.onNext(positionDetails);

                        GrandTotalInfo gti = repository.getGrandTotalInfo();
                        Double totalCoin = 0d;
                        Double cost = 0d;
                        Double todayProfitLoss = 0d;
                        // Missing totals, or null fields within them, count as 0.
                        if (gti != null) {
                            totalCoin = gti.getWinchip() == null ? 0 : gti.getWinchip();
                            cost = gti.getCost() == null ? 0 : gti.getCost();
                            todayProfitLoss = gti.getTax() == null ? 0 : gti.getTax();
                        }

                        PositionModel model = new PositionModel(positionDetails);
                        // Example: a model total profit of 20 and a position cost of 500 give a
                        // market capitalization of 520; with a winchip of 100 the last value is
                        // 100 + 20 = 120.
                        Double totalMarketCapitalization = model.getTotalProfitLoss() + model.getTotalPositionCost();
                        Double totalProfitLoss = model.getTotalProfitLoss();

                        Double totalCostAndTotalProfitLoss = totalCoin + totalProfitLoss;

                        getView().showPositionSummary(model.getPositionDetailCateList(),
                                totalMarketCapitalization, totalProfitLoss, totalCostAndTotalProfitLoss);
                    }

                });
    }

    @Override
    public void onViewAttached() {
        // Each attach, which PositionFragment triggers from onResume, starts the full two-step
        // load.
        super.onViewAttached();
        loadPositions();
    }
}
