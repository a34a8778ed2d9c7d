/*
 * Tests the local stores behind DataManager and StockDao under Robolectric. It covers saving and
 * re-saving the synced stock list, position details keyed by bet id, and followed stocks keyed by
 * code. It also covers the server clearing the followed list, the policy code set, and
 * PositionModel's profit sum. StandIns.start runs once for the class, and setUp fetches the
 * DataManager and its StockDao from the application component before every test, so each test
 * reaches the stores through the objects the app uses. Observables are read with
 * toBlocking().first(), which waits for the first emission.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockList;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.storage.StockDao;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

/**
 * The local stores the screens rest on: the cached stock list, positions, followed stocks.
 */
@RunWith(RobolectricTestRunner.class)
public class StockStoreTest {
    private DataManager dataManager;
    private StockDao dao;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void setUp() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
        // The dao reads the same rows dataManager writes: the position test saves through one and
        // reads back through the other.
        dao = dataManager.getStockDao();
    }

    /**
     * The constructor takes the trade type second and the stock code third, the reverse of this
     * helper's parameters. bastatus goes in eleventh. Every other value is fixed, so all positions
     * share the same prices and sizes.
     */
    private static PositionDetail position(String betid, String sicode, String tratype, String bastatus) {
        return new PositionDetail(betid, tratype, sicode, "指数" + sicode, 2f, 1, 3, "100", "t", "t",
                bastatus, "110", "0", "0", "0");
    }

    private static StockSubscription focus(String code) {
        // Only the name and code vary; every other field is zero or empty, and none of them is
        // read here.
        StockSubscription s = new StockSubscription("指数" + code, code, "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "", "2");
        return s;
    }

    @Test
    public void stockListSyncAddsUpdatesAndDeletesByStatus() {
        // The list comes from the server through syncStockList; the count of two asserted below
        // shows it holds two entries.
        StockList list = dataManager.syncStockList()
                .toBlocking().first().getResult();
        dao.saveStockInfos(list.getInfo());
        // Saving the same list a second time must not add rows: the count stays 2, so saves
        // replace by key rather than append.
        dao.saveStockInfos(list.getInfo());
        assertEquals(2, dataManager.getStockInfos().toBlocking().first().size());

        // The status values decide the outcome: the row given 2 stays with its new name, and the
        // row given 0 is dropped, leaving one.
        dao.saveStockInfos(Arrays.asList(new StockInfo("上证综指", "000001", 2, "szzz"),
                new StockInfo("深证成指", "399001", 0, "szcz")));

        List<StockInfo> stocks = dataManager.getStockInfos().toBlocking().first();
        assertEquals(1, stocks.size());
        assertEquals("上证综指", stocks.get(0).getSname());
    }

    @Test
    public void positionsAndFocusStocksAreFoundByTheirOwnKeyAndRemoved() {
        dataManager.savePositionDetails(Arrays.asList(position("b1", "000001", "1", "0"), position("b2", "399001", "2", "0")));
        // The same bet id b1 with bastatus "1" replaces the earlier b1, so the count stays 2 and
        // b1 now reads "1".
        dataManager.savePositionDetails(Arrays.asList(position("b1", "000001", "1", "1")));

        assertEquals(2, dataManager.loadPositionDetails().toBlocking().first().size());
        assertEquals("1", dao.loadPositionDetail("b1").toBlocking().first().getBastatus());
        // b2 keeps its own code after b1 is replaced, so lookups go by bet id alone.
        assertEquals("399001", dao.loadPositionDetail("b2").toBlocking().first().getSicode());

        dataManager.saveFocusStock(focus("000001"));
        dataManager.saveFocusStock(focus("399001"));
        // Looked up by code among the two followed stocks.
        assertEquals("399001", dataManager.loadFocusStock("399001").toBlocking().first().getScode());
        dataManager.deleteFocusStock("399001");
        // Deleting by code removes only that stock, leaving 000001.
        assertEquals(1, dataManager.loadFocusStocks().toBlocking().first().size());
    }

    @Test
    public void anEmptyFollowedListFromTheServerEmptiesTheShownList() {
        // A guest id that no other test logs in with.
        StandIns.loginAsGuest("store-follow");
        List<List<StockSubscription>> shown = new ArrayList<>();
        // Collects every emission, so shown holds each version of the followed list in order, with
        // the newest last.
        Subscription watching = dataManager.loadFocusStocks().subscribe(shown::add);
        // A local follow that the server's empty answer must wipe.
        dataManager.saveFocusStock(focus("000001"));

        // Fetching the followed list from the server rewrites the local one; blocking waits until
        // the answer is in.
        dataManager.stockWarnList(ParamsFactory.createFetchingAccountInfoParams()).toBlocking().first();
        // Stops collecting before the assertion, so no later emission can change the last element.
        watching.unsubscribe();
        assertTrue(shown.get(shown.size() - 1).isEmpty());
    }

    @Test
    public void theLastFollowedCodeCanBeRemoved() {
        dataManager.addPolicyStockCode("000001");
        dataManager.removePolicyStockCode("000001");
        // Removing the only code must leave an empty set.
        assertTrue(dataManager.getPolicyStockCodes().isEmpty());
    }

    @Test
    public void totalProfitLossSumsTheOpenPositions() {
        // Two open up bets at 100, now at 110: each (110 - 100) * volume 2 * leverage 3 = 60; the
        // closed one is left out.
        PositionModel model = new PositionModel(Arrays.asList(position("b1", "000001", "1", "0"),
                position("b2", "000001", "1", "0"), position("b3", "399001", "1", "1")));
        // The tolerance absorbs float rounding in the sum.
        assertEquals(120.0, model.getTotalProfitLoss(), 0.001);
    }
}
