package cn.altefen.user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name for JPush messages, prefixed with this package name.
         */
        public static final String JPUSH_MESSAGE="cn.altefen.user.permission.JPUSH_MESSAGE";
    }
}
