/*
 * Groups fixed configuration values: build flags, the client type code, relative cache folder
 * paths, a default token, and the link used for requests.
 */
package cn.altefen.user.common.cons;

import java.io.File;

/**
 * 常量类
 * 
 * 
 */
public class Constants {

    /**
     * 配置相关
     */
    public static class Config {
        public static final boolean DEBUG = true;

        public static final boolean IS_ENCRYPT = false;

        public static final int CLIEN_TYPE = 3;

        // 缓存地址
        public static final String APP_CACHE = "salon" + File.separator
                + "apk" + File.separator;
        public static final String TEMP_CACHE = "salon" + File.separator
                + "temp" + File.separator;
        public static final String IMG_CACHE = "salon" + File.separator + "img"
                + File.separator;

        // 和后台共同约定的token
        public static final String DEF_TOKEN = "000000000";
    
    }



    public static class Link {
        
        public static final String UPLOAD_ACTION = "upload";
        
        /**
         * Appends the verification-code service path, which ends with "times=", so the returned
         * text is ready for a times value to be added.
         */
        public static String getUrl() {
            return "http://apptest.example/sqmobService/"+ServiceCons.SERVICE_NAME.VCODE;
        }

    }

    
}
