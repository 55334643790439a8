package app.core;

import android.content.Context;

/**
 * 上下文抽象基类
 * <p>提供应用上下文与环境对象的统一访问接口。
 */
public abstract class ContextProvider {
    /* ================================================================================ */

    /**
     * 获取应用上下文
     */
    public abstract Context getContext();

    /**
     * 获取环境对象
     */
    public abstract AppEnvironment getEnvironment();

    /* ================================================================================ */
}
