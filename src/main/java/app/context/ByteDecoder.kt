/*
 * Bluetooth profile listener that turns a profile proxy's connected devices into the activity's
 * Bluetooth state flag and then closes the proxy. The flag is set once up front from whether any
 * device is connected, and a bonded device sets it true again.
 */
package app.context

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.common.utils.system.ext.bluetoothManager
import app.util.log.Logger
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity

class ByteDecoder(val activity: MainActivity) : BluetoothProfile.ServiceListener {

    override fun onServiceDisconnected(profile: Int) {
        Logger.d("bt connect: onServiceDisconnected")
    }

    @SuppressLint("MissingPermission")
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        // Set before the loop so the flag holds even when the loop returns early or finds no
        // bonded device; a null proxy or empty list gives false.
        activity.bluetoothLiveData.stateLiveData.value =
            proxy != null && !proxy.connectedDevices.isNullOrEmpty()
        proxy?.connectedDevices?.forEach { device ->
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Closes the proxy and leaves onServiceConnected entirely
                activity.bluetoothManager.adapter.closeProfileProxy(profile, proxy)
                return
            }
            // Only bonded devices log and set the flag; unbonded ones leave the earlier value.
            if (device.bondState == BluetoothDevice.BOND_BONDED) {
                Logger.d("bt connect: onServiceConnected")
                activity.bluetoothLiveData.stateLiveData.value = true
            }
        }
        // Normal-path close; the early return above does its own close, so neither path reaches
        // this twice.
        activity.bluetoothManager.adapter.closeProfileProxy(profile, proxy)
    }
}
