/*
 * Shows a splash for at least one second, then goes to the main screen if a user is logged in, or
 * to login otherwise. Both the one-second coroutine and onResume call route, which moves on only
 * once the fragment is resumed and the delay is over. A splash left during the wait moves on when
 * it is shown again.
 */
package com.galsabex.vms.navigation.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.launchx
import com.galsabex.vms.R
import com.galsabex.vms.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class SplashFragment : Fragment() {

    /**
     * Set once the delay ends and read by route.
     */
    private var timeUp = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        launchx(Dispatchers.Main) {
            delay(1000)
            timeUp = true

            route()
        }
    }

    override fun onResume() {
        super.onResume()

        route()
    }

    private fun route() {
        if (isResumed && timeUp) forward()
    }

    private fun forward() {
        val directions = if (UserRepository.isLogin) SplashFragmentDirections.toMain() else SplashFragmentDirections.toLogin()
        findNavController().navigate(directions)
    }
}
