/*
 * Carries the one required VehGroup argument of the vehicle list screen and converts it to and
 * from a Bundle under the key "vehGroup". toBundle picks the storage form by checking at runtime
 * which interface VehGroup implements. fromBundle reads the entry back and throws when the key is
 * missing or its value is null.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsabex.vms.bean.VehGroup
import java.io.Serializable

data class VehicleListFragmentArgs(
        val vehGroup: VehGroup
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putParcelable("vehGroup", this.vehGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
            result.putSerializable("vehGroup", this.vehGroup as Serializable)
        } else {
            throw UnsupportedOperationException(VehGroup::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleListFragmentArgs {
            // The class loader is set so the bundle can rebuild the VehGroup instance when its
            // value is read.
            bundle.setClassLoader(VehicleListFragmentArgs::class.java.classLoader)
            val __vehGroup : VehGroup?
            if (bundle.containsKey("vehGroup")) {
                if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
                    // get returns whichever form was stored, so one cast covers both the
                    // Parcelable and Serializable paths.
                    __vehGroup = bundle.get("vehGroup") as VehGroup?
                } else {
                    throw UnsupportedOperationException(VehGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected rather than passed on as a
                // non-null argument.
                if (__vehGroup == null) {
                    throw IllegalArgumentException("Argument \"vehGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehGroup\" is missing and does not have an android:defaultValue")
            }
            return VehicleListFragmentArgs(__vehGroup)
        }
    }
}
