package com.soltatec.gamblingdaily.injection.component;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;

/**
 * getRepository returns DataManager, and getDataManager returns AppPreferences.
 */
public interface AppComponent {

    DataManager getRepository();


    AppPreferences getDataManager();

}
