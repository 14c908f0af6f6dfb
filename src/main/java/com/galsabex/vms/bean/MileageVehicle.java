/*
 * Holds mileage and fuel figures for one vehicle over a time span: start and end mileage as
 * strings, total mileage, oil amount and price, times, a VehID and a Cph string. Setting TotalMile
 * through setTotalMile also stores totalMileKM as that value divided by 1000. The parcel
 * constructor goes through the same setter, so the two values stay in step after unparceling.
 * startMileKM and endMileKM are only set from outside and are not parceled, so a copy rebuilt by
 * CREATOR has them at 0.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MileageVehicle implements Parcelable {
    public static final Creator<MileageVehicle> CREATOR = new Creator<MileageVehicle>() {
        @Override
        public MileageVehicle createFromParcel(Parcel parcel) {
            return new MileageVehicle(parcel);
        }

        @Override
        public MileageVehicle[] newArray(int size) {
            return new MileageVehicle[size];
        }
    };

    private String EndMile;
    private String EndTime;
    private double Oil;
    private double OilPrice;
    private String StartMile;
    private String StartTime;
    private double TotalMile;
    private int VehID;
    private String Cph;

    /**
     * Of the three KM fields, only totalMileKM is computed here; the other two are filled by
     * callers.
     */
    private double startMileKM;
    private double endMileKM;
    private double totalMileKM;

    public void setStartMileKM(double startMileKM) {
        this.startMileKM = startMileKM;
    }

    public double getStartMileKM() {
        return startMileKM;
    }

    public void setEndMileKM(double endMileKM) {
        this.endMileKM = endMileKM;
    }

    public double getEndMileKM() {
        return endMileKM;
    }

    /**
     * There is no setter for this field. It changes only through setTotalMile and stays 0 on an
     * object built with the no-argument constructor until that is called.
     */
    public double getTotalMileKM() {
        return totalMileKM;
    }

    public MileageVehicle() {
    }

    /**
     * Reads mirror writeToParcel's order, starting with Cph even though it is declared last.
     */
    private MileageVehicle(Parcel parcel) {
        this.Cph = parcel.readString();
        this.setEndMile(parcel.readString());
        this.EndTime = parcel.readString();
        this.Oil = parcel.readDouble();
        this.OilPrice = parcel.readDouble();
        this.setStartMile(parcel.readString());
        this.StartTime = parcel.readString();
        // Going through the setter rather than assigning the field fills totalMileKM as well.
        this.setTotalMile(parcel.readDouble());
        this.VehID = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Cph);
        dest.writeString(EndMile);
        dest.writeString(EndTime);
        dest.writeDouble(Oil);
        dest.writeDouble(OilPrice);
        dest.writeString(StartMile);
        dest.writeString(StartTime);
        dest.writeDouble(TotalMile);
        dest.writeInt(VehID);
    }

    public String getCph() {
        return Cph;
    }

    public void setCph(String cph) {
        Cph = cph;
    }

    public String getEndMile() {
        return EndMile;
    }

    public void setEndMile(String endMile) {
        EndMile = endMile;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public double getOil() {
        return Oil;
    }

    public void setOil(double oil) {
        Oil = oil;
    }

    public double getOilPrice() {
        return OilPrice;
    }

    public void setOilPrice(double oilPrice) {
        OilPrice = oilPrice;
    }

    public String getStartMile() {
        return StartMile;
    }

    public void setStartMile(String startMile) {
        StartMile = startMile;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public double getTotalMile() {
        return TotalMile;
    }

    public void setTotalMile(double totalMile) {
        TotalMile = totalMile;

        // For example, 25300 gives 25.3, and a zero or negative total keeps its sign.
        totalMileKM = totalMile / 1000;
    }

    public int getVehID() {
        return VehID;
    }

    public void setVehID(int vehID) {
        VehID = vehID;
    }
}
