// Stand-in for the Google Maps fragment: a plain view where the rendered map would be, and one
// GoogleMap for both getMap() and getMapAsync().
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ground = new View(getActivity());
        ground.setBackgroundColor(0xFFC8E6C9);
        return ground;
    }

    @Override
    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        super.onDestroy();
    }

    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(getActivity());
        }
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(getMap());
    }
}
