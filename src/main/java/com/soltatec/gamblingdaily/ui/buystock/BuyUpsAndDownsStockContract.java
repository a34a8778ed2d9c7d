package com.soltatec.gamblingdaily.ui.buystock;

import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for the buy screen. The presenter polls quotes and places orders; the view shows
 * balance, quotes and order results.
 */
public interface BuyUpsAndDownsStockContract {

  abstract class BuyUpsAndDownsStockPresenter
      extends BasePresenter<BuyUpsAndDownsStockContract.BuyUpsAndDownsStockView> {

    /**
     * 购买
     *
     * @param stock 指数信息
     * @param upOrDown 涨跌
     * @param count 投注数量
     * @param betDeposit 投注保证金
     * @param phase 阶段
     */
    abstract void buyStockIndex(StockIndex stock, String upOrDown, float count, int betDeposit, String phase);

    /**
     * Ends the 5-second polling that begins when the view attaches.
     */
    abstract void stopPolling();
  }

  interface BuyUpsAndDownsStockView extends BaseView {
    /**
     * 显示筹码余额
     *
     * @param chipBalance 筹码余额
     */
    void showChipBalance(int chipBalance);

    /**
     * 显示实时数据
     *
     * @param data 实时数据
     */
    void showRealtimeData(StockRealtimeData data);

    /**
     * 获取股票代码
     * @return 股票代码
     */
    String getStockCode();

    /**
     * In the shown presenter this is called only for successful buy responses.
     */
    void showBuyResult(BuyStockIndexResult data);
  }
}
