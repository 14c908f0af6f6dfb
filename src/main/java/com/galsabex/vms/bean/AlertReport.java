/*
 * Carries one alarm record for a vehicle: position, speed, heading angle, time, alarm type and
 * free-text handling details, plus three display fields set by callers. It moves between Android
 * components as a Parcelable, with CREATOR calling the private constructor that reads the twelve
 * source fields in the order writeToParcel wrote them. vehName, alertDisplay and directionDisplay
 * are not written to the parcel, so after a round trip they are null until the setters fill them
 * again.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertReport implements Parcelable {
    public static final Creator<AlertReport> CREATOR = new Creator<AlertReport>() {
        @Override
        public AlertReport createFromParcel(Parcel parcel) {
            return new AlertReport(parcel);
        }

        @Override
        public AlertReport[] newArray(int size) {
            return new AlertReport[size];
        }
    };

    private int id;
    /**
     * Both coordinates are plain doubles with no range check in this class.
     */
    private double Longitude, Latitude;
    private int speed, angle;
    private String time;
    private String alarmtype;
    private String username;
    private String durationtime;
    private String people;
    private String reason;
    private String remark;

    /**
     * The three fields below are presentation values held only in memory. None of them is parceled
     * or derived inside this class.
     */
    private String vehName;
    private String alertDisplay;
    private String directionDisplay;

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getVehName() {
        return vehName;
    }

    public void setAlertDisplay(String alertDisplay) {
        this.alertDisplay = alertDisplay;
    }

    public String getAlertDisplay() {
        return alertDisplay;
    }

    public void setDirectionDisplay(String directionDisplay) {
        this.directionDisplay = directionDisplay;
    }

    public String getDirectionDisplay() {
        return directionDisplay;
    }

    /**
     * Reads must match writeToParcel field for field: Longitude before Latitude, speed before
     * angle, then the seven strings in the same sequence. Swapping two doubles or two ints would
     * not fail; it would silently put values in the wrong fields.
     */
    private AlertReport(Parcel parcel) {
        id = parcel.readInt();
        Longitude = parcel.readDouble();
        Latitude = parcel.readDouble();
        speed = parcel.readInt();
        angle = parcel.readInt();
        time = parcel.readString();
        alarmtype = parcel.readString();
        username = parcel.readString();
        durationtime = parcel.readString();
        people = parcel.readString();
        reason = parcel.readString();
        remark = parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Adding a field means adding a write here and a matching read at the same position in the
        // private constructor.
        dest.writeInt(id);
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeInt(speed);
        dest.writeInt(angle);
        dest.writeString(time);
        dest.writeString(alarmtype);
        dest.writeString(username);
        dest.writeString(durationtime);
        dest.writeString(people);
        dest.writeString(reason);
        dest.writeString(remark);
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlarmtype() {
        return alarmtype;
    }

    public void setAlarmtype(String alarmtype) {
        this.alarmtype = alarmtype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDurationtime() {
        return durationtime;
    }

    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
