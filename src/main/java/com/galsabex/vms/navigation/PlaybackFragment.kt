/*
 * Hosts track playback as play controls around a child map fragment. Each button writes into a
 * PlayTrackModel, and the bound layout reads the model's play flag, speed and info toggle from it.
 * Once the activity is created, the fragment passes its own arguments to the map content and
 * places it in the map container. It then shows the vehicle number and the first history record.
 */
package com.galsabex.vms.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import com.galsabex.libx.setTitle
import com.galsabex.libx.transact
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseFragment
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.databinding.FragmentPlayTrackBinding
import com.galsabex.vms.map.MapManager
import com.galsabex.vms.map.PlayTrackModel

class PlaybackFragment : BaseFragment() {

    private val ptModel: PlayTrackModel by viewModels()
    /**
     * Filled from the "histories" argument and stays null when that argument is absent.
     */
    private var histories: ArrayList<HisVehicle>? = null
    private lateinit var binding: FragmentPlayTrackBinding

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayTrackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatButton>(R.id.btn_play_pause).setOnClickListener {
            // A missing flag reads as 0. A value of 2 becomes 1 and anything else becomes 2, so 0
            // → 2, 2 → 1 and 1 → 2.
            val playFlag = ptModel.playFlag.value ?: 0
            ptModel.setPlayFlag(if (playFlag == 2) 1 else 2)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_stop).setOnClickListener {
            ptModel.setPlayFlag(0)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_play_speed).setOnClickListener {
            ptModel.nextSpeed()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_show_hide).setOnClickListener {
            ptModel.toggleInfo()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.menu_track)
        // Speed resets to 1 each time the activity is created, before the layout binds the model.
        ptModel.playSpeed.value = 1
        // A lifecycle owner is needed for the binding to observe the model's LiveData.
        binding.lifecycleOwner = this
        binding.model = ptModel

        val args = requireArguments()
        val fragment = MapManager.getPlaybackContent()
        // The child receives the same Bundle, so it sees the vehicle and histories arguments too.
        fragment.arguments = args
        childFragmentManager.transact {
            replace(R.id.map_content, fragment, "Playback")
        }

        binding.vehNo = args.getString("vehicle")
        histories = args.getParcelableArrayList("histories")
        // Only the first entry becomes the current info, and nothing runs when the list is null.
        histories?.apply { ptModel.setCurrentInfo(this[0]) }
    }
}
