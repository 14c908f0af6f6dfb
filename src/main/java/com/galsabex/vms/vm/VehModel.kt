/*
 * ViewModel holding one nullable vehicle that stays null until a caller assigns it.
 */
package com.galsabex.vms.vm

import androidx.lifecycle.ViewModel
import com.galsabex.vms.bean.Vehicle

class VehModel : ViewModel() {
    var vehicle: Vehicle? = null
}
