/*
 * Reacts to Bluetooth bond-state broadcasts by showing a toast while pairingDevice is bonding;
 * broadcasts with other actions, for other devices or in other bond states do nothing.
 */
package com.prisalia.sicpaysdk.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresPermission;

import com.prisalia.utils.UiHelper;


public class BluetoothBondMonitor {
    BluetoothDevice targetDevice;
    BluetoothDevice pairingDevice;

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // pairingDevice must be set before any broadcast arrives, because equals is called
                // on it; the device carried by the intent may be a different one.
                if (pairingDevice.equals(bondDevice)) {
                    // Only the bonding state is handled; bonded and unbonded fall through without
                    // any effect.
                    switch (bondDevice.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            UiHelper.showErrorToast(context, "bounding......");
                            break;
                    }
                }
            }
        }
    };
}
