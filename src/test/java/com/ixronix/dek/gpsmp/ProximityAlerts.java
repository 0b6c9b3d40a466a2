package com.ixronix.dek.gpsmp;

import android.app.PendingIntent;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/** Keeps the proximity alerts the app adds: Robolectric never fires them, so tests send their PendingIntents. */
@Implements(LocationManager.class)
public class ProximityAlerts extends ShadowLocationManager {
    /** Latitude, longitude and radius of each alert, and its PendingIntent at the same index. */
    static final List<double[]> zones = new ArrayList<>();
    static final List<PendingIntent> intents = new ArrayList<>();

    @Implementation
    protected void addProximityAlert(double latitude, double longitude, float radius, long expiration, PendingIntent intent) {
        zones.add(new double[]{latitude, longitude, radius});
        intents.add(intent);
    }
}
