/*
 * Builds the navigation requests that leave the vehicle list screen, each pairing one action id
 * with the arguments bundle that action carries. The outer class has a private constructor, so
 * callers get these requests only through the companion factory functions, which return the plain
 * NavDirections type. A NavController or similar consumer reads getActionId and getArguments from
 * the returned object. Values are stored under the keys "vehGroup" and "vehicle", so the receiving
 * screen has to read those same keys.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsabex.vms.R
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import java.io.Serializable

class VehicleListFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with equal group and vehicle compare equal.
   */
  private data class ToVehicle(
    val vehGroup: VehGroup,
    val vehicle: Vehicle
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_vehicle

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared class, not the runtime object, so the branch taken is the
      // same for every call; a class implementing both interfaces goes into the bundle as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
        result.putParcelable("vehGroup", this.vehGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
        result.putSerializable("vehGroup", this.vehGroup as Serializable)
      } else {
        // The failure happens only when getArguments is called, not when the request is built by
        // toVehicle.
        throw UnsupportedOperationException(VehGroup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Reached only after vehGroup was stored; a throw here discards the partly filled bundle.
      if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
        result.putParcelable("vehicle", this.vehicle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
        result.putSerializable("vehicle", this.vehicle as Serializable)
      } else {
        throw UnsupportedOperationException(Vehicle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries the same single "vehGroup" argument as ToVehGroup and differs from it only in the
   * action id.
   */
  private data class ToVehList(
    val vehGroup: VehGroup
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_veh_list

    override fun getArguments(): Bundle {
      val result = Bundle()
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
  }

  private data class ToVehGroup(
    val vehGroup: VehGroup
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_veh_group

    override fun getArguments(): Bundle {
      val result = Bundle()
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
  }

  /**
   * These three functions are the only way to create the private request classes.
   */
  companion object {
    fun toVehicle(vehGroup: VehGroup, vehicle: Vehicle): NavDirections =
        ToVehicle(vehGroup, vehicle)

    fun toVehList(vehGroup: VehGroup): NavDirections = ToVehList(vehGroup)

    fun toVehGroup(vehGroup: VehGroup): NavDirections = ToVehGroup(vehGroup)
  }
}
