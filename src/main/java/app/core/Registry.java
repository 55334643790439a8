package app.core;

import java.util.HashMap;

/**
 * 注册表
 */
public final class Registry {
    /**
     * 注册表映射
     */
    public static final HashMap registry = new HashMap<>();

    /**
     * 根据环境对象解析出字符串的接口
     */
    public interface KeyResolver {
        /**
         * 根据环境对象解析字符串
         */
        String resolve(AppEnvironment env);
    }

}
