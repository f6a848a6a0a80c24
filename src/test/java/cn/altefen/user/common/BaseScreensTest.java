/*
 * Drives BaseActivity and BaseFragment through small subclasses that log each hook the base class
 * calls, then checks that log, toasts and the user cache. Replies pass through onSuccessResponse,
 * where code 104 signs the user out and other codes reach respSuccess, the fragment also adding
 * the reply's score and coin to the cache. Errors pass through onErrorResponse, which shows a
 * toast for each of seven Volley error types before respError. Other tests cover the login gate
 * that turns signed-out users away, reload on resume or start, which needs clearData to return
 * true, lazy fragment start on visibility, and EventBus registration.
 */
package cn.altefen.user.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.altefen.user.Login.LoginActivity;
import cn.altefen.user.common.base.BaseActivity;
import cn.altefen.user.common.base.BaseFragment;
import cn.altefen.user.common.cache.InfCache;
import cn.altefen.user.http.ClientError;
import cn.altefen.user.http.response.BaseResponse;

import com.android.volley.NetworkResponse;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The base screens: replies and errors, the login gate, reload and events. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /** A screen that records what the base class calls. */
    public static class Screen extends BaseActivity<BaseResponse> {
        /**
         * Each hook appends one entry, so tests compare the whole list or its last entry to see
         * which hooks ran and in what order.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * The value clearData returns; during a reload the base classes treat false as an error.
         */
        public boolean clears;

        @Override protected void init(Bundle savedInstanceState) { calls.add("init"); }

        @Override protected void initData() { calls.add("initData"); }

        @Override protected void respSuccess(Object data, int requestID) {
            calls.add("respSuccess " + ((BaseResponse) data).respCode + " " + requestID);
        }

        @Override protected void respError(VolleyError error) { calls.add("respError " + error.getClass().getSimpleName()); }

        @Override public String getCls() { return null; }

        @Override protected boolean clearData() {
            calls.add("clearData");
            return clears;
        }

        /**
         * EventBus delivers posted Strings to this method by its name once the screen is
         * registered.
         */
        public void onEvent(String event) { calls.add("event " + event); }
    }

    public static class LoginOnlyScreen extends Screen {
        {
            // Set in an instance initialiser so the flag is already true when the base class's
            // onCreate runs.
            isNeedLogin = true;
        }
    }

    /**
     * The fragment twin of Screen, recording the same hooks and returning clears from clearData.
     */
    public static class Part extends BaseFragment<BaseResponse> {
        public final List<String> calls = new ArrayList<>();
        public boolean clears;

        @Override protected void init(Bundle savedInstanceState) { calls.add("init"); }

        @Override protected void initData() { calls.add("initData"); }

        @Override protected void respSuccess(Object data, int requestID) {
            calls.add("respSuccess " + ((BaseResponse) data).respCode + " " + requestID);
        }

        @Override protected void respError(VolleyError error) { calls.add("respError " + error.getClass().getSimpleName()); }

        @Override public String getCls() { return null; }

        @Override protected boolean clearData() {
            calls.add("clearData");
            return clears;
        }
    }

    private InfCache cache;

    @Before
    public void signedInUser() {
        // Clearing and then taking the cache again gives each test a fresh signed-in user: id 7,
        // score 10, coin 1.
        cache = InfCache.init(RuntimeEnvironment.getApplication());
        cache.clear();
        cache = InfCache.init(RuntimeEnvironment.getApplication());
        cache.setUserId(7);
        cache.setScore(10);
        cache.setCoin(1);
    }

    private static BaseResponse reply(String code) {
        BaseResponse response = new BaseResponse();
        response.respCode = code;
        // This description is what a 104 reply is expected to show as a toast.
        response.respDesc = "登录已失效";
        // Score 5 and coin -4 let the fragment test check that the reply's amounts are added and
        // that the coin stops at zero.
        response.respScore = 5;
        response.respCoin = -4;
        return response;
    }

    private Part addPart(Activity host, boolean visible) {
        Part part = new Part();
        // The visibility hint is set before adding, since the fragment runs init and initData only
        // once visible.
        part.setUserVisibleHint(visible);
        // commitNow attaches the fragment before returning, so its lifecycle hooks have already
        // run.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        return part;
    }

    @Test
    public void code104ClearsTheUserOtherCodesReachTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // 1003 is just the request id passed through; respSuccess receives it unchanged.
        screen.onSuccessResponse(reply("0"), 1003);
        assertEquals("respSuccess 0 1003", screen.calls.get(screen.calls.size() - 1));
        assertEquals(7, cache.getUserId());

        // A 104 reply clears the user id to 0, shows respDesc and is not passed to respSuccess:
        // the last logged call is still the earlier one.
        screen.onSuccessResponse(reply("104"), 1003);
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cache.getUserId());
        assertEquals("respSuccess 0 1003", screen.calls.get(screen.calls.size() - 1));
    }

    @Test
    public void fragmentAddsCoinAndScoreOrSendsToLoginOn104() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Part part = addPart(host, true);
        part.onSuccessResponse(reply("0"), 1001);
        assertEquals("respSuccess 0 1001", part.calls.get(part.calls.size() - 1));
        // Score 10 + 5 = 15; coin 1 + (-4) = -3, which the cache holds at 0.
        assertEquals(15, cache.getScore());
        assertEquals(0, cache.getCoin());

        part.onSuccessResponse(reply("104"), 1001);
        assertEquals(0, cache.getUserId());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        // On 104 the fragment also starts the login screen by its action.
        assertEquals("activity.salon.loginactivity", shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void eachErrorTypeShowsItsOwnMessageThenRespError() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Part part = addPart(host, true);
        NetworkResponse reply = new NetworkResponse(500, new byte[0], Collections.<String, String>emptyMap());
        // errors and messages are parallel arrays: the toast for errors[i] is messages[i], for
        // both the activity and the fragment.
        VolleyError[] errors = {new NetworkError(null), new ClientError(), new ServerError(reply),
                new AuthFailureError(reply), new ParseError(null), new NoConnectionError(null), new TimeoutError()};
        String[] messages = {"网络连接出错,请检查网络", "自定义", "服务端连接失败", "认证失败", "gson解析失败",
                "无网络连接", "网络连接超时"};
        for (int i = 0; i < errors.length; i++) {
            screen.onErrorResponse(errors[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertEquals("respError " + errors[i].getClass().getSimpleName(), screen.calls.get(screen.calls.size() - 1));
            part.onErrorResponse(errors[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertEquals("respError " + errors[i].getClass().getSimpleName(), part.calls.get(part.calls.size() - 1));
        }
    }

    @Test
    public void loginGateSendsToTheLoginScreenWithTheExtras() {
        // The opening intent carries an action and an extra, both of which must reach the login
        // screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginOnlyScreen.class)
                .setAction("open.orders").putExtra("orderId", 9);
        LoginOnlyScreen screen = Robolectric.buildActivity(LoginOnlyScreen.class, open).setup().get();

        assertEquals("当前模块仅对登录用户开放，请登录后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Only init ran: the gate finishes the screen before initData, so no data is loaded for a
        // signed-out user.
        assertEquals(Collections.singletonList("init"), screen.calls);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("activity.salon.loginactivity", login.getAction());
        assertEquals(9, login.getIntExtra("orderId", 0));
        // The original extras are copied as they are and the original action travels as the action
        // extra, so the login screen can reopen the target.
        assertEquals("open.orders", login.getStringExtra("action"));
        // The action resolves through the manifest to LoginActivity.
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void reloadOnResumeNeedsClearData() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        screen.isReload = true;
        screen.clears = true;
        // Resuming with isReload set calls clearData, then initData again, and resets isReload.
        controller.pause().resume();
        assertEquals(Arrays.asList("init", "initData", "clearData", "initData"), screen.calls);
        assertTrue(!screen.isReload);

        screen.isReload = true;
        screen.clears = false;
        try {
            // The same reload with clearData returning false throws a RuntimeException out of
            // resume with this message.
            controller.pause().resume();
            fail("isReload without clearData must throw");
        } catch (RuntimeException expected) {
            assertEquals("clearData方法未重写", expected.getMessage());
        }
    }

    @Test
    public void fragmentIsLazyAndReloadsOnStart() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Part part = addPart(controller.get(), false);
        // Added while hidden, the fragment has run no hook; becoming visible runs init then
        // initData.
        assertTrue(part.calls.isEmpty());
        part.setUserVisibleHint(true);
        assertEquals(Arrays.asList("init", "initData"), part.calls);

        part.isReload = true;
        part.clears = true;
        // For the fragment the reload happens on start, so the host is stopped and started again.
        controller.pause().stop().start().resume();
        assertEquals(Arrays.asList("init", "initData", "clearData", "initData"), part.calls);

        // A fresh Part has clears false; added with isReload set, it throws during commitNow,
        // before any visibility change.
        Part unready = new Part();
        unready.isReload = true;
        try {
            Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager().beginTransaction()
                    .add(android.R.id.content, unready).commitNow();
            fail("isReload without clearData must throw");
        } catch (RuntimeException expected) {
            assertEquals("clearData方法未重写", expected.getMessage());
        }
    }

    @Test
    public void eventsReachTheScreenUntilUnregistered() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // Registration is explicit; posting from the test's thread delivers at once, so the result
        // is checked right after post.
        screen.registerEvent();
        EventBus.getDefault().post("刷新");
        assertEquals("event 刷新", screen.calls.get(screen.calls.size() - 1));
        // Destroying the screen unregisters it from the default bus.
        controller.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(screen));
    }
}
