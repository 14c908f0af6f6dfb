/*
 * Holds one historical position sample for a vehicle: two coordinates, an angle, a velocity, an
 * int Locate value and six string fields including the time. It is a Parcelable whose CREATOR
 * rebuilds it through the private constructor. That constructor is the only one, so instances come
 * from a Parcel. All eleven fields are written and read back, so a round trip keeps every value.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HisVehicle implements Parcelable {
    public static final Creator<HisVehicle> CREATOR = new Creator<HisVehicle>() {
        @Override
        public HisVehicle createFromParcel(Parcel parcel) {
            return new HisVehicle(parcel);
        }

        @Override
        public HisVehicle[] newArray(int size) {
            return new HisVehicle[size];
        }
    };

    private double Longitude;
    private double Latitude;
    private int Angle;
    private int Velocity;
    /**
     * Component and the other string fields may be null, since Parcel.writeString accepts null and
     * readString returns it.
     */
    private String Component;
    private int Locate;
    private String Time;
    private String OwnerName;
    private String SimNo;
    private String Depart;
    private String Task;

    /**
     * Reads follow writeToParcel's order: two doubles, two ints, Component, the Locate int, then
     * five strings from Time to Task. If two fields of the same type were read out of order, their
     * values would be swapped without any error.
     */
    private HisVehicle(Parcel parcel) {
        this.Longitude = parcel.readDouble();
        this.Latitude = parcel.readDouble();
        this.Angle = parcel.readInt();
        this.Velocity = parcel.readInt();
        this.Component = parcel.readString();
        this.Locate = parcel.readInt();
        this.Time = parcel.readString();
        this.OwnerName = parcel.readString();
        this.SimNo = parcel.readString();
        this.Depart = parcel.readString();
        this.Task = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longitude goes first and Latitude second, and the constructor depends on that order.
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
        dest.writeInt(Angle);
        dest.writeInt(Velocity);
        dest.writeString(Component);
        // Locate sits between the Component and Time strings, so it must be read at the same
        // point.
        dest.writeInt(Locate);
        dest.writeString(Time);
        dest.writeString(OwnerName);
        dest.writeString(SimNo);
        dest.writeString(Depart);
        dest.writeString(Task);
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

    public int getAngle() {
        return Angle;
    }

    public void setAngle(int angle) {
        Angle = angle;
    }

    public int getVelocity() {
        return Velocity;
    }

    public void setVelocity(int velocity) {
        Velocity = velocity;
    }

    public String getComponent() {
        return Component;
    }

    public void setComponent(String component) {
        Component = component;
    }

    public int getLocate() {
        return Locate;
    }

    public void setLocate(int locate) {
        Locate = locate;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getSimNo() {
        return SimNo;
    }

    public void setSimNo(String simNo) {
        SimNo = simNo;
    }

    public String getDepart() {
        return Depart;
    }

    public void setDepart(String depart) {
        Depart = depart;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        Task = task;
    }
}
