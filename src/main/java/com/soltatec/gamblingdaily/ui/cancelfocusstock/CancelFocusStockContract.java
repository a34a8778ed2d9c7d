package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * 取消关注契约
 */

public interface CancelFocusStockContract {

  /**
   * The fragment keeps the full list from showSubscriptions and filters it locally for search,
   * without a new request.
   */
  interface CancelFocusStockView extends BaseView {

    /**
     * 显示订阅列表
     *
     * @param subscriptions 股票订阅信息
     */
    void showSubscriptions(List<StockSubscription> subscriptions);

    /**
     * 删除成功
     * @param position 列表位置
     */
    void onItemRemoved(int position);
  }

  /**
   * unsubscribe receives the row position so that the view can be told which row to drop through
   * onItemRemoved.
   */
  abstract class CancelFocusStockPresenter
      extends BasePresenter<CancelFocusStockView> {

    /**
     * @param scode 股票代码
     */
    abstract void search(String scode);
    /**
     * 加载订阅列表
     */
    abstract void loadSubscriptions();

    /**
     * 删除订阅
     *
     * @param subscription 订阅
     * @param position 所在位置
     */
    abstract void unsubscribe(StockSubscription subscription, int position);
  }
}
