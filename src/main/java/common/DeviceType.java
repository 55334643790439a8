package common;

import java.util.UUID;

/** Unique names for the files the app uploads to OSS (avatars, feedback media). */
public final class DeviceType {

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String uniqueId() {
        return generateId();
    }
}
