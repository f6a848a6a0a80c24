package cn.altefen.user.common.cons;

/**
 * action字符串的常量类
 * 
 * 
 */
public class Actions {

    /**
     * 显示登录窗口
     */
    public static final String LOGIN_ACTIVITY = "activity.salon.loginactivity";

}
