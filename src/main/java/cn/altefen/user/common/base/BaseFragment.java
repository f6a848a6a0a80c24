/*
 * Fragment version of the activity base, built on LazyFragment's lazy callbacks. onCreateViewLazy
 * runs init, title bar setup and initData in that order, with no login gate. A reload requested
 * with isReload runs in onFragmentStartLazy and follows the same clearData rule. On a token
 * failure, onSuccessResponse also opens the login screen. For any other non-null reply, it passes
 * respCoin and respScore to InfCache before calling respSuccess.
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

import com.ZLibrary.base.util.StringUtils;
import com.ZLibrary.base.util.ZL;
import com.ZLibrary.base.viewPagerIndicator.fragment.LazyFragment;
import com.ZLibrary.base.widget.ZT;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import de.greenrobot.event.EventBus;

/**
 *
 * Fragment基类
 */
public abstract class BaseFragment<T> extends LazyFragment implements CustomTitleBar.TitleBarClickListener , VolleyUtil.SuccessListener<T>, Response.ErrorListener {
    //判断是否需要执行恢复动作
    public boolean isReload = false;


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // If getCls returns a blank value, the log line uses the simple class name instead.
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = getClass().getSimpleName();
        }
        ZL.d("onResume clsName:" + clsName);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // init comes before the title bar lookup and initData, so views and state it sets up are
        // ready for both. The superclass call runs last.
        init(savedInstanceState);
        initTtitleBar();
        initData();
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = getClass().getSimpleName();
        }
        ZL.d("onPause clsName:" + clsName);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onDestroyViewLazy, so a subscription made
        // through registerEvent outlives view teardown.
        unRegisterEvent();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
//        onresume 即将刷新
        if (isReload) {
            // clearData must return true or this throws. After clearing, initData runs once and
            // the flag is reset.
            if (!clearData()) {
                throw new RuntimeException("clearData方法未重写");
            }
            initData();
            isReload = false;
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    //    初始化头部
    private void initTtitleBar() {
        CustomTitleBar mTitleBar = getTitleBar();
        if (mTitleBar != null) {
            // If getTitleBar returns null, the title bar stays unconnected.
            mTitleBar.setOnTitleBarClickListener(this);
        }
    }

    //  返回标题bar
    public CustomTitleBar getTitleBar() {
        return (CustomTitleBar) findViewById(R.id.title_bar);
    }

    public void showListEmptyView(int res ,String desc){

    }


    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //    数据初始化
    protected abstract void init(Bundle savedInstanceState);

    //    初始化数据
    protected abstract void initData();

    /**
     * Unlike the activity base, which finishes on a left click, this does nothing; subclasses
     * override it to react.
     */
    @Override
    public void onLeftClickListener() {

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
                // A token failure clears the cache, opens the login screen through readyGo and
                // shows respDesc; respSuccess is skipped.
                InfCache.init(mActivity).clear();
                readyGo(Actions.LOGIN_ACTIVITY);
                ZT.ss(mBaseResponse.respDesc);
            } else {
                // Every reply that is not a token failure passes its respCoin and respScore to the
                // cache before the subclass sees it.
                InfCache.init(mActivity).addCoin(mBaseResponse.respCoin);
                InfCache.init(mActivity).addScore(mBaseResponse.respScore);
                respSuccess(response, requestID);
            }
        } else {
            // A null reply reaches neither respSuccess nor respError.
            ZL.e("接口解析异常");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is dismissed first, so it closes whatever the error type.
        dismissProgressDialog();
        // Error types not listed below get no message, but respError is still called for every
        // error.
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
