// Stand-in for the Google Maps marker image handle; the stand-in map draws no markers.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
