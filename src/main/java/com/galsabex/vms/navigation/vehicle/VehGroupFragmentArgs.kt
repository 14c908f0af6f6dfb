/*
 * Converts the single required VehGroup navigation argument between a Bundle and a typed value.
 * toBundle stores it under the key "vehGroup", and fromBundle reads the same key back. A missing
 * key or a null value makes fromBundle throw IllegalArgumentException. Either direction throws
 * UnsupportedOperationException when VehGroup implements neither Parcelable nor Serializable, and
 * this check happens at call time.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsabex.vms.bean.VehGroup
import java.io.Serializable

data class VehGroupFragmentArgs(
        val vehGroup: VehGroup
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable takes precedence, so a type that implements both interfaces is stored through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putParcelable("vehGroup", this.vehGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putSerializable("vehGroup", this.vehGroup as Serializable)
        } else {
            throw UnsupportedOperationException(VehGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehGroupFragmentArgs {
            // Points the Bundle at the app's class loader so that a stored VehGroup can be
            // unmarshalled; otherwise, reading it can fail to find the class.
            bundle.classLoader = VehGroupFragmentArgs::class.java.classLoader
            val __vehGroup : VehGroup?
            if (bundle.containsKey("vehGroup")) {
                if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java) || Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
                    // The cast is to the nullable type, so a stored null reaches the explicit
                    // check below instead of failing inside the cast.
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
            return VehGroupFragmentArgs(__vehGroup)
        }
    }
}
