package com.soltatec.gamblingdaily.injection.component;

import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.buystock.BuyStockActivity;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.main.MainActivity;
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.ui.settingdetail.SettingDetailActivity;
import com.soltatec.gamblingdaily.ui.settings.SettingsActivity;
import com.soltatec.gamblingdaily.ui.stock.StockActivity;

/**
 * One inject overload per activity, which that activity calls to receive its fields. A new
 * activity needs a matching overload here and in the implementation.
 */
public interface ActivityInjector {
    void inject(MainActivity activity);

    void inject(SplashScreen screen);

    void inject(LoginActivity loginActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(SettingDetailActivity activity);

    void inject(PositionActivity activity);

    void inject(StockActivity activity);

    void inject(BuyStockActivity activity);

}
