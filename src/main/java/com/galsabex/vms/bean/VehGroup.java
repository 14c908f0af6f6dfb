/*
 * Represents one node of a vehicle group tree, with its own id, a parent id, and int flags for
 * whether it has children and whether it is a root. It is passed between Android components as a
 * Parcelable, with all seven fields written and read in the same order. The vehicle count is not
 * read from the stored field but asked of VehicleRepository.INSTANCE on each getCount call.
 * Equality and hashing use only the id, so the id must be set before a group is compared or put in
 * a hash collection.
 */
package com.galsabex.vms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.vms.repository.VehicleRepository;

public class VehGroup implements Parcelable{
    private String id;
    private String name;
    private String PID;
    private int HasChild;
    private int Root;
    /**
     * Starts at -1 and is carried through the parcel, but getCount does not read it.
     */
    private int count = -1;
    private int selectedFlag;

    public VehGroup() {
    }

    /**
     * Reads the seven fields in the same order writeToParcel writes them; changing one side alone
     * misaligns every later value.
     */
    private VehGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        PID = in.readString();
        HasChild = in.readInt();
        Root = in.readInt();
        count = in.readInt();
        selectedFlag= in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(PID);
        dest.writeInt(HasChild);
        dest.writeInt(Root);
        dest.writeInt(count);
        dest.writeInt(selectedFlag);
    }

    public void setSelectedFlag(int flag){
        selectedFlag = flag;
    }

    public int getSelectedFlag(){
        return selectedFlag;
    }

    /**
     * Asks the repository on every call instead of caching, so the result follows the repository's
     * current data for this group.
     */
    public int getCount() {
        return VehicleRepository.INSTANCE.countVeh(this);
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

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public int getHasChild() {
        return HasChild;
    }

    public void setHasChild(int hasChild) {
        HasChild = hasChild;
    }

    public int getRoot() {
        return Root;
    }

    public void setRoot(int root) {
        Root = root;
    }

    public boolean hasChild(){
        // Only the value 1 counts as true; 0, 2 or any other value gives false. isRoot follows the
        // same rule.
        return HasChild == 1;
    }

    public boolean isRoot(){
        return Root == 1;
    }

    @Override
    public String toString() {
        // Returns name as is, so this yields null when no name was set.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }

        if (obj == this){
            return true;
        }

        if (obj.getClass()!=getClass()){
            return false;
        }
        VehGroup vehGroup = (VehGroup)obj;
        // Compares ids only; a null id here throws NullPointerException, so the id must be set
        // first.
        return id.equals(vehGroup.id);
    }

    /**
     * From the id alone, as equals is, so equal groups hash alike.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehGroup> CREATOR = new Creator<VehGroup>() {
        @Override
        public VehGroup createFromParcel(Parcel in) {
            return new VehGroup(in);
        }

        @Override
        public VehGroup[] newArray(int size) {
            return new VehGroup[size];
        }
    };
}
