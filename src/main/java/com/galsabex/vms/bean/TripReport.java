package com.galsabex.vms.bean;

/**
 * One point of the trip report (getreporttrip): the ACC state and speed at a time
 * ("yyyy/MM/dd HH:mm:ss"), which calTrips splits into driving and parking entries.
 */
public class TripReport {
    private int id;
    private String time;
    private double lat;
    private double lng;
    private int velocity;
    private boolean isAcc;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getVelocity() {
        return velocity;
    }

    public boolean isAcc() {
        return isAcc;
    }
}
