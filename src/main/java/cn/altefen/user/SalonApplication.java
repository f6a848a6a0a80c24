/*
 * Sets up process-wide services: onCreate registers the instance and app name with the
 * ZApplication base, creates the temp and image cache folders, then starts Fresco, logging and
 * JPush with debug mode on. get() exposes the instance statically, and getMywmParams hands out one
 * shared window layout object.
 */
package cn.altefen.user;

import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.altefen.user.common.cons.Constants;

import com.ZLibrary.base.application.ZApplication;
import com.ZLibrary.base.util.SDCardUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

public class SalonApplication extends ZApplication {
    private static SalonApplication instance;
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();


    /**
     * Caches the result of getInstance on the first call; synchronized so concurrent first callers
     * don't race on the assignment.
     */
    public static synchronized SalonApplication get() {
        if (instance == null) {
            instance = (SalonApplication) getInstance();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setLApplication(this);
        setAppName(getResources().getString(R.string.app_name));
        initSDFile();
        //初始化fresco资源
        Fresco.initialize(get());
        //初始化log开启
        initLogger(getPackageName());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始化文件保存地址
     */
    protected void initSDFile() {
        String tempDirStr = SDCardUtils.getSdPath(this) + Constants.Config.TEMP_CACHE;//基准目录
        String imgDirStr = SDCardUtils.getSdPath(this) + Constants.Config.IMG_CACHE;
        File tempDir = new File(tempDirStr);
        // mkdirs also creates missing parent folders; an existing folder is left untouched.
        if (!tempDir.exists()) {//如果不存在，mkdirs()创建此文件夹
            tempDir.mkdirs();//创建父文件夹
        }
        File imgDir = new File(imgDirStr);
        if (!imgDir.exists()) {//如果不存在，mkdirs()创建此文件夹
            imgDir.mkdirs();//创建父文件夹
        }
    }

    /**
     * 退出应用程序
     */
    public void exit() {
        setDestroyActivitys(true);
        exitApp();
    }

    /**
     * 获取小窗口的布局参数
     */
    public WindowManager.LayoutParams getMywmParams() {
        // Returns the same object on every call, so changes made by one caller are seen by all.
        return wmParams;
    }
}
