/*
 * Pairs the positions screen with its presenter: loadPositions gets the data, and the answer comes
 * back through showPositionSummary as a category list plus market capitalization, today's and
 * total profit or loss.
 */
package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface PositionContract {

    interface PositionView extends BaseView {

        void showPositionSummary(List<PositionModel.PositionDetailCate> details, Double totalMarketCapitalization,
                                 Double todayProfitLoss, Double totalProfitLoss);
    }

    abstract class PositionPresenter extends BasePresenter<PositionView> {

        abstract void loadPositions();

    }

}
