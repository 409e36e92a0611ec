/*
 * Broadcasts this device as an iBeacon over Bluetooth LE. startBroadcast passes a fixed UUID,
 * major and minor to startAdvertising, which gets the adapter's LE advertiser and starts it with
 * settings from createAdvertiseSettings and a manufacturer-data payload from createAdvertiseData.
 * The advertiser and advertiseCallback fields are shared with stopBroadcast, which must hand the
 * same callback back to stop advertising. On API levels below 21 no advertising starts.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;

public class iBeaconShareView extends LinearLayout{
    Activity activity;

    public iBeaconShareView(Activity activity) {
        super(activity);
        this.activity = activity;
        View.inflate(activity, R.layout.i_beacon_share_view_layout, this);
    }

    /**
     * Holds the advertiser obtained in startAdvertising; it stays null when the device offers
     * none, and stopBroadcast clears it.
     */
    BluetoothLeAdvertiser advertiser;

    /**
     * 开始广播
     */
    private void startAdvertising(String uuid, int major, int minor) {
        if (Build.VERSION.SDK_INT >= 21) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            // getBluetoothLeAdvertiser returns null when Bluetooth is off or the hardware cannot
            // advertise, which the next check catches.
            advertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();

            if (advertiser == null) {
                Toast.makeText(activity, "不支持广播", Toast.LENGTH_LONG).show();
            } else {
                // Connectable advertising with a timeout of 0, which disables the time limit so it
                // runs until stopBroadcast.
                advertiser.startAdvertising(
                        createAdvertiseSettings(true, 0),
                        createAdvertiseData(uuid, major, minor),
                        advertiseCallback
                );
            }
        } else {
            Toast.makeText(activity, "不支持广播*", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports the start result asynchronously; kept in a field because stopAdvertising identifies
     * the advertising set by this same instance.
     */
    AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            if (Build.VERSION.SDK_INT >= 21) {
                if (settingsInEffect != null) {
                    CommonUtils.d("onStartSuccess TxPowerLv="
                            + settingsInEffect.getTxPowerLevel()
                            + " mode=" + settingsInEffect.getMode()
                            + " timeout=" + settingsInEffect.getTimeout());
                } else {
                    CommonUtils.d("onStartSuccess, settingInEffect is null");
                }
            }
            CommonUtils.d("onStartSuccess settingsInEffect" + settingsInEffect);
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            CommonUtils.d("onStartFailure errorCode" + errorCode);
            // Each known failure code is both shown to the user and logged; any other code is only
            // logged.
            if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                Toast.makeText(activity, "广播开启错误,数据大于31个字节", Toast.LENGTH_LONG).show();
                CommonUtils.d("广播开启错误,数据大于31个字节");
            } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                Toast.makeText(activity, "未能开始广播，没有广播实例", Toast.LENGTH_LONG).show();
                CommonUtils.d("未能开始广播，没有广播实例");
            } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                Toast.makeText(activity, "正在连接的，无法再次连接", Toast.LENGTH_LONG).show();
                CommonUtils.d("正在连接的，无法再次连接");
            } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                Toast.makeText(activity, "由于内部错误操作失败", Toast.LENGTH_LONG).show();
                CommonUtils.d("由于内部错误操作失败");
            } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                Toast.makeText(activity, "在这个平台上不支持此功能", Toast.LENGTH_LONG).show();
                CommonUtils.d("在这个平台上不支持此功能");
            }
        }
    };

    /**
     * Builds settings with balanced advertising mode and high transmit power; returns null below
     * API 21, where the builder is not available.
     */
    public static AdvertiseSettings createAdvertiseSettings(boolean in_connectable,
                                                            int in_timeoutMillis) {
        if (Build.VERSION.SDK_INT >= 21) {
            AdvertiseSettings.Builder mSettingsbuilder = new AdvertiseSettings.Builder();
            mSettingsbuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
            mSettingsbuilder.setConnectable(in_connectable);
            mSettingsbuilder.setTimeout(in_timeoutMillis);
            mSettingsbuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
            AdvertiseSettings mAdvertiseSettings = mSettingsbuilder.build();
            if (mAdvertiseSettings == null) {
                CommonUtils.d("mAdvertiseSettings == null");
            }
            return mAdvertiseSettings;
        }
        return null;
    }

    /**
     * Packs the payload as 23 bytes: a fixed 2-byte prefix, the 16-byte UUID, major and minor as 2
     * big-endian bytes each, and the test distance byte at index 22. Returns null below API 21.
     */
    public static AdvertiseData createAdvertiseData(String uuid,
                                                    int major,
                                                    int minor) {
        if (Build.VERSION.SDK_INT >= 21) {
            AdvertiseData.Builder mDataBuilder = new AdvertiseData.Builder();
            //IBeacon协议中只能通过ManufacturerData传送数据
            //Manufact urerData需要company identification code（2byte）后面连data
            //苹果的ID=004C

            byte[] mManufacturerData = new byte[23];

            //start设置前两个byte
            byte[] mPrefix = new byte[2];
            mPrefix[0] = (byte) 0x02;
            mPrefix[1] = (byte) 0x15;
            //end设置前两个byte
            //start设置uuid 16个byte，String转换为byte数组
            String uuids = uuid; //FDA50693-A4E2-4FB1-AFCF-C6EB07647825
            byte[] mUUID = new byte[16];
            // Yields one string per hex digit. Some Java versions put an empty string first, which
            // the loop's start index skips. The UUID must hold exactly 32 hex digits once dashes
            // are removed to fill mUUID exactly.
            String[] uids = uuids.replaceAll("-", "").toLowerCase().split("");
            int j = 0;
            // Each pass consumes two digits, once through the inner i++ and once through the
            // loop's own: "fd" gives (0xf << 4) | 0xd = 0xfd.
            for (int i = uids[0].isEmpty() ? 1 : 0; i < uids.length; i++) {
                //每两个十六进制字符合成一个byte
                mUUID[j] = (byte) ((Integer.parseInt(uids[i++], 16) << 4) |
                        Integer.parseInt(uids[i], 16));
                j++;
            }

            //start设置major 2个byte
            byte[] mMajor = new byte[2];
            // Only the low 16 bits are sent: 10001 is 0x2711, giving bytes 0x27 and 0x11; higher
            // bits are dropped.
            mMajor[0] = (byte) (major >> 8);
            mMajor[1] = (byte) (major & 0x00ff);
            //end设置major

            //start设置minor 2个byte
            byte[] mMinor = new byte[2];
            // Same split as major: 12345 is 0x3039, giving 0x30 and 0x39.
            mMinor[0] = (byte) (minor >> 8);
            mMinor[1] = (byte) (minor & 0x00ff);
            //end设置minor

            //start设置测试距离值 1个byte
            byte[] mTestDistance = new byte[1];
            mTestDistance[0] = (byte) 0xBF;
            //end设置测试距离值

            System.arraycopy(mPrefix, 0, mManufacturerData, 0, 2);
            System.arraycopy(mUUID, 0, mManufacturerData, 2, 16);
            System.arraycopy(mMajor, 0, mManufacturerData, 18, 2);
            System.arraycopy(mMinor, 0, mManufacturerData, 20, 2);
            System.arraycopy(mTestDistance, 0, mManufacturerData, 22, 1);

            // The company ID is passed separately from the 23 bytes; if the whole advertisement
            // exceeds the size limit, the callback reports ADVERTISE_FAILED_DATA_TOO_LARGE.
            mDataBuilder.addManufacturerData(0x004c, mManufacturerData);

            AdvertiseData mAdvertiseData = mDataBuilder.build();
            if (mAdvertiseData == null) {
                CommonUtils.d("mAdvertiseSettings == null");
            }
            return mAdvertiseData;
        }

        return null;
    }

    /**
     * Uses fixed beacon values; calling it again while already advertising with the same callback
     * makes onStartFailure report ADVERTISE_FAILED_ALREADY_STARTED.
     */
    public void startBroadcast() {
        if (Build.VERSION.SDK_INT >= 21) {
            startAdvertising("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", 10001, 12345);
        }
    }

    public void stopBroadcast() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (advertiser != null) {
                // Clearing the field makes a second stop a no-op; the next start fetches the
                // advertiser again.
                advertiser.stopAdvertising(advertiseCallback);
                advertiser = null;
                CommonUtils.d("停止广播");
            }
        }
    }
}
