package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps the JSON payload of the verification-code requests (/send_*) for its single form field
 * "data": the UTF-8 bytes in Base64, no line breaks.
 */
public final class DeviceType {

    public static String encrypt(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
