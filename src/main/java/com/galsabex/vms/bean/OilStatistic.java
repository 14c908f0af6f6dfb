/*
 * Holds one oil-level sample for a vehicle: two scale readings, a twoOil flag, velocity, run
 * mileage, coordinates, a component string and a time string. It is a Parcelable, rebuilt by
 * CREATOR through the private constructor. It is also a ChartValue, giving a chart a two-line date
 * title from time and a plotted value from scale2. vehName is set only by callers and is not
 * parceled.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.vms.ui.ChartValue;

import java.text.ParseException;

import org.alvonor.kotlinx.DateKt;
import org.alvonor.kotlinx.StringKt;

public class OilStatistic implements Parcelable, ChartValue {
    public static final Creator<OilStatistic> CREATOR = new Creator<OilStatistic>() {
        @Override
        public OilStatistic createFromParcel(Parcel parcel) {
            return new OilStatistic(parcel);
        }

        @Override
        public OilStatistic[] newArray(int size) {
            return new OilStatistic[size];
        }
    };

    private int vehID;
    /**
     * Parceled as a byte: 1 for true, 0 for false.
     */
    private boolean twoOil;
    private double scale1;
    private double scale2;
    private int velocity;
    private int runmile;
    private double lng;
    private double lat;
    private String component;
    private String time;

    /**
     * Display name filled by callers. A copy rebuilt from a Parcel has it null.
     */
    private String vehName;

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getVehName() {
        return vehName;
    }

    /**
     * This is the only constructor. Reads must match writeToParcel's order, with vehID first and
     * time last.
     */
    private OilStatistic(Parcel parcel) {
        this.vehID = parcel.readInt();
        // Any non-zero byte counts as true, so the 1 written by writeToParcel comes back as true
        // and 0 comes back as false.
        this.twoOil = parcel.readByte() != 0;
        this.scale1 = parcel.readDouble();
        this.scale2 = parcel.readDouble();
        this.velocity = parcel.readInt();
        this.runmile = parcel.readInt();
        this.lng = parcel.readDouble();
        this.lat = parcel.readDouble();
        this.component = parcel.readString();
        this.time = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(vehID);
        dest.writeByte((byte) (twoOil ? 1 : 0));
        dest.writeDouble(scale1);
        dest.writeDouble(scale2);
        dest.writeInt(velocity);
        dest.writeInt(runmile);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(component);
        dest.writeString(time);
    }

    public int getVehID() {
        return vehID;
    }

    public void setVehID(int vehID) {
        this.vehID = vehID;
    }

    public boolean isTwoOil() {
        return twoOil;
    }

    public void setTwoOil(boolean twoOil) {
        this.twoOil = twoOil;
    }

    public double getScale1() {
        return scale1;
    }

    public void setScale1(double scale1) {
        this.scale1 = scale1;
    }

    public double getScale2() {
        return scale2;
    }

    public void setScale2(double scale2) {
        this.scale2 = scale2;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public int getRunmile() {
        return runmile;
    }

    public void setRunmile(int runmile) {
        this.runmile = runmile;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getChartTitle() {
        try {
            // If time does not parse, the ParseException is printed and the title falls back to an
            // empty string, so a bad time never stops the chart.
            // The newline in the pattern splits the title into a date line and a time line.
            return DateKt.getFormatString(StringKt.getDate(time), "yyyy-MM-dd\nHH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public float getChartValue() {
        // Only scale2 is plotted, and scale1 plays no part in the chart even when twoOil is true.
        // Narrowing to float drops precision beyond about seven significant digits.
        return (float) scale2;
    }
}
