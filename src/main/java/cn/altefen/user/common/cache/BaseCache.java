/*
 * Wraps one named preference file through SPUtils. Subclasses supply destroy(), and clear() runs
 * it after wiping the file so state held by the subclass is reset as well.
 */
package cn.altefen.user.common.cache;

import android.content.Context;

import com.ZLibrary.base.util.SPUtils;

/**
 * 缓存基类
 *
 */
public abstract class BaseCache {

    public SPUtils sp;

    public BaseCache(Context ctx, String spFileName) {
        this.sp = new SPUtils(ctx, spFileName);
    }

    public abstract void destroy();

    /**
     * 清除缓存
     */
    public void clear() {
        sp.clear();
        destroy();
    }

    /**
     * 移除缓存内容
     */
    public void remove(String key) {
        sp.remove(key);
    }

    public String getString(String key, String def) {
        Object val = sp.get(key, def);
        // A null result passes through as null, and any other stored value is turned into text
        // with toString().
        return val == null ? null : val.toString();
    }
}
