/*
 * Places a target on a Google map and raises proximity alerts when the device enters or leaves
 * circles around it. The target comes from a long press (reverse geocoded) or from a text search
 * (forward geocoded). A long press on its info window opens a dialog where a notice zone and an
 * alarm zone are set. Set registers one LocationManager proximity alert per checked zone, each
 * firing a broadcast that an inner receiver turns into a notification, toast, ringtone, vibration
 * or dialog. The map callbacks and receivers share markerpos, the note text Not and the flags ilk,
 * cbilok and calok. init() must follow setContentView in onCreate, and the receivers registered
 * there are unregistered in onDestroy.
 */
package com.ixronix.dek.gpsmp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for map, marker and info window events. It also implements
 * LocationListener, though its location callbacks below do nothing.
 */
public class MapsActivity extends FragmentActivity implements GoogleMap.OnMyLocationChangeListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnInfoWindowLongClickListener, LocationListener {

    GoogleMap mMap;
    /**
     * Broadcast action for the alarm zone. broadalarm's IntentFilter and the PendingIntent built
     * in ShowDialog both use it, so the two must stay equal.
     */
    private static final String PROX_ALERT_ALARM = "com.example.dek.Proximityalarm";
    /**
     * Broadcast action for the notice zone, matched by brbil through fbil. Because the two actions
     * differ, the two PendingIntents made with request code 0 stay distinct.
     */
    private static final String PROX_ALERT_BIL = "com.example.dek.Proximitybil";
    /**
     * Passed as the proximity alert expiration; -1 means the alert does not expire.
     */
    private static final long PROX_ALERT_EXPIRATION = -1;
    private IntentFilter falarm;
    private IntentFilter fbil;
    Button btnsaat;
    Notification not;
    Notification.Builder nb;
    NotificationManager notimng;
    Dialog dialog;
    TextView txtust, txtmesbil, txtmesalarm, txtnot;
    EditText edtnot;
    SeekBar seekbil, seekalarm;
    CheckBox chkbil, chkalarm;
    Circle circleal, circlebi;
    CircleOptions circlealarm, circlebil;
    String Not;
    AdView mAdView, mAdViewalarm;
    AdRequest adRequest, adRequestalarm;
    TapBarMenu tapBarMenu;
    ImageView item1, item2, item3;
    Address mapadress;
    LatLng markerpos, updatedloc, deneme;
    Marker marker;
    Vibrator v;
    public TextView txtView;
    String adresler = " ", provider, locname;
    /**
     * Radii in metres used at the last Set, copied from sekbil and sekalarm.
     */
    int metrebil = 50, metrealarm = 40;
    final Context context = this;
    /**
     * Vibration switch read by titrestir(): true starts the repeating pattern, false cancels it.
     */
    private boolean bit = false;
    private EditText txtara;
    /**
     * evet and hayir pick which geocoder query the search runs. cbilok and calok are true once the
     * notice or alarm circle has been drawn, which guards every use of circlebi and circleal.
     */
    boolean evet = false, hayir = false, cbilok = false, calok = false;
    /**
     * Current slider values in metres, updated live by the seek bar listeners and shown in the
     * dialog labels.
     */
    int sekbil = 300, sekalarm = 100;
    /**
     * A separate MapsActivity instance passed to requestLocationUpdates. Its LocationListener
     * methods are the empty ones in this class, so the updates cause no action here.
     */
    private MapsActivity receiver;
    /**
     * ilkupdate makes only the first location fix move the camera. ilk stays true until Set is
     * pressed, and a new long press makes it true again.
     */
    boolean ilkupdate = true, ilk = true;
    private broadalarm bralarm;
    private broadbil brbil;
    LocationManager locmng;


    /**
     * Binds the activity views and the settings dialog views, and builds the receivers and their
     * filters. findViewById only works after setContentView, so onCreate must call this
     * afterwards. The dialog is created once and reused by every ShowDialog call.
     */
    private void init() {
        txtara = (EditText) findViewById(R.id.Txtara);
        receiver = new MapsActivity();
        bralarm = new broadalarm();
        brbil = new broadbil();
        falarm = new IntentFilter(PROX_ALERT_ALARM);
        fbil = new IntentFilter(PROX_ALERT_BIL);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.menu_lay);
        txtust = (TextView) dialog.findViewById(R.id.txtUst);
        txtmesbil = (TextView) dialog.findViewById(R.id.txtmesbil);
        txtmesalarm = (TextView) dialog.findViewById(R.id.txtmesalarm);
        txtnot = (TextView) dialog.findViewById(R.id.txtNot);
        edtnot = (EditText) dialog.findViewById(R.id.edtNot);
        seekbil = (SeekBar) dialog.findViewById(R.id.seekbil);
        chkbil = (CheckBox) dialog.findViewById(R.id.chkbil);
        seekalarm = (SeekBar) dialog.findViewById(R.id.seekalarm);
        chkalarm = (CheckBox) dialog.findViewById(R.id.chkalarm);
        tapBarMenu = (TapBarMenu) findViewById(R.id.tapBarMenu);
        item1 = (ImageView) findViewById(R.id.item1);
        item2 = (ImageView) findViewById(R.id.item2);
        item3 = (ImageView) findViewById(R.id.item3);
        chkalarm.setText(getResources().getText(R.string.chkalarm));
        chkbil.setText(getResources().getText(R.string.chkbil));
        // The sliders start at the initial sekalarm and sekbil. They are set before any listener
        // exists, so they do not update those fields.
        seekalarm.setProgress(sekalarm);
        seekbil.setProgress(sekbil);
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        // The note is shown only after an alarm was set for the current marker. Before that, a tap
        // on the info window does nothing.
        if (ilk != true) {

            final AlertDialog.Builder dlgnot = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
            dlgnot.setTitle(getResources().getString(R.string.notunuz) + " :");
            dlgnot.setMessage(Not);
            dlgnot.setIcon(R.drawable.cast_ic_notification_on);
            dlgnot.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            dlgnot.create();
            dlgnot.show();

        }


    }


    @Override
    public void onMyLocationChange(Location location) {
        // The first non-null fix centres the camera at zoom 14, and clearing ilkupdate stops later
        // fixes from pulling the view back.
        if (location != null & ilkupdate == true) {
            LatLng loca = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loca, 14));

            ilkupdate = false;
        }
        // Every fix is stored. The search handler uses it as the centre of its bounding box.
        updatedloc = new LatLng(location.getLatitude(), location.getLongitude());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        init();
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is fetched both asynchronously and synchronously. onMapReady later overwrites
        // mMap with the same map.
        mapFragment.getMapAsync(this);

        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Each receiver gets only its own action through its filter. They stay registered until
        // onDestroy.
        registerReceiver(bralarm, falarm);
        registerReceiver(brbil, fbil);
        mMap = mapFragment.getMap();
        mMap.setOnMapLongClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
        mMap.setOnMarkerDragListener(this);
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        mMap.setBuildingsEnabled(true);
        mMap.setTrafficEnabled(true);
        mMap.setOnInfoWindowLongClickListener(this);
        mMap.setOnMyLocationChangeListener(this);


        // Everything from here to the end of the method runs only with location permission.
        // Without it, locmng stays null and the menu, menu items and search box get no listeners.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            UiSettings uis = mMap.getUiSettings();
            uis.setCompassEnabled(true);
            uis.setZoomGesturesEnabled(true);
            uis.setZoomControlsEnabled(true);
            uis.setMyLocationButtonEnabled(true);
            locmng = (LocationManager) getSystemService(LOCATION_SERVICE);

            final Criteria crt = new Criteria();
            crt.setAccuracy(Criteria.ACCURACY_FINE);
            crt.setPowerRequirement(Criteria.POWER_MEDIUM);
            crt.setSpeedRequired(false);
            crt.setAltitudeRequired(false);


            // The second argument true limits the choice to enabled providers. The value is used
            // by the Set button in ShowDialog.
            provider = locmng.getBestProvider(crt, true);
            // With GPS off, the user is asked whether to open the location settings.
            if (locmng.isProviderEnabled(LocationManager.GPS_PROVIDER) != true) {
                chckgps();
            }
            tapBarMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapBarMenu.toggle();

                }
            });

            item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    tapBarMenu.toggle();
                }
            });

            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    tapBarMenu.toggle();
                }
            });

            item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Item 3 returns the camera to the current target, or shows a toast when no
                    // target exists yet.
                    if (markerpos != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerpos, 14));
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.Noalarm), Toast.LENGTH_SHORT).show();
                    }
                    tapBarMenu.toggle();
                }
            });


            // Updates at most every 500 ms or 3 m, delivered to receiver.
            locmng.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 3, receiver);

            Toast.makeText(this, getResources().getString(R.string.Clkloong), Toast.LENGTH_SHORT).show();

            txtara.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter triggers a search, so the matching key-up does
                    // not run the search a second time.
                    boolean enterPressed = ((keyCode == KeyEvent.KEYCODE_ENTER) &
                            (event.getAction() == KeyEvent.ACTION_DOWN));

                    if (enterPressed == true) {
                        // The search replaces every earlier marker and circle drawn on the map.
                        mMap.clear();
                        // GPS state is read again on every search, which overrides the answer
                        // given in the GPS prompt. Before the first fix, the search has no area limit.
                        if (!locmng.isProviderEnabled(LocationManager.GPS_PROVIDER) || updatedloc == null) {
                            evet = false;
                            hayir = true;
                        } else if (locmng.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            evet = true;
                            hayir = false;
                        }
                        try {
                            Geocoder gc = new Geocoder(MapsActivity.this, Locale.getDefault());


                            if (evet == true) {
                                // Up to 8 matches are limited to a box 5 degrees on each side of
                                // the last fix. For example, a fix at 41, 29 searches latitudes 36
                                // to 46 and longitudes 24 to 34.
                                List<Address> eslesmeler = gc.getFromLocationName(txtara.getText().toString(), 8, updatedloc.latitude - 5, updatedloc.longitude - 5, updatedloc.latitude + 5, updatedloc.longitude + 5);
                                // Each match gets its own draggable marker. The camera and
                                // markerpos end on the last match, which becomes the target for
                                // Set and item 3.
                                for (Address adress : eslesmeler) {
                                    final LatLng latlng = new LatLng(adress.getLatitude(), adress.getLongitude());
                                    final String txtadresler = adress.getAddressLine(0).toString() + "," + adress.getCountryName();

                                    final Marker marker = mMap.addMarker(new MarkerOptions().position(latlng).title(txtadresler).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.deneme1)));
                                    marker.showInfoWindow();
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 9));
                                    markerpos = latlng;
                                }
                            }

                            if (hayir == true) {
                                // Same as above but with no area limit. This branch runs when GPS
                                // is off or no fix has arrived yet.
                                List<Address> eslesmeler = gc.getFromLocationName(txtara.getText().toString(), 8);
                                for (Address adress : eslesmeler) {
                                    final LatLng latlng = new LatLng(adress.getLatitude(), adress.getLongitude());
                                    final String txtadresler = adress.getAddressLine(0).toString() + "," + adress.getCountryName();

                                    final Marker marker = mMap.addMarker(new MarkerOptions().position(latlng).title(txtadresler).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.deneme1)));
                                    marker.showInfoWindow();
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 9));
                                    markerpos = latlng;


                                }

                            }


                        } catch (IOException e) {

                        }

                        Toast.makeText(MapsActivity.this, getResources().getText(R.string.clkinfo), Toast.LENGTH_LONG).show();

                        // Returning true consumes Enter so the EditText does not handle it too.
                        return true;


                    }

                    return false;
                }
            });




        }


    }


    @Override
    protected void onDestroy() {
        // The GPS requests and both receivers end with the activity; a new one registers its own.
        if (locmng != null) {
            // locmng is null when the activity started without location permission.
            locmng.removeUpdates(receiver);
        }
        unregisterReceiver(bralarm);
        unregisterReceiver(brbil);
        super.onDestroy();
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;


    }


    @Override
    public void onMapClick(LatLng latLng) {


    }


    @Override
    public void onMapLongClick(LatLng point) {
        // Starting a new target removes the old marker and circles from the map. The flags are
        // reset so that drag and Set do not touch circles that are gone, and so that the note
        // stays hidden until Set.
        mMap.clear();
        ilk = true;
        cbilok = false;
        calok = false;

        Geocoder gc = new Geocoder(MapsActivity.this, Locale.getDefault());
        try {
            // Asks for one address. If the geocoder finds none, no marker is added, yet markerpos
            // is still set below.
            List<Address> mpclkadr = gc.getFromLocation(point.latitude, point.longitude, 1);
            for (Address mapadress : mpclkadr) {

                marker = mMap.addMarker(new MarkerOptions().position(point).title(mapadress.getAddressLine(0)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.deneme1)));
                marker.showInfoWindow();
                markerpos = point;

            }

            Toast.makeText(this, getResources().getText(R.string.clkinfo), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Without a geocoder result, the marker is titled with the coordinates instead of an
            // address.
            marker = mMap.addMarker(new MarkerOptions().position(point).title(point.toString()).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.deneme1)));
            markerpos = point;
            e.printStackTrace();
        }
        markerpos = point;
    }


    @Override
    public void onMarkerDragStart(Marker marker) {
        // While dragging, markerpos follows the marker and any drawn circle moves with it. Only
        // the circles move; the proximity alerts keep their old centre until Set is pressed again.
        markerpos = marker.getPosition();
        if (calok == true) {
            circleal.setCenter(markerpos);
        }

        if (cbilok == true) {
            circlebi.setCenter(markerpos);
        }

    }

    @Override
    public void onMarkerDrag(Marker marker) {
        markerpos = marker.getPosition();
        if (calok == true) {
            circleal.setCenter(markerpos);
        }
        if (cbilok == true) {
            circlebi.setCenter(markerpos);
        }

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        markerpos = marker.getPosition();
        // After a Set, the user is told the marker moved, since the alerts still use the old
        // position.
        if (ilk != true) {
            Toast.makeText(this, getResources().getString(R.string.markermove), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        // Long-pressing the info window is the only way to open the zone dialog.
        ShowDialog();

    }

    /**
     * Fills the reused dialog and attaches its listeners. Set reads markerpos, the checkboxes, the
     * note and sekbil/sekalarm at the moment it is pressed. Each call replaces the earlier
     * listeners, so handlers do not pile up.
     */
    public void ShowDialog() {
        txtust.setText(getResources().getText(R.string.txtUst));
        final Button btnkur = (Button) dialog.findViewById(R.id.btnkur);
        final Button btniptal = (Button) dialog.findViewById(R.id.btniptal);
        btniptal.setText(getResources().getText(R.string.btniptal));
        btnkur.setText(getResources().getText(R.string.btnkur));

        // The labels start from the current slider values. Those sliders start at 300 and 100 from
        // init().
        txtmesbil.setText(getResources().getString(R.string.range) + " :" + sekbil + " m");
        txtmesalarm.setText(getResources().getString(R.string.range) + " :" + sekalarm + " m");


        btniptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        btnkur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // locmng is set only when the start had location permission.
                if (locmng != null) {
                    locmng.requestLocationUpdates(provider, 500, 3, receiver);
                }


                // A circle is removed only once it has been drawn: an earlier Set may have left
                // either zone unchecked, and then that circle field was never assigned.
                if (calok == true) {
                    circleal.remove();

                }

                if (cbilok == true) {
                    circlebi.remove();
                }


                ilk = false;


                // The note is kept for the notifications, the alarm dialog and the info window
                // tap.
                Not = edtnot.getText().toString();


                if (ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locmng.requestLocationUpdates(provider, 500, 3, receiver);


                    if (chkbil.isChecked()) {
                        metrebil = sekbil;


                        Intent intentbil = new Intent(PROX_ALERT_BIL);
                        PendingIntent pibil = PendingIntent.getBroadcast(MapsActivity.this, 0, intentbil, 0);
                        // The alert radius is 25 m larger than the drawn circle. With sekbil 300,
                        // the alert fires at 325 m while the circle shows 300 m. Entering and
                        // leaving both fire a broadcast to brbil.
                        locmng.addProximityAlert(markerpos.latitude, markerpos.longitude, metrebil + 25, PROX_ALERT_EXPIRATION, pibil);

                        cbilok = true;
                        circlebil = new CircleOptions();
                        circlebil.center(markerpos);
                        // The alpha byte 0x55 makes the fill semi-transparent.
                        circlebil.fillColor(0x551874CD);
                        circlebil.radius(metrebil);
                        circlebil.strokeColor(Color.BLUE);
                        circlebil.strokeWidth(5);

                        // Keeping the Circle lets drag move it and a later Set remove it.
                        circlebi = mMap.addCircle(circlebil);
                    }

                    if (chkalarm.isChecked()) {
                        metrealarm = sekalarm;


                        Intent intentalarm = new Intent(PROX_ALERT_ALARM);
                        PendingIntent pialarm = PendingIntent.getBroadcast(MapsActivity.this, 0, intentalarm, 0);
                        // Same rule as the notice zone. With sekalarm 100, the alarm fires at 125
                        // m from the target.
                        locmng.addProximityAlert(markerpos.latitude, markerpos.longitude, metrealarm + 25, PROX_ALERT_EXPIRATION, pialarm);

                        calok = true;
                        circlealarm = new CircleOptions();
                        circlealarm.center(markerpos);
                        circlealarm.fillColor(0x55FF3030);
                        circlealarm.radius(metrealarm);
                        circlealarm.strokeColor(Color.RED);
                        circlealarm.strokeWidth(5);
                        circleal = mMap.addCircle(circlealarm);
                    }

                    Toast.makeText(MapsActivity.this, getResources().getString(R.string.setalarm), Toast.LENGTH_SHORT).show();


                    // The dialog closes only inside the permission branch, so without permission
                    // Set leaves it open.
                    dialog.dismiss();
                }
            }

        });
        seekbil.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                txtmesbil.setText(getResources().getString(R.string.range) + " : " + progress + " m");
                // Every change, by the user or by code, updates the value used by the next Set.
                // SeekBar progress is never negative.
                sekbil = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekalarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                txtmesalarm.setText(getResources().getString(R.string.range) + " : " + progress + " m");
                sekalarm = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialog.show();
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Posts a notification with the given title and text. id lets the alarm (1) and notice (2)
     * notifications exist side by side, each replacing only an earlier one with the same id.
     * Tapping it brings up the app's launcher activity and dismisses the notification.
     */
    public void uyariver(String title, String text, int id) {

        NotificationManager notimng = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder nb = new Notification.Builder(MapsActivity.this);
        nb.setContentTitle(title);
        nb.setContentText(text);
        nb.setSmallIcon(R.drawable.common_plus_signin_btn_text_dark);
        nb.setTicker("Bildirim Geldi");
        nb.setAutoCancel(true);
        nb.setLights(Color.RED, 1, 1);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(
                getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
        nb.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        Notification not = nb.getNotification();
        // Each vibrate pattern entry pairs a wait with an on time in milliseconds. Here it is two
        // 500 ms buzzes with no gap.
        not.vibrate = new long[]{0, 500, 0, 500};
        notimng.notify(id, not);
    }

    public void titrestir() {
        v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Alternating off and on durations in milliseconds.
        long[] patern = {200, 200, 100, 200, 100, 200, 150, 400, 100, 400, 150, 200, 100, 200, 100, 200, 400};

        if (bit) {
            // A repeat index of 0 loops the whole pattern until cancel() is called. Only the Ok
            // button of the alarm dialog does that.
            v.vibrate(patern, 0);
        } else {
            v.cancel();
        }
    }

    /**
     * Non-cancelable, so the user must answer. Yes opens the system location settings. The
     * evet/hayir values set here are replaced by the search handler on every search.
     */
    public void chckgps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.nogps))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        evet = true;
                        hayir = false;
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        evet = false;
                        hayir = true;
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is intercepted only when this activity is the task root. It then asks for
        // confirmation, and finish() runs only on yes.
        if (((keyCode == KeyEvent.KEYCODE_BACK)) && isTaskRoot()) {
            handled = true;

            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.Sure))
                    .setMessage(getResources().getString(R.string.cikarsaniz))
                    .setPositiveButton(getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }

                    })
                    .setNegativeButton(getResources().getString(R.string.No), null)
                    .show();

        } else {
            // Other keys, and back when this is not the task root, get the default handling.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }


    /**
     * Handles the notice zone alert. Entering posts notification 2 with the note. Leaving shows a
     * toast.
     */
    public class broadbil extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // If the extra is missing, the default false makes the broadcast count as leaving.
            Boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
            if (entering) {

                uyariver(getResources().getString(R.string.Warningarea), Not, 2);


            } else if (!entering) {
                Toast.makeText(context, getResources().getString(R.string.leavingarea), Toast.LENGTH_LONG).show();

            }


        }
    }


    /**
     * Handles the alarm zone alert. Entering posts notification 1, plays the default alarm tone
     * and starts the looping vibration. It also shows a dialog whose Ok button stops both.
     */
    public class broadalarm extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);

            if (entering) {
                uyariver(getResources().getString(R.string.uyanın), Not, 1);
                // bit must be true before titrestir() runs below, or that call would cancel the
                // vibration instead.
                bit = true;

                final Uri alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                final Ringtone ringtoneAlarm = RingtoneManager.getRingtone(getApplicationContext(), alarmTone);
                // The alarm stream makes the tone follow the alarm volume, not the ringer volume.
                ringtoneAlarm.setStreamType(AudioManager.STREAM_ALARM);
                ringtoneAlarm.play();


                final AlertDialog.Builder dlg = new AlertDialog.Builder(MapsActivity.this, AlertDialog.THEME_HOLO_DARK);
                dlg.setTitle(getResources().getString(R.string.wakeup));
                dlg.setMessage(getResources().getString(R.string.hedefevardınız) + " ;\n" + Not);
                dlg.setIcon(R.drawable.cast_ic_notification_on);
                dlg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Clearing bit and calling titrestir() cancels the repeating vibration.
                        // The ringtone is stopped through the reference this closure captured.
                        bit = false;
                        titrestir();
                        ringtoneAlarm.stop();


                    }
                });
                final AlertDialog ad = dlg.create();

                // The show-when-locked window flag is added after create() and before show(), so it
                // is in place when the dialog first appears. The dialog is opened from a broadcast,
                // not from a user action.
                ad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                ad.show();
                titrestir();
            } else if (!entering) {
                // Leaving the alarm zone only shows a toast. It does not stop an alarm already
                // running.
                Toast.makeText(context, getResources().getString(R.string.almcktnz), Toast.LENGTH_LONG).show();
            }

        }
    }


}
