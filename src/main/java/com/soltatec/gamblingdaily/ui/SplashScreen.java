package com.soltatec.gamblingdaily.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.main.MainActivity;
import com.soltatec.gamblingdaily.util.DeviceUtil;

/**
 * Splash screen shown at launch. It starts NettyService and, after a fixed delay, opens
 * MainActivity.
 */
public class SplashScreen extends BaseActivity {
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Injection has to run before startNettyService, which reads dataManager; starting
        // the service first would hit a null field.
        getComponent().inject(this);
        // Navigation is posted to run 2000 ms later, while the service below starts right away.
        new Handler().postDelayed(NavigateToMainTask.create(this), 2000);
        startNettyService();
    }

    final void navigateToMain() {
        startActivity(MainActivity.newIntent(this, true));
        fadeTransition();
    }

    private void startNettyService() {
        Intent service = new Intent(getApplicationContext(), NettyService.class);
        service.setAction("com.soltatec.gamblingdaily.START_NETTY");
        // The client is identified by the user id when logged in, otherwise by the IMEI
        String deviceId = DeviceUtil.getIMEI(this);
        if (dataManager.getLoginInfo() != null)
            deviceId = String.valueOf(dataManager.getLoginInfo().getUserid());
        service.putExtra("extra_client_id", deviceId);
        startService(service);
    }
}
