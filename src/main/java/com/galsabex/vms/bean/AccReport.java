/*
 * Holds one row of an ACC report: driver, start and end times, a Signno value and a TimeContinue
 * duration, plus display fields filled in later. calTime walks a list of these in order and stores
 * a running sum of TimeContinue in each totalTime. Only the six source fields travel through a
 * Parcel. vehName, totalTime and the two display strings are null or 0 in a copy rebuilt by
 * CREATOR, so they must be set again after unparceling.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccReport implements Parcelable{
    public static final Creator<AccReport> CREATOR = new Creator<AccReport>() {
        @Override
        public AccReport createFromParcel(Parcel parcel) {
            return new AccReport(parcel);
        }

        @Override
        public AccReport[] newArray(int size) {
            return new AccReport[size];
        }
    };

    private int id;
    private String DriverName;
    private String StartTime;
    private String EndTime;
    private String Signno;
    private double TimeContinue;

    private String vehName;
    /**
     * Holds the running sum written by calTime. A later setTotalTime call overwrites it.
     */
    private double totalTime;
    private String timeDisplay;
    private String totalTimeDisplay;

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getVehName() {
        return vehName;
    }

    // Fills in the running total of TimeContinue for each report in list order
    public static void calTime(List<AccReport> accReports) {
        // A null list throws at size(), and an empty list leaves nothing changed.
        int count = accReports.size();
        double last = 0;
        for (int i = 0; i < count; i++) {
            AccReport report = accReports.get(i);
            // Each total builds on the previous report's total, so the list must already be in the
            // wanted order. For example, durations 1.5, 2.0 and 0.5 give totals 1.5, 3.5 and 4.0.
            report.totalTime = last + report.TimeContinue;
            last = report.totalTime;
        }
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    public void setTotalTimeDisplay(String totalTimeDisplay) {
        this.totalTimeDisplay = totalTimeDisplay;
    }

    public String getTotalTimeDisplay() {
        return totalTimeDisplay;
    }

    /**
     * This is the only constructor, so outside code gets instances from CREATOR. Reads must follow
     * writeToParcel's order exactly, with DriverName last even though it is declared second.
     */
    private AccReport(Parcel parcel) {
        this.id = parcel.readInt();
        this.StartTime = parcel.readString();
        this.EndTime = parcel.readString();
        this.Signno = parcel.readString();
        this.TimeContinue = parcel.readDouble();
        this.DriverName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(StartTime);
        parcel.writeString(EndTime);
        parcel.writeString(Signno);
        parcel.writeDouble(TimeContinue);
        parcel.writeString(DriverName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSignno() {
        return Signno;
    }

    public void setSignno(String signno) {
        Signno = signno;
    }

    public double getTimeContinue() {
        return TimeContinue;
    }

    public void setTimeContinue(double timeContinue) {
        TimeContinue = timeContinue;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }
}
