package com.soltatec.gamblingdaily.injection.component;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;

public interface AppComponent {

    DataManager getDataManager();


    AppPreferences getUserStore();

}
