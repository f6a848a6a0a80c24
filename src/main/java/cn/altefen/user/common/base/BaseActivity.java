/*
 * Base activity that runs a fixed setup order and shared handling of network replies for its
 * subclasses. On creation it runs the subclass's init, connects title bar clicks to this class,
 * and calls initData only if the login gate passes. Volley replies arrive in onSuccessResponse,
 * which drops token failures before handing the rest to respSuccess; errors go through
 * onErrorResponse to respError. Setting isReload makes the next onResume clear and reload the
 * data. EventBus registration is opt-in through registerEvent and is removed in onDestroy.
 */
package cn.altefen.user.common.base;

import android.os.Bundle;

import cn.altefen.user.R;
import cn.altefen.user.common.cache.InfCache;
import cn.altefen.user.common.cons.Actions;
import cn.altefen.user.common.cons.ServiceCons;
import cn.altefen.user.http.ClientError;
import cn.altefen.user.http.VolleyUtil;
import cn.altefen.user.http.response.BaseResponse;
import cn.altefen.user.view.CustomTitleBar;

import com.ZLibrary.base.activity.ZActivity;
import com.ZLibrary.base.util.StringUtils;
import com.ZLibrary.base.util.ZL;
import com.ZLibrary.base.widget.ZT;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 *
 * Activity基类
 */
public abstract class BaseActivity<T> extends ZActivity implements CustomTitleBar.TitleBarClickListener, VolleyUtil.SuccessListener<T>, Response.ErrorListener {
    //判断是否需要执行恢复动作
    public boolean isReload = false;
    //是否登录才能访问该功能
    public boolean isNeedLogin = false;

    @Override
    protected void onZCreate(Bundle savedInstanceState) {
        // init runs before the login check, so a subclass that needs the gate must set isNeedLogin
        // here.
        init(savedInstanceState);
        initTtitleBar();
        // When the gate sends the user to login, initData is never called for this instance.
        if (checkLoginAndBind()) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If getCls returns a blank value, the log line uses the runtime class's simple name
        // instead.
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = getClass().getSimpleName();
        }
        ZL.d("onResume clsName:" + clsName);
        // clearData must return true; the default returns false, so a reload throws a
        // RuntimeException. After clearing, data is fetched again and the flag is reset, so each
        // request reloads once.
        if (isReload) {
            if (!clearData()) {
                throw new RuntimeException("clearData方法未重写");
            }
            initData();
            isReload = false;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = getClass().getSimpleName();
        }
        ZL.d("onPause clsName:" + clsName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    //    初始化头部
    private void initTtitleBar() {
        CustomTitleBar mTitleBar = getTitleBar();
        if (mTitleBar != null) {
            // The null check lets layouts without an R.id.title_bar view skip the listener setup.
            mTitleBar.setOnTitleBarClickListener(this);
        }
    }

    //  返回标题bar
    public CustomTitleBar getTitleBar() {
        return (CustomTitleBar) findViewById(R.id.title_bar);
    }

    public void showListEmptyView(int res, String desc) {

    }


    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //    检测是否需要登录
    private boolean checkLoginAndBind() {
        boolean isLogin = true;
        InfCache cache = InfCache.init(this);
//        接收传值action
        Bundle bundle = getIntent().getExtras();
        // Starts from the intent extras, or an empty bundle if there are none, and adds the intent
        // action under "action".
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("action", getIntent().getAction());
        // Blocks only when the subclass set isNeedLogin and the cache reports no login. The bundle
        // then goes to readyGoThenKill with the login action, and false is returned.
        if (isNeedLogin && !cache.isLogin()) {
            isLogin = false;
            ZT.ss("当前模块仅对登录用户开放，请登录后重试");
            readyGoThenKill(Actions.LOGIN_ACTIVITY, bundle);
        }
        return isLogin;
    }

    @Override
    public void onLeftClickListener() {
        finish();
    }

    @Override
    public void onRightClickListener() {
    }

    @Override
    public void onSuccessResponse(T response, int requestID) {
        if (response != null) {
            // The cast requires T to be BaseResponse or a subclass of it.
            BaseResponse mBaseResponse = (BaseResponse) response;
            // 104: 未登录
            if (ServiceCons.RESPONSE_CODE.CODE_TOKEN_FAILE.equals(mBaseResponse.respCode)) {
                // On a token failure the cached data is cleared and respDesc is shown, but
                // respSuccess is not called.
                InfCache.init(this).clear();
                ZT.ss(mBaseResponse.respDesc);
            } else {
                respSuccess(response, requestID);
            }
        } else {
            // A null reply reaches neither respSuccess nor respError.
            ZL.e("接口解析异常");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgressDialog();
        // Each listed error type gets its own message. Any other type gets no message, but
        // respError is still called for every error.
        if (error instanceof NetworkError) {
            ZT.ss("网络连接出错,请检查网络");
        } else if (error instanceof ClientError) {
            ZT.ss("自定义");
        } else if (error instanceof ServerError) {
            ZT.ss("服务端连接失败");
        } else if (error instanceof AuthFailureError) {
            ZT.ss("认证失败");
        } else if (error instanceof ParseError) {
            ZT.ss("gson解析失败");
        } else if (error instanceof NoConnectionError) {
            ZT.ss("无网络连接");
        } else if (error instanceof TimeoutError) {
            ZT.ss("网络连接超时");
        }
        respError(error);
    }

    public void showErrorLayout() {

    }

    //    数据初始化
    protected abstract void init(Bundle savedInstanceState);

    //    初始化数据
    protected abstract void initData();

    //  结果集处理
    protected abstract void respSuccess(Object data, int requestID);

    //   异常结果集处理
    protected abstract void respError(VolleyError error);

    //    唯一标记
    public abstract String getCls();

    //  清除数据
    protected boolean clearData() {
        // Subclasses that set isReload must override this to clear their state and return true.
        return false;
    }
}
