/*
 * Two static helpers over the package and activity managers: one enables or disables a component
 * of this app, the other checks whether a service class is running.
 */
package com.soltatec.gamblingdaily.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class AndroidComponentUtil {

    public static void toggleComponent(Context context,
                                       Class<?> componentClass, boolean active) {
        final PackageManager pm = context.getPackageManager();
        ComponentName compName =
                new ComponentName(context, componentClass);

        // DONT_KILL_APP keeps the app process alive when the component state changes.
        pm.setComponentEnabledSetting(compName, active ?
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

  public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service :
            manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }
}
