/*
 * Robolectric tests of how HttpHelper routes server answers to the listener, run against the
 * ServerRule server. A JSON object body or a bare string or number reaches onResponse, a failure
 * answer reaches onFail with its error text, and a refused connection reaches onError. Each
 * request gets a fresh Answer, whose await waits for the first callback, checks that it ran on the
 * main looper and checks that it was the only call.
 */
package com.fenronia.feng.utils.netUtils;

import android.os.Looper;

import com.fenronia.feng.ServerRule;
import com.fenronia.feng.common.MyUrl;
import com.squareup.okhttp.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Records what reached the listener, and whether it ran on the main thread. */
    static class Answer implements RequestListener {
        final List<String> calls = new ArrayList<>();
        boolean onMainThread = true;

        private void record(String call) {
            // The &= keeps the flag false once any callback has run off the main looper.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            calls.add(call);
        }

        @Override
        public void onResponse(String response) {
            record("response:" + response);
        }

        @Override
        public void onFail(String info) {
            record("fail:" + info);
        }

        @Override
        public void onError(Request request, Exception e) {
            record("error:" + request.httpUrl().encodedPath());
        }

        String await() throws Exception {
            ServerRule.await(() -> !calls.isEmpty());
            assertTrue(onMainThread);
            // Counts the calls at the moment the first one arrives.
            assertEquals(1, calls.size());
            return calls.get(0);
        }
    }

    private static Map<Object, Object> user() {
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", "13800000000");
        params.put("user_id", 10001L);
        return params;
    }

    @Test
    public void objectBodyReachesOnResponseAsJson() throws Exception {
        Answer answer = new Answer();
        HttpHelper.get(MyUrl.FIND_LIST, new HashMap<String, Object>(), answer);
        String call = answer.await();
        assertTrue(call, call.startsWith("response:{\"promotionInfoList\":["));
        // LogUtils.isDebug is off, so the request is not logged
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("TAG--HttpHelper")));
    }

    @Test
    public void bareStringAndNumberReachOnResponseAsText() throws Exception {
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", "13900000000");
        params.put("passwd", "x");
        Answer text = new Answer();
        HttpHelper.post(MyUrl.BACK_PWD, params, text);
        // The bare "fail" body still reaches onResponse as text, not onFail.
        assertEquals("response:fail", text.await());

        Answer number = new Answer();
        HttpHelper.get(MyUrl.SHOP_NUM, user(), number);
        assertEquals("response:0", number.await());
    }

    @Test
    public void failureCodeReachesOnFailWithTheError() throws Exception {
        Answer answer = new Answer();
        HttpHelper.get(MyUrl.GETSHOPPINGCART, new HashMap<Object, Object>(), answer);
        // Without user parameters the cart request gets a failure answer, and its text, "please
        // log in first", is passed to onFail.
        assertEquals("fail:请先登录", answer.await());
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int port;
        // Port 0 lets the system choose a free port. Closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points HttpHelper's base address at that port through the system property it names.
        System.setProperty(HttpHelper.SERVER, "http://127.0.0.1:" + port);
        Answer answer = new Answer();
        HttpHelper.get(MyUrl.FIND_LIST, null, answer);
        // This is FIND_LIST's path, read from the Request handed to onError.
        assertEquals("error:/promotion/getPromotioninfoList.action", answer.await());
    }
}
