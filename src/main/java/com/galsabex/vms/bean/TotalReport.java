/*
 * Carries one vehicle's summary values (identifier, speed, coordinates, counters and several text
 * fields) and moves them between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the same fields in the same order, since a Parcel is read back
 * strictly in sequence. vehName and accState are set only through their setters and are not part
 * of the parcel.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TotalReport implements Parcelable {
    private int VehID;
    private int Speed;
    private double lon;
    private double lat;
    private int acc;
    private int mile;
    private String sim;
    private String own;
    private String date;
    private String t;
    private String vehName;

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getVehName() {
        return vehName;
    }

    /**
     * Like vehName, this field is not written to the parcel, so an object rebuilt through CREATOR
     * has it null.
     */
    private String accState;

    public void setAccState(String accState) {
        this.accState = accState;
    }

    public String getAccState() {
        return accState;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, two doubles, two
     * ints, four strings. Reordering either method without the other shifts every later value, for
     * example reading a double's bytes as ints.
     */
    private TotalReport(Parcel in) {
        VehID = in.readInt();
        Speed = in.readInt();
        lon = in.readDouble();
        lat = in.readDouble();
        acc = in.readInt();
        mile = in.readInt();
        sim = in.readString();
        own = in.readString();
        date = in.readString();
        t = in.readString();
    }


    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<TotalReport> CREATOR = new Creator<TotalReport>() {
        @Override
        public TotalReport createFromParcel(Parcel in) {
            return new TotalReport(in);
        }

        @Override
        public TotalReport[] newArray(int size) {
            return new TotalReport[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; any added field must
        // be added to both at the same position.
        dest.writeInt(VehID);
        dest.writeInt(Speed);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeInt(acc);
        dest.writeInt(mile);
        dest.writeString(sim);
        dest.writeString(own);
        dest.writeString(date);
        dest.writeString(t);
    }

    public int getVehID() {
        return VehID;
    }

    public void setVehID(int vehID) {
        VehID = vehID;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getMile() {
        return mile;
    }

    public void setMile(int mile) {
        this.mile = mile;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
