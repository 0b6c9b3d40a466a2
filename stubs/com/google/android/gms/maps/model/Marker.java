// Stand-in for a Google Maps marker: a pin kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

/**
 * showInfoWindow only sets the flag that isInfoWindowShown reads here, and no window is drawn.
 */
public final class Marker {
    private LatLng position;
    private final String title;
    private final boolean draggable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
