/*
 * Represents one vehicle record with an id, a name, a group id and several contact and identifier
 * strings, plus in-memory selection and online state. It is passed between Android components as a
 * Parcelable: the eleven strings and the selection flag are written and read in the same order,
 * while isOnline and lastOnlineTime are not parcelled and reset to false and 0 on a rebuilt copy.
 * Equality and hashing use only the id, so two records with the same id count as one vehicle in
 * sets and maps.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Vehicle implements Parcelable {
    private String id;
    private String name;

    /**
     * Holds a group id as a plain string; nothing in this class links it to a group object.
     */
    private String GID;

    private String ipaddress;
    private String ownno;
    private String taxino;
    private String customid;
    private String sim;
    private String ownername;
    private String contact3;
    private String seller;
    /**
     * These three fields start as unselected, offline and 0 until their setters are called.
     */
    private boolean isSelected = false;
    private boolean isOnline = false;
    private long lastOnlineTime = 0;

    public Vehicle() {
    }

    /**
     * Reads eleven strings and then one int in the order writeToParcel writes them; isOnline and
     * lastOnlineTime keep their defaults.
     */
    private Vehicle(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        GID = parcel.readString();
        ipaddress = parcel.readString();
        ownno = parcel.readString();
        taxino = parcel.readString();
        customid = parcel.readString();
        sim = parcel.readString();
        ownername = parcel.readString();
        contact3 = parcel.readString();
        seller = parcel.readString();
        // The flag travels as an int, and only 1 reads back as true.
        isSelected = parcel.readInt() == 1;
    }

    /**
     * Set only in memory; this value does not go through the parcel.
     */
    public void setOnline(boolean isOnline){
        this.isOnline = isOnline;
    }

    public boolean isOnline(){
        return this.isOnline;
    }

    /**
     * A plain long with no unit enforced here; 0 is both the default and a stored zero.
     */
    public void setLastOnlineTime(long lastOnlineTime){
        this.lastOnlineTime = lastOnlineTime;
    }

    public long getLastOnlineTime(){
        return this.lastOnlineTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(GID);
        dest.writeString(ipaddress);
        dest.writeString(ownno);
        dest.writeString(taxino);
        dest.writeString(customid);
        dest.writeString(sim);
        dest.writeString(ownername);
        dest.writeString(contact3);
        dest.writeString(seller);
        // Encodes the boolean as 1 or 0 so the constructor can decode it with a comparison to 1.
        dest.writeInt(isSelected ? 1 : 0);
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGID() {
        return GID;
    }

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getOwnno() {
        return ownno;
    }

    public void setOwnno(String ownno) {
        this.ownno = ownno;
    }

    public String getTaxino() {
        return taxino;
    }

    public void setTaxino(String taxino) {
        this.taxino = taxino;
    }

    public String getCustomid() {
        return customid;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getContact3() {
        return contact3;
    }

    public void setContact3(String contact3) {
        this.contact3 = contact3;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    @Override
    public String toString() {
        // Returns the name as is, so this is null when no name was set.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // getClass rather than instanceof, so a subclass instance never equals a plain Vehicle.
        if (obj.getClass() != getClass()) {
            return false;
        }

        Vehicle vehicle = (Vehicle) obj;
        // Compares ids only; a vehicle whose id is still null throws NullPointerException here, so
        // ids must be set before equals or hashCode is used.
        return id.equals(vehicle.id);
    }

    /**
     * From the id alone, as equals is, so equal vehicles hash alike.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }


    /**
     * Android uses this to rebuild a Vehicle from a Parcel or allocate an array of them.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
}
