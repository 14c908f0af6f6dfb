/*
 * Holds one over-speed record: start and end times in two string forms, Velocity and MaxVelocity,
 * a TimeSecond duration and a position, plus vehName and timeDisplay filled by callers. It is a
 * Parcelable with only a private constructor, so instances come through CREATOR. CREATOR reads
 * fields in the order writeToParcel wrote them. The two caller-filled fields are not parceled and
 * are null after a round trip.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OverSpeed implements Parcelable {
    public static final Creator<OverSpeed> CREATOR = new Creator<OverSpeed>() {
        @Override
        public OverSpeed createFromParcel(Parcel parcel) {
            return new OverSpeed(parcel);
        }

        @Override
        public OverSpeed[] newArray(int size) {
            return new OverSpeed[size];
        }
    };

    private int id;
    private String StartTime;
    private String EndTime;
    private int Velocity;
    private int MaxVelocity;
    private double TimeSecond;
    /**
     * Declaration order differs from parcel order; only the write and read sequences must agree.
     */
    private double Longitude, Latitude;
    private String DtStartTime;
    private String DtEndTime;

    /**
     * vehName and timeDisplay are only set and read through their accessors, and nothing in this
     * class derives them.
     */
    private String vehName;
    private String timeDisplay;

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getVehName() {
        return vehName;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    /**
     * Reads id, then Longitude, Latitude and Velocity, then the four time strings, MaxVelocity and
     * TimeSecond, which is the same sequence writeToParcel uses. Moving one read without its write
     * would shift later values into the wrong fields or misread them.
     */
    private OverSpeed(Parcel parcel) {
        this.id = parcel.readInt();
        this.Longitude = parcel.readDouble();
        this.Latitude = parcel.readDouble();
        this.Velocity = parcel.readInt();

        this.StartTime = parcel.readString();
        this.EndTime = parcel.readString();
        // The two Dt strings are read right after StartTime and EndTime, matching the writes.
        this.DtStartTime = parcel.readString();
        this.DtEndTime = parcel.readString();
        this.MaxVelocity = parcel.readInt();
        this.TimeSecond = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeDouble(this.Longitude);
        parcel.writeDouble(this.Latitude);
        parcel.writeInt(this.Velocity);

        parcel.writeString(StartTime);
        parcel.writeString(EndTime);
        parcel.writeString(DtStartTime);
        parcel.writeString(DtEndTime);
        // MaxVelocity and TimeSecond come last in both directions.
        parcel.writeInt(MaxVelocity);
        parcel.writeDouble(TimeSecond);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public int getVelocity() {
        return Velocity;
    }

    public void setVelocity(int velocity) {
        Velocity = velocity;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDtStartTime() {
        return DtStartTime;
    }

    public void setDtStartTime(String dtStartTime) {
        DtStartTime = dtStartTime;
    }

    public String getDtEndTime() {
        return DtEndTime;
    }

    public void setDtEndTime(String dtEndTime) {
        DtEndTime = dtEndTime;
    }

    public int getMaxVelocity() {
        return MaxVelocity;
    }

    public void setMaxVelocity(int maxVelocity) {
        MaxVelocity = maxVelocity;
    }

    public double getTimeSecond() {
        return TimeSecond;
    }

    public void setTimeSecond(double timeSecond) {
        TimeSecond = timeSecond;
    }

}
