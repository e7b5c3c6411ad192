package com.tallania.jht.common.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location switch check and the system location settings.
 */
public class GpsUtil {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isOPen(Context context) {
        // Either provider being on counts as open.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the system location settings (context is an activity).
     */
    public static void openSetting(Context context) {
        // Without FLAG_ACTIVITY_NEW_TASK this needs an Activity context.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
