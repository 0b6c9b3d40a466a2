/*
 * A Robolectric shadow for Geocoder. Tests choose the addresses that every lookup returns through
 * answer, or set unreachable so that lookups throw IOException. After a name search, box holds the
 * bounds that search was given. All three lookups go through found, so reverse lookups and name
 * searches return the same answers, cut to the caller's maxResults.
 */
package com.ixronix.dek.gpsmp;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Gives the Geocoder the answers a test sets (Robolectric cannot answer a name search) and keeps the bounds it was asked with. */
@Implements(Geocoder.class)
public class GeocoderAnswers {
    static List<Address> answers;
    static boolean unreachable;
    /** The bounds of the last name search, or null when it had none. */
    static double[] box;

    /**
     * Replaces the answers and clears unreachable. Called with no addresses, it makes every lookup
     * return an empty list. It must run before any lookup, because found reads answers.
     */
    static void answer(Address... addresses) {
        answers = Arrays.asList(addresses);
        unreachable = false;
    }

    static Address address(String line, String country, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setCountryName(country);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return found(maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        // Cleared so that a search without bounds does not leave the previous bounded search's box
        // for the test to read.
        box = null;
        return found(maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
        box = new double[]{lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude};
        return found(maxResults);
    }

    private static List<Address> found(int maxResults) throws IOException {
        if (unreachable) {
            throw new IOException("no geocoder service");
        }
        // Clamps the answers to maxResults: with two answers and maxResults 1, only the first is
        // returned. The result is a view of the answers list.
        return answers.subList(0, Math.min(maxResults, answers.size()));
    }
}
