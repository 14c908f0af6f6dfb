/*
 * Converts the two required navigation arguments, a VehGroup and a Vehicle, between a Bundle and a
 * typed value. toBundle writes each argument under its own key, "vehGroup" and "vehicle". It uses
 * putParcelable when the type implements Parcelable and putSerializable otherwise. fromBundle
 * reads both keys back in the same order. A missing key or a null value raises
 * IllegalArgumentException naming that argument, and a type implementing neither interface raises
 * UnsupportedOperationException. Because vehGroup is read first, a Bundle that lacks both keys
 * reports only vehGroup.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import java.io.Serializable

data class VehicleFragmentArgs(
        val vehGroup: VehGroup,
        val vehicle: Vehicle
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable takes precedence when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putParcelable("vehGroup", this.vehGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putSerializable("vehGroup", this.vehGroup as Serializable)
        } else {
            throw UnsupportedOperationException(VehGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The vehicle's storage form is chosen on its own, independently of how the group was
        // stored.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putParcelable("vehicle", this.vehicle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putSerializable("vehicle", this.vehicle as Serializable)
        } else {
            throw UnsupportedOperationException(Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleFragmentArgs {
            // Sets the app's class loader so that both stored objects can be unmarshalled with the
            // app's classes.
            bundle.classLoader = VehicleFragmentArgs::class.java.classLoader
            val __vehGroup : VehGroup?
            if (bundle.containsKey("vehGroup")) {
                if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java) || Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
                    // bundle.get returns the object whichever put method wrote it. The nullable
                    // cast lets a stored null reach the explicit check instead of failing in the
                    // cast.
                    __vehGroup = bundle.get("vehGroup") as VehGroup?
                } else {
                    throw UnsupportedOperationException(VehGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__vehGroup == null) {
                    throw IllegalArgumentException("Argument \"vehGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehGroup\" is missing and does not have an android:defaultValue")
            }
            val __vehicle : Vehicle?
            if (bundle.containsKey("vehicle")) {
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java) || Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    // Same nullable cast as for the group, so a null vehicle is reported by the
                    // check below.
                    __vehicle = bundle.get("vehicle") as Vehicle?
                } else {
                    throw UnsupportedOperationException(Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__vehicle == null) {
                    throw IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
            }
            // Both locals are known to be non-null here, because every other path above throws.
            return VehicleFragmentArgs(__vehGroup, __vehicle)
        }
    }
}
