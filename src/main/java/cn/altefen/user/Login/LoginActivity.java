package cn.altefen.user.Login;

import android.app.Activity;

/**
 * 登录模块
 */

public class LoginActivity extends Activity{
}
