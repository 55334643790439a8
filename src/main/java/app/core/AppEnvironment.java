package app.core;

import android.content.Context;

/**
 * 应用环境接口
 */
public interface AppEnvironment {
    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 按键获取字符串
     */
    String getString(String key);

    /**
     * 获取应用程序标识符
     */
    String getIdentifier();

    /**
     * 获取状态码
     */
    StateCode getStateCode();

    /* ================================================================================ */
}
