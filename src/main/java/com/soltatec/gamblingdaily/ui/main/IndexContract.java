/*
 * Pairs a presenter that loads stock indexes for a given PhaseType with a view that displays the
 * resulting StockIndex list; IndexPresenter provides the loading side and calls showIndexes with
 * the result.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface IndexContract {

    abstract class IndexPresenterBase extends BasePresenter<IndexView> {

        abstract void loadIndexes(PhaseType phaseType);

    }

    interface IndexView extends BaseView {

        void showIndexes(List<StockIndex> indexes);

    }

}
