package network

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.syneza.newgalleryapp.ui.main.NewMainActivity

/** The main activity's default-network callback; it logs when the network comes and goes. */
class NetworkStateCallback(private val activity: NewMainActivity, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Log.i(activity.logTag3, "network available")
    }

    override fun onLost(network: Network) {
        Log.i(activity.logTag3, "network lost")
    }
}
