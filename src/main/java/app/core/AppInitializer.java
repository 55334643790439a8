/*
 * Reads Loader.value in a static initializer, so that read happens whenever this class is
 * initialized; OnFinishListener reports completion.
 */
package app.core;

import loader.Loader;

/**
 * 应用初始化抽象基类
 */
public abstract class AppInitializer {

    static {
        // 触发 Loader 的类初始化
        Object loaded = Loader.value;
    }

    /**
     * 初始化完成回调接口
     * <p>通过此接口通知调用方初始化操作已完成。
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
