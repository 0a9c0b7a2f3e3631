package in.co.renrilix.instacash.Apputils;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import in.co.renrilix.instacash.Activity.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known position and the place it names. The constructor reads the GPS and
 * network fixes at once (0.0 when there is none or no location permission) and looks the best of
 * them up with Geocoder; the fused provider's last location, when it comes, replaces the best
 * fix. City, postal code and address are "" until a lookup names them.
 */
public class LocationHelper {
    private final BaseActivity baseActivity;
    private double gLat, gLng, nLat, nLng, lat, lng;
    private String city = "", postalCode = "", fullAddress = "";

    @SuppressLint("MissingPermission")
    public LocationHelper(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        LocationManager locationManager = (LocationManager) baseActivity.getSystemService(BaseActivity.LOCATION_SERVICE);
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gps != null) {
                gLat = gps.getLatitude();
                gLng = gps.getLongitude();
            }
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (network != null) {
                nLat = network.getLatitude();
                nLng = network.getLongitude();
            }
        } catch (Exception e) {
            // No location permission or no such provider: the fixes stay 0.0.
            e.printStackTrace();
        }
        if (gLat != 0.0 || gLng != 0.0) {
            setPosition(gLat, gLng);
        } else if (nLat != 0.0 || nLng != 0.0) {
            setPosition(nLat, nLng);
        }
        try {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(baseActivity);
            client.getLastLocation().addOnSuccessListener(baseActivity, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        setPosition(location.getLatitude(), location.getLongitude());
                    }
                }
            });
        } catch (Exception e) {
            // No permission or no Play services: the LocationManager fixes stand.
            e.printStackTrace();
        }
    }

    private void setPosition(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        try {
            List<Address> addresses = new Geocoder(baseActivity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                city = address.getLocality() == null ? "" : address.getLocality();
                postalCode = address.getPostalCode() == null ? "" : address.getPostalCode();
                fullAddress = address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
            }
        } catch (Exception e) {
            // No geocoder service or no network: the place stays as it was.
            e.printStackTrace();
        }
    }

    public double getGLat() {
        return gLat;
    }

    public double getGLng() {
        return gLng;
    }

    public double getNLat() {
        return nLat;
    }

    public double getNLng() {
        return nLng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
