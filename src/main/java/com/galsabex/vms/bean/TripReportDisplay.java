/*
 * Holds one display row for a trip: vehicle name, time text, coordinates, an int duration and an
 * optional ACC text, and passes it between Android components as a Parcelable. The five
 * constructor values go through the parcel, written and read in the same order. accDisplay is
 * filled afterwards through its setter and is not parcelled, so it is null on a copy rebuilt from
 * a Parcel.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TripReportDisplay implements Parcelable {

    private String vehName;
    private String time;
    private double latitude;
    private double longitude;
    private int duration;
    private String accDisplay;

    /**
     * This constructor is package-private, so only classes in com.galsabex.vms.bean can build one
     * directly. accDisplay stays null until it is set.
     */
    TripReportDisplay(String vehName, String time, double latitude, double longitude, int duration) {
        this.vehName = vehName;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.duration = duration;
    }

    public void setAccDisplay(String accDisplay) {
        this.accDisplay = accDisplay;
    }

    public String getAccDisplay() {
        return accDisplay;
    }

    /**
     * The read order must match writeToParcel: two strings, two doubles, then one int; accDisplay
     * is left null here.
     */
    private TripReportDisplay(Parcel in) {
        vehName = in.readString();
        time = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        duration = in.readInt();
    }


    /**
     * Android uses this to rebuild a TripReportDisplay from a Parcel or allocate an array of them.
     */
    public static final Creator<TripReportDisplay> CREATOR = new Creator<TripReportDisplay>() {
        @Override
        public TripReportDisplay createFromParcel(Parcel in) {
            return new TripReportDisplay(in);
        }

        @Override
        public TripReportDisplay[] newArray(int size) {
            return new TripReportDisplay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly the five constructor values; accDisplay is left out, so it does not
        // survive a parcel round trip.
        dest.writeString(vehName);
        dest.writeString(time);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(duration);
    }


    public String getVehName() {
        return vehName;
    }

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
