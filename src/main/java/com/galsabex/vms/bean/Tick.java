/*
 * Holds a batch of vehicle position records as plain data, with no parsing or checking of any
 * value. A Tick pairs one long counter with a list of Position entries, and each Position carries
 * one vehicle's readings: coordinates, speed, heading, flags, sensors, temperatures and text
 * fields. The setters store what they are given as is. Position equality and hashing depend only
 * on VehID, so hash-based collections treat all records for one vehicle as a single entry.
 */
package com.galsabex.vms.bean;

import java.util.List;

public class Tick {

    /**
     * A bare long with no unit or range enforced here; it stays 0 until setTicks is called.
     */
    private long Ticks;
    /**
     * Stays null until setLstData is called, and the setter keeps the caller's list reference, so
     * later changes the caller makes to that list show up through getLstData.
     */
    private List<Position> lstData;

    public long getTicks() {
        return Ticks;
    }

    public void setTicks(long Ticks) {
        this.Ticks = Ticks;
    }

    public List<Position> getLstData() {
        return lstData;
    }

    public void setLstData(List<Position> lstData) {
        this.lstData = lstData;
    }

    /**
     * Static nested class, so a Position can be created and used without any enclosing Tick
     * instance.
     */
    public static class Position{

        /**
         * sCph, m_OilNum and signTime are typed Object, so a reader must check the runtime type
         * before casting what the getter returns.
         */
        private Object sCph;
        private int VehID;
        private String addressIp;
        /**
         * Time and ReceiveTime are kept as raw strings; nothing here parses or compares them as
         * times.
         */
        private String Time;
        private double Longitude;
        private double Latitude;
        private int Velocity;
        private int Angle;
        private String Alarm;
        /**
         * These boolean flags default to false, so a record that never had them set cannot be told
         * apart from one that reported false.
         */
        private boolean Light;
        private boolean Acc;
        private boolean Locate;
        private int TaxiState;
        private String RunMile;
        private String RunState;
        private String Component;
        private String m_OilScale;
        private Object m_OilNum;
        private boolean signin;
        private String signno;
        private Object signTime;
        /**
         * The sensor ints and the temperature doubles default to 0 and 0.0, so an unset reading
         * looks the same as a reading of zero.
         */
        private int SenSor;
        private int SenSor1;
        private int SenSor2;
        private int SenSor3;
        private double Temperature1;
        private double Temperature2;
        private double Temperature3;
        private double Temperature4;
        private int CommandID;
        private int SensorSpeed;
        private String MMCode;
        private String ReceiveTime;

        /**
         * Held apart from the reported fields and filled by a separate setVehicleName call; it is
         * null until then.
         */
        private String vehicleName;

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getVehicleName() {
            return vehicleName;
        }


        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            ReceiveTime = receiveTime;
        }

        public Object getSCph() {
            return sCph;
        }

        public void setSCph(Object sCph) {
            this.sCph = sCph;
        }

        public int getVehID() {
            return VehID;
        }

        public void setVehID(int VehID) {
            this.VehID = VehID;
        }

        public String getAddressIp() {
            return addressIp;
        }

        public void setAddressIp(String addressIp) {
            this.addressIp = addressIp;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public int getVelocity() {
            return Velocity;
        }

        public void setVelocity(int Velocity) {
            this.Velocity = Velocity;
        }

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int Angle) {
            this.Angle = Angle;
        }

        public String getAlarm() {
            return Alarm;
        }

        public void setAlarm(String Alarm) {
            this.Alarm = Alarm;
        }

        public boolean isLight() {
            return Light;
        }

        public void setLight(boolean Light) {
            this.Light = Light;
        }

        public boolean isAcc() {
            return Acc;
        }

        public void setAcc(boolean Acc) {
            this.Acc = Acc;
        }

        public boolean isLocate() {
            return Locate;
        }

        public void setLocate(boolean Locate) {
            this.Locate = Locate;
        }

        public int getTaxiState() {
            return TaxiState;
        }

        public void setTaxiState(int TaxiState) {
            this.TaxiState = TaxiState;
        }

        public String getRunMile() {
            return RunMile;
        }

        public void setRunMile(String RunMile) {
            this.RunMile = RunMile;
        }

        public String getRunState() {
            return RunState;
        }

        public void setRunState(String RunState) {
            this.RunState = RunState;
        }

        public String getComponent() {
            return Component;
        }

        public void setComponent(String Component) {
            this.Component = Component;
        }

        public String getM_OilScale() {
            return m_OilScale;
        }

        public void setM_OilScale(String m_OilScale) {
            this.m_OilScale = m_OilScale;
        }

        public Object getM_OilNum() {
            return m_OilNum;
        }

        public void setM_OilNum(Object m_OilNum) {
            this.m_OilNum = m_OilNum;
        }

        public boolean isSignin() {
            return signin;
        }

        public void setSignin(boolean signin) {
            this.signin = signin;
        }

        public String getSignno() {
            return signno;
        }

        public void setSignno(String signno) {
            this.signno = signno;
        }

        public Object getSignTime() {
            return signTime;
        }

        public void setSignTime(Object signTime) {
            this.signTime = signTime;
        }

        public int getSenSor() {
            return SenSor;
        }

        public void setSenSor(int sensor0) {
            this.SenSor = sensor0;
        }

        public int getSenSor1() {
            return SenSor1;
        }

        public void setSenSor1(int sensor1) {
            this.SenSor1 = sensor1;
        }

        public int getSenSor2() {
            return SenSor2;
        }

        public void setSenSor2(int sensor2) {
            this.SenSor2 = sensor2;
        }

        public int getSenSor3() {
            return SenSor3;
        }

        public void setSenSor3(int sensor3) {
            this.SenSor3 = sensor3;
        }

        public double getTemperature1() {
            return Temperature1;
        }

        public void setTemperature1(double temperature1) {
            this.Temperature1 = temperature1;
        }

        public double getTemperature2() {
            return Temperature2;
        }

        public void setTemperature2(double temperature2) {
            this.Temperature2 = temperature2;
        }

        public double getTemperature3() {
            return Temperature3;
        }

        public void setTemperature3(double temperature3) {
            this.Temperature3 = temperature3;
        }

        public double getTemperature4() {
            return Temperature4;
        }

        public void setTemperature4(double temperature4) {
            this.Temperature4 = temperature4;
        }

        public int getCommandID() {
            return CommandID;
        }

        public void setCommandID(int commandID) {
            CommandID = commandID;
        }

        public String getMMCode() {
            return MMCode;
        }

        public void setMMCode(String MMCode) {
            this.MMCode = MMCode;
        }

        public int getSensorSpeed() {
            return SensorSpeed;
        }

        public void setSensorSpeed(int sensorSpeed) {
            SensorSpeed = sensorSpeed;
        }

        /**
         * Two records are equal exactly when their VehID values match, whatever their position,
         * time or other fields. For example, two records for VehID 42 at different times are
         * equal, so adding both to a HashSet keeps only the first.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            if (this == o) {
                return true;
            }

            // Uses getClass rather than instanceof, so an instance of a subclass is never equal to
            // a plain Position even with the same VehID.
            if (o.getClass()!=getClass()) {
                return false;
            }

            Position lhs = (Position) o;
            return VehID == lhs.VehID;
        }

        @Override
        public int hashCode() {
            return VehID;
        }
    }
}
