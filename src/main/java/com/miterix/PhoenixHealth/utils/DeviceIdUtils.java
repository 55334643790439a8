/*
 * Derives a device identifier and registers it as a common request parameter. registerDeviceId
 * skips all work when AppContainer already holds a non-empty deviceId. Otherwise computeDeviceHash
 * joins the IMEI, ANDROID_ID, serial number and a hardware-derived UUID, leaving out null or empty
 * parts. It then hashes the joined text with SHA-1 into upper-case hex. The first three readers
 * catch their own failures, and any exception thrown inside computeDeviceHash makes it return
 * null.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import app.AppContainer;
import http.RequestParams;

public final class DeviceIdUtils {

    public static void registerDeviceId(Context context) {
        AppContainer instance = AppContainer.instance;
        // deviceId is added only when none is set yet; a null hash leaves the common params
        // unchanged, so a later call can try again.
        if (TextUtils.isEmpty(instance.params.get("deviceId"))) {
            String deviceId = computeDeviceHash(context);
            if (deviceId != null) {
                RequestParams params = new RequestParams();
                params.put("deviceId", deviceId);
                instance.addCommonParams(params);
            }
        }
    }

    /**
     * 计算设备唯一标识的哈希值
     * 使用 SHA1 算法对设备信息进行哈希处理
     *
     * @param context 上下文
     * @return 设备唯一标识的哈希值，如果计算失败返回 null
     */
    @Nullable
    public static String computeDeviceHash(Context context) {
        StringBuilder deviceId = new StringBuilder();
        try {
            //IMEI（imei）
            String imei = getImei(context);
            //ANDROID_ID
            String androidId = getAndroidId(context);
            //序列号（sn）
            String sn = getSerialNumber(context);
            //由设备硬件信息生成的 id
            String uuid = getUUID(context);

            // Each present part among the first three is followed by "|", while the UUID is
            // appended last with no separator. For example, with only ANDROID_ID and the UUID
            // present, the text is the id, "|", then the UUID.
            if (imei != null && imei.length() > 0) {
                deviceId.append(imei);
                deviceId.append("|");
            }
            if (androidId != null && androidId.length() > 0) {
                deviceId.append(androidId);
                deviceId.append("|");
            }
            if (sn != null && sn.length() > 0) {
                deviceId.append(sn);
                deviceId.append("|");
            }
            if (uuid != null && uuid.length() > 0) {
                deviceId.append(uuid);
            }

            //转成 SHA1 十六进制字符串
            if (deviceId.length() > 0) {
                // Reached only when at least one part was present, so a device with every part
                // empty or null yields null.
                String resultStr = encrypt(deviceId.toString());
                //转成大写
                resultStr = resultStr.toUpperCase(Locale.CHINA);
                if (resultStr != null && resultStr.length() > 0) {
                    return resultStr;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the SHA-1 digest as upper-case hex, two digits per byte, so 20 bytes give 40
     * characters. If the digest cannot be computed, bb has zero length, the result has length 0,
     * and computeDeviceHash then returns null.
     */
    private static String encrypt(String ss) {
        byte[] bb;

        try {

            //创建SHA1加密对象
            MessageDigest mdSHA = MessageDigest.getInstance("SHA1");

            mdSHA.reset();
            //指定待加密的字符串
            mdSHA.update(ss.getBytes("UTF-8"));
            //返回最终的散列结果
            bb = mdSHA.digest();
        } catch (Exception e) {
            bb = "".getBytes();
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bb.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes 255, giving
            // "ff", while 10 gives "a", which is padded to "0a" below.
            String temp2 = Integer.toHexString(0xFF & bb[i]);
            if (temp2.length() == 1) {
                //得到一位的进行补0操作
                sb.append("0");
            }
            sb.append(temp2);
        }
        //转成大写
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 用IMEI机器串码
     *
     * @return IMEI，获取失败时为空字符串
     */
    private static String getImei(Context context) {
        String imei = "";
        TelephonyManager tm = null;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a denied permission, is printed and the empty default is
            // kept; a null from getDeviceId is skipped by the caller like an empty value.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 用获得内部ROM的ANDROID_ID
     *
     * @return ANDROID_ID，获取失败时为空字符串
     */
    private static String getAndroidId(Context context) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * 设备序列号，仅 Android 8.0 及以上读取
     *
     * @return 序列号，其余情况为 null
     */
    private static String getSerialNumber(Context context) {
        String serialNumber = null;
        try {
            // Build.getSerial exists only from API 26, so older devices return null here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                serialNumber = android.os.Build.getSerial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    /**
     * 由设备硬件信息生成的 UUID（去掉 "-"）
     */
    private static String getUUID(Context context) {
        String serial = Build.SERIAL;
        String deviceInfo = "9527" + Build.ID + Build.DEVICE + Build.BOARD + Build.BRAND + Build.HARDWARE
                + Build.PRODUCT + Build.MODEL + serial;
        // The high 64 bits come from the hashCode of the prefix plus the build fields and serial,
        // and the low bits from the serial's hashCode. Both ints are sign-extended to long, and
        // dropping the dashes leaves 32 hex characters.
        return new UUID(deviceInfo.hashCode(), serial.hashCode()).toString().replace("-", "");
    }

}
