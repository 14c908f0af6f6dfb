/*
 * Builds the NavDirections for each navigation action that leaves the main screen. Actions without
 * arguments return an ActionOnlyNavDirections holding just the action id. Actions that carry a
 * vehicle group or vehicle use private data classes, which pack those objects into a Bundle only
 * when getArguments is called. Callers obtain every instance through the companion factories,
 * since the outer constructor is private and the data classes are private.
 */
package com.galsabex.vms.navigation.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import java.io.Serializable

class MainFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal vehGroup compare equal, giving these directions
   * value equality.
   */
  private data class ToVehList(
    val vehGroup: VehGroup
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_veh_list

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs on the declared class at runtime. Parcelable is preferred and
      // Serializable is the fallback. A class that is neither throws here, when the arguments are
      // read during navigation, not when the direction is created.
      if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
        // The string key is the name under which the value sits in the Bundle; the reading side
        // must use the same string.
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
   * Packs its argument the same way as ToVehList, under the same key; only the action id differs.
   */
  private data class ToVehGroup(
    val vehGroup: VehGroup
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_veh_group

    @Suppress("CAST_NEVER_SUCCEEDS")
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

  private data class ToVehicle(
    val vehGroup: VehGroup,
    val vehicle: Vehicle
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_vehicle

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // VehGroup is packed first; if Vehicle then fails its own check, the exception discards the
      // partly filled Bundle.
      if (Parcelable::class.java.isAssignableFrom(VehGroup::class.java)) {
        result.putParcelable("vehGroup", this.vehGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehGroup::class.java)) {
        result.putSerializable("vehGroup", this.vehGroup as Serializable)
      } else {
        throw UnsupportedOperationException(VehGroup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Vehicle gets an independent check, so the two objects may be stored by different
      // mechanisms, for example one Parcelable and one Serializable.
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

  companion object {
    /**
     * No arguments are attached; the action id alone selects the destination.
     */
    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.to_login)

    fun toPlayback(): NavDirections = ActionOnlyNavDirections(R.id.to_playback)

    fun toVehList(vehGroup: VehGroup): NavDirections = ToVehList(vehGroup)

    fun toVehGroup(vehGroup: VehGroup): NavDirections = ToVehGroup(vehGroup)

    /**
     * Both objects are required; ToVehicle stores each under its own key.
     */
    fun toVehicle(vehGroup: VehGroup, vehicle: Vehicle): NavDirections =
        ToVehicle(vehGroup, vehicle)

    fun toAccQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_acc_query)

    fun toAlertQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_alert_query)

    fun toOilQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_oil_query)

    fun toMileageQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_mileage_query)

    fun toSpeedQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_speed_query)

    fun toTotalQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_total_query)

    fun toTripQuery(): NavDirections = ActionOnlyNavDirections(R.id.to_trip_query)

    fun toServerSettings(): NavDirections = ActionOnlyNavDirections(R.id.to_server_settings)

    fun toAbout(): NavDirections = ActionOnlyNavDirections(R.id.to_about)
  }
}
