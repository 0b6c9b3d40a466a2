// Stand-in for a Google Maps circle: kept by the stand-in GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Keeps the center, radius and stroke color from its options; remove() only drops it from the list
 * it was given.
 */
public final class Circle {
    private final List<Circle> onMap;
    private LatLng center;
    private final double radius;
    private final int strokeColor;

    public Circle(CircleOptions options, List<Circle> onMap) {
        this.onMap = onMap;
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
    }

    public void remove() {
        onMap.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
