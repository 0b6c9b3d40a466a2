/*
 * Robolectric tests that use MapsActivity as a user would and check what it shows, registers and
 * plays. Helpers play the outside world: map gestures go through the GoogleMap stub's gesture
 * methods, and GPS fixes go through ShadowLocationManager. Geocoder results come from
 * GeocoderAnswers, and zone crossings are made by sending the PendingIntents that ProximityAlerts
 * recorded. Those two shadows keep static lists that survive between tests, so they are emptied
 * before each test. A test first launches through StartApp.launch, reads mMap from the activity,
 * and sets geocoder answers before the gesture that asks for them.
 */
package com.ixronix.dek.gpsmp;

import static com.ixronix.dek.gpsmp.GeocoderAnswers.address;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What MapsActivity does for its user, each from the README's start, in the order the user meets it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GeocoderAnswers.class, ProximityAlerts.class})
public class MapsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = context.getSystemService(LocationManager.class);
    // The same point as the Galata Bridge answer in launchAndMark and as the first fix in
    // firstFixMovesTheCameraEveryFixCentresTheSearch, so camera targets and circle centres can be
    // compared against it.
    private final LatLng bridge = new LatLng(41, 29);

    // answer() with no addresses also clears unreachable and leaves an empty answer list. A lookup
    // made before a test sets answers therefore returns nothing instead of failing on null.
    @Before
    public void noAlertsNoAnswers() {
        ProximityAlerts.zones.clear();
        ProximityAlerts.intents.clear();
        GeocoderAnswers.answer();
    }

    /** Starts the app and long-presses the bridge, which the geocoder names. */
    private MapsActivity launchAndMark() {
        // Location is granted here, so the alarm dialog's Set can register alerts. Launched
        // without it, Set registers none.
        MapsActivity activity = StartApp.launch(true);
        // Set before the press, because the long press names its marker from the geocoder's
        // answer, as the Taksim Square case in
        // longPressMarksTheAddressOrTheCoordinatesWhenTheGeocoderFails shows.
        GeocoderAnswers.answer(address("Galata Bridge", "Turkey", 41, 29));
        activity.mMap.longPress(bridge);
        return activity;
    }

    /** Long-taps the marker's info window and presses Set with the given zones checked. */
    private static void setAlarm(MapsActivity activity, String note, boolean notice, boolean alarm) {
        // Uses the first marker, which in these tests is the one the long press added. The dialog
        // that the long tap opens is then read as the latest dialog.
        activity.mMap.longTapInfoWindow(activity.mMap.getMarkers().get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkbil)).setChecked(notice);
        ((CheckBox) dialog.findViewById(R.id.chkalarm)).setChecked(alarm);
        ((EditText) dialog.findViewById(R.id.edtNot)).setText(note);
        // The checkboxes and the note are filled in before Set is clicked, because the tests
        // expect Set to act on them.
        dialog.findViewById(R.id.btnkur).performClick();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // An AlertDialog button delivers its click through a Handler message, so the main looper
        // is idled to let the listener run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Null when no toast has been shown, which startWithoutLocationShowsOnlyTheMap relies on.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Fixes reach listeners through the main looper, so it is idled, here with its clock moved
        // one second on, before the caller reads what the fix changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void search(MapsActivity activity, String name) {
        EditText field = activity.findViewById(R.id.Txtara);
        field.setText(name);
        // Requires the field to consume Enter. startWithoutLocationShowsOnlyTheMap dispatches
        // Enter without this check, because there nothing is searched.
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    /** Plays LocationManager's part: sends alert i's PendingIntent as the device enters or leaves its zone. */
    private void cross(int i, boolean entering) throws Exception {
        // Index i follows the order in which alerts were added. With both zones checked, 0 is the
        // notice zone and 1 the alarm zone (525 m, then 125 m, in
        // alarmDialogSetAddsAnAlertAndACircleForEachCheckedZone). With one zone checked, 0 is that
        // zone. Idling lets whatever the intent triggers run before the caller asserts.
        ProximityAlerts.intents.get(i).send(context, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, entering));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Tests read id 2 for the notice zone's notification and id 1 for the alarm zone's.
    private Notification notification(int id) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    // Counts only GPS listeners that are the activity itself. The GoogleMap stub's my-location
    // layer also listens to GPS once it is enabled, so it is left out, and a count of 1 means one
    // MapsActivity instance.
    private int appGpsRequests() {
        int requests = 0;
        for (LocationListener listener : shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER)) {
            requests += listener instanceof MapsActivity ? 1 : 0;
        }
        return requests;
    }

    @Test
    public void startWithLocationWiresMapMenuSearchAndGps() {
        MapsActivity activity = StartApp.launch(true);
        for (int id : new int[]{R.id.map, R.id.Txtara, R.id.tapBarMenu, R.id.adView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.mMap.isMyLocationEnabled());
        assertTrue(activity.mMap.getUiSettings().isZoomControlsEnabled());
        assertEquals(1, appGpsRequests());
        assertTrue(activity.tapBarMenu.hasOnClickListeners());
        assertEquals(activity.getString(R.string.Clkloong), toast());
        assertNull("GPS is on: no prompt", ShadowAlertDialog.getLatestAlertDialog());
        // The new instance registers its own request, so a count of 2 here would mean the
        // destroyed instance kept its listener.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the destroyed screen's request is removed", 1, appGpsRequests());
    }

    @Test
    public void startWithoutLocationShowsOnlyTheMap() {
        MapsActivity activity = StartApp.launch(false);
        assertTrue(activity.findViewById(R.id.map).isShown());
        assertFalse(activity.mMap.isMyLocationEnabled());
        // Without the permissions, nothing may listen to location at all: neither the activity nor
        // the map's my-location layer.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertFalse(activity.tapBarMenu.hasOnClickListeners() || activity.item3.hasOnClickListeners());
        // Enter's return value is not checked here. The null toast below covers both the missing
        // start toast and the clkinfo toast that a search would show.
        activity.findViewById(R.id.Txtara).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNull("no Clkloong, and Enter searches nothing", toast());
        GeocoderAnswers.answer(address("Galata Bridge", "Turkey", 41, 29));
        activity.mMap.longPress(bridge);
        // The alarm dialog still opens without permission, but Set must leave it showing and
        // register no alert.
        setAlarm(activity, "", true, true);
        assertTrue("Set registers nothing", ShadowDialog.getLatestDialog().isShowing() && ProximityAlerts.zones.isEmpty());
    }

    @Test
    public void gpsPromptCannotBeCancelledYesOpensSettingsNoClosesIt() {
        // Turned off before launch so that the start-up GPS check shows the prompt.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MapsActivity activity = StartApp.launch(true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.nogps), shadowOf(prompt).getMessage());
        assertFalse(shadowOf(prompt).isCancelable());
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A fresh launch shows its own prompt, since the provider is still off, and No must close
        // it without starting anything.
        MapsActivity again = StartApp.launch(true);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void firstFixMovesTheCameraEveryFixCentresTheSearch() {
        MapsActivity activity = StartApp.launch(true);
        // The first fix moves the camera to itself at zoom 14.
        fix(41, 29);
        assertEquals(bridge, activity.mMap.getCameraPosition().target);
        assertEquals(14, activity.mMap.getCameraPosition().zoom, 0);
        // A later fix leaves the camera where the first one put it, but still changes updatedloc
        // to the new point.
        fix(39.9, 32.8);
        assertEquals(bridge, activity.mMap.getCameraPosition().target);
        assertEquals(new LatLng(39.9, 32.8), activity.updatedloc);
    }

    @Test
    public void searchMarksEachMatchWithinFiveDegreesWhenGpsIsOnAnywhereWhenOff() {
        MapsActivity activity = StartApp.launch(true);
        GoogleMap map = activity.mMap;
        search(activity, "Ankara");
        assertNull("no fix yet: asked without bounds", GeocoderAnswers.box);
        fix(41, 29);
        GeocoderAnswers.answer(address("Kizilay", "Turkey", 39.92, 32.85), address("Ulus", "Turkey", 39.94, 32.86));
        search(activity, "Ankara");
        // The bounds are the fix at 41, 29 widened by 5 degrees each way: lower left is 41 - 5 =
        // 36 and 29 - 5 = 24, upper right is 46 and 34.
        assertArrayEquals(new double[]{36, 24, 46, 34}, GeocoderAnswers.box, 0);
        assertEquals(2, map.getMarkers().size());
        // Markers keep the answers' order, so index 1 is Ulus, the last answer. Its title joins
        // the address line and country with a comma, and the camera at zoom 9 and markerpos follow
        // this last marker.
        Marker last = map.getMarkers().get(1);
        assertEquals("Ulus,Turkey", last.getTitle());
        assertTrue(last.isDraggable() && last.isInfoWindowShown());
        assertEquals(new LatLng(39.94, 32.86), map.getCameraPosition().target);
        assertEquals(9, map.getCameraPosition().zoom, 0);
        assertEquals(last.getPosition(), activity.markerpos);
        assertEquals(activity.getString(R.string.clkinfo), toast());

        // box must come back null even though a fix is known. Only the search without bounds
        // clears box, so null proves that overload was used while GPS is off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GeocoderAnswers.answer();
        // Reset so that the clkinfo assertion below cannot be met by the toast from the first
        // search.
        ShadowToast.reset();
        search(activity, "Nowhere");
        assertNull("asked without bounds", GeocoderAnswers.box);
        // An empty answer list still removes the two earlier markers and still shows clkinfo.
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(activity.getString(R.string.clkinfo), toast());
    }

    @Test
    public void longPressMarksTheAddressOrTheCoordinatesWhenTheGeocoderFails() {
        MapsActivity activity = StartApp.launch(true);
        GoogleMap map = activity.mMap;
        // A marker and a circle placed beforehand show that a long press clears the map before
        // marking: afterwards there are no circles and only the new marker.
        map.addMarker(new MarkerOptions().position(bridge));
        map.addCircle(new CircleOptions().center(bridge));
        GeocoderAnswers.answer(address("Taksim Square", "Turkey", 41.037, 28.985));
        map.longPress(new LatLng(41.037, 28.985));
        assertTrue(map.getCircles().isEmpty());
        assertEquals(1, map.getMarkers().size());
        assertEquals("Taksim Square", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(41.037, 28.985), activity.markerpos);
        assertEquals(activity.getString(R.string.clkinfo), toast());

        // Lookups now throw IOException, and the marker is titled with LatLng's text instead.
        // unreachable stays set until the next test's setup calls answer().
        GeocoderAnswers.unreachable = true;
        LatLng sea = new LatLng(40.5, 28.0);
        map.longPress(sea);
        assertEquals(1, map.getMarkers().size());
        assertEquals(sea.toString(), map.getMarkers().get(0).getTitle());
        assertEquals(sea, activity.markerpos);
    }

    @Test
    public void alarmDialogSetAddsAnAlertAndACircleForEachCheckedZone() {
        MapsActivity activity = launchAndMark();
        GoogleMap map = activity.mMap;
        map.longTapInfoWindow(map.getMarkers().get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String range = activity.getString(R.string.range);
        assertEquals(activity.getString(R.string.txtUst), text(dialog, R.id.txtUst));
        // The labels show the defaults: 300 m for the notice zone and 100 m for the alarm zone.
        assertEquals(range + " :300 m", text(dialog, R.id.txtmesbil));
        assertEquals(range + " :100 m", text(dialog, R.id.txtmesalarm));
        ((SeekBar) dialog.findViewById(R.id.seekbil)).setProgress(500);
        assertEquals(range + " : 500 m", text(dialog, R.id.txtmesbil));

        setAlarm(activity, "Bridge", true, true);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.setalarm), toast());
        assertEquals("Bridge", activity.Not);
        // Each alert is registered 25 m wider than the circle drawn for it: 500 + 25 = 525 for the
        // notice zone and 100 + 25 = 125 for the alarm zone. The notice zone is added first.
        assertArrayEquals(new double[]{41, 29, 525}, ProximityAlerts.zones.get(0), 0);
        assertArrayEquals(new double[]{41, 29, 125}, ProximityAlerts.zones.get(1), 0);
        Circle notice = map.getCircles().get(0), alarm = map.getCircles().get(1);
        assertEquals(Color.BLUE, notice.getStrokeColor());
        assertEquals(500, notice.getRadius(), 0);
        assertEquals(Color.RED, alarm.getStrokeColor());
        assertEquals(100, alarm.getRadius(), 0);

        setAlarm(activity, "Bridge", true, true);
        assertEquals("set again: replaced", 2, map.getCircles().size());
    }

    @Test
    public void alarmDialogWithOneZoneOrNoneDrawsOnlyThoseAndCancelSetsNothing() {
        MapsActivity activity = launchAndMark();
        GoogleMap map = activity.mMap;
        setAlarm(activity, "one", false, true);
        assertEquals(1, ProximityAlerts.zones.size());
        assertEquals(Color.RED, map.getCircles().get(0).getStrokeColor());

        // With neither zone checked, Set adds no alert and removes the earlier red circle, but
        // still saves the note and shows the setalarm toast.
        setAlarm(activity, "none", false, false);
        assertEquals(1, ProximityAlerts.zones.size());
        assertTrue(map.getCircles().isEmpty());
        assertEquals("none", activity.Not);
        assertEquals(activity.getString(R.string.setalarm), toast());

        setAlarm(activity, "notice", true, false);
        assertEquals(Color.BLUE, map.getCircles().get(0).getStrokeColor());

        map.longTapInfoWindow(map.getMarkers().get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btniptal).performClick();
        assertFalse(dialog.isShowing());
        // Two alerts: one from the alarm-only Set and one from the notice-only Set. The Set with
        // no zones added nothing, and Cancel adds nothing.
        assertEquals(2, ProximityAlerts.zones.size());
        assertEquals(1, map.getCircles().size());
    }

    @Test
    public void draggedMarkerTakesTheCirclesAndBecomesTheAlarmPosition() {
        MapsActivity activity = launchAndMark();
        GoogleMap map = activity.mMap;
        Marker marker = map.getMarkers().get(0);
        // Dragging before any alarm moves markerpos but, with no circles to move, leaves the long
        // press's clkinfo as the latest toast.
        map.dragMarker(marker, new LatLng(41.1, 29.1));
        assertEquals(new LatLng(41.1, 29.1), activity.markerpos);
        assertEquals("no alarm yet", activity.getString(R.string.clkinfo), toast());

        setAlarm(activity, "", true, true);
        LatLng to = new LatLng(41.2, 29.2);
        // With circles drawn, the drag moves both to the new point and shows the markermove toast.
        // The stub moves the marker before onMarkerDrag and onMarkerDragEnd, so the position is
        // already final there.
        map.dragMarker(marker, to);
        assertEquals(2, map.getCircles().size());
        for (Circle circle : map.getCircles()) {
            assertEquals(to, circle.getCenter());
        }
        assertEquals(to, activity.markerpos);
        assertEquals(activity.getString(R.string.markermove), toast());
    }

    @Test
    public void infoWindowTapShowsTheNoteOnceAnAlarmIsSet() {
        MapsActivity activity = launchAndMark();
        Marker marker = activity.mMap.getMarkers().get(0);
        activity.mMap.tapInfoWindow(marker);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Before any Set, the tap above showed no dialog; once a note is saved, a tap shows it,
        // titled notunuz followed by a colon.
        setAlarm(activity, "Get off at the bridge", true, false);
        activity.mMap.tapInfoWindow(marker);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.notunuz) + " :", shadowOf(note).getTitle());
        assertEquals("Get off at the bridge", shadowOf(note).getMessage());
    }

    @Test
    public void tapBarMenuOpensAndSwitchesMapsAndGoesToTheAlarm() {
        MapsActivity activity = StartApp.launch(true);
        GoogleMap map = activity.mMap;
        // The menu button reveals the items, and choosing one applies it and hides them again, so
        // the button is pressed again before item2.
        activity.tapBarMenu.performClick();
        assertEquals(View.VISIBLE, activity.item1.getVisibility());
        activity.item1.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(View.GONE, activity.item1.getVisibility());
        activity.tapBarMenu.performClick();
        activity.item2.performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());

        // With no point marked yet, item3 only shows the Noalarm toast.
        activity.item3.performClick();
        assertEquals(activity.getString(R.string.Noalarm), toast());
        // Only a long press, with no Set: item3 then goes to the pressed point, so it follows the
        // marked position rather than a set alarm. The geocoder has no answers here.
        map.longPress(bridge);
        // The camera is moved away first, so the next step visibly brings it back to the bridge at
        // zoom 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3));
        activity.item3.performClick();
        assertEquals(bridge, map.getCameraPosition().target);
        assertEquals(14, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void noticeZoneEnteringNotifiesLeavingToasts() throws Exception {
        MapsActivity activity = launchAndMark();
        setAlarm(activity, "Buy bread", true, false);
        // Only the notice zone is checked, so alert 0 is the notice zone.
        cross(0, true);
        assertEquals(activity.getString(R.string.Warningarea), shadowOf(notification(2)).getContentTitle());
        assertEquals("Buy bread", shadowOf(notification(2)).getContentText());
        cross(0, false);
        assertEquals(activity.getString(R.string.leavingarea), toast());
    }

    @Test
    public void alarmZoneEnteringWakesTheUserUntilOkLeavingToasts() throws Exception {
        // ShadowMediaPlayer only plays a data source it has media info for. Registering the
        // default alarm URI with a 1000 ms duration and no preparation delay lets the player
        // started on entering the zone play.
        DataSource alarmSound = DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ShadowMediaPlayer.addMediaInfo(alarmSound, new ShadowMediaPlayer.MediaInfo(1000, 0));
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from now on, so the one the alarm starts can be found
        // below by checking which one is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MapsActivity activity = launchAndMark();
        setAlarm(activity, "Last stop", false, true);

        cross(0, true);
        Notification posted = notification(1);
        assertEquals(activity.getString(R.string.uyanın), shadowOf(posted).getContentTitle());
        assertEquals("Last stop", shadowOf(posted).getContentText());
        // Tapping the notification reopens MapsActivity.
        assertEquals(MapsActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        MediaPlayer ringing = null;
        // If several players were playing, the last one in creation order is kept.
        for (MediaPlayer player : players) {
            ringing = player.isPlaying() ? player : ringing;
        }
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf(ringing).getAudioAttributes().getUsage());
        AlertDialog wake = ShadowAlertDialog.getLatestAlertDialog();
        WindowManager.LayoutParams window = wake.getWindow().getAttributes();
        // An application-type window, so it needs no overlay permission, with the lock-screen flag
        // set.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, window.type);
        assertNotEquals("shows over the lock screen", 0, window.flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        assertEquals(activity.getString(R.string.wakeup), shadowOf(wake).getTitle());
        // The message is hedefevardınız, a space and semicolon, a newline, then the note.
        assertEquals(activity.getString(R.string.hedefevardınız) + " ;\nLast stop", shadowOf(wake).getMessage());
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // A repeat index of 0 restarts the pattern from its first element, so the vibration runs
        // until it is cancelled.
        assertEquals("loops", 0, shadowOf(vibrator).getRepeat());

        // OK both cancels the vibration and stops the player. Leaving the zone afterwards shows
        // the almcktnz toast.
        click(wake, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(vibrator).isCancelled());
        assertFalse(ringing.isPlaying());
        cross(0, false);
        assertEquals(activity.getString(R.string.almcktnz), toast());
    }

    @Test
    public void backAtTheRootAsksBeforeClosing() {
        MapsActivity activity = StartApp.launch(true);
        // Back is consumed and opens a confirmation instead of finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Sure), shadowOf(ask).getTitle());
        assertEquals(activity.getString(R.string.cikarsaniz), shadowOf(ask).getMessage());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // A second Back opens a new dialog, and Yes finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
