/*
 * Tests NetUtil.request against a local backend that StandIn.restart starts fresh for each test,
 * using its own Volley queue. It covers fetching a token before the first call, renewing an
 * expired token and repeating the call, sending a refused call to onResponseFail, and how the
 * listener reads the JSON envelope. Each call blocks until any one of the Recorder's callbacks has
 * fired.
 */
package com.galdefen.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdefen.base.bean.IResponseFail;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.bean.AppStartupResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    private BackendServer backend;
    private Context context;
    private RequestQueue queue;

    /** Records which callback the listener received. */
    static class Recorder extends IResponseListenerSimpleImpl<AppStartupResponse> {
        /**
         * Each field records one callback kind, so a test can check which callback fired and that
         * the others did not.
         */
        AppStartupResponse success;
        Serializable fail;
        Throwable error;

        @Override
        public void onResponseSuccess(AppStartupResponse mObject) {
            success = mObject;
        }

        @Override
        public void onResponseFail(Serializable result) {
            fail = result;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
        }

        /**
         * Returns true once any callback has fired; StandIn.await idles the main looper, where
         * Volley delivers, until that happens.
         */
        Callable<Boolean> done() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return success != null || fail != null || error != null;
                }
            };
        }
    }

    @Before
    public void setUp() {
        // Gives every test new backend counters and a logged-out app.
        backend = StandIn.restart();
        context = RuntimeEnvironment.getApplication();
        queue = Volley.newRequestQueue(context);
    }

    private Recorder call(String path) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("path", path);
        Recorder recorder = new Recorder();
        NetUtil.request(context, queue, params, recorder);
        StandIn.await(recorder.done());
        return recorder;
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() {
        // The first call has no token: it fails once, /Token runs, and the call is repeated, so
        // /App/Startup is counted twice.
        Recorder first = call("/App/Startup");
        assertNotNull("no token yet: /Token, then the call again", first.success);
        assertEquals(1, backend.callCount("/Token"));

        backend.expireAllTokens();
        Recorder second = call("/App/Startup");
        assertNotNull(second.success);
        assertNotNull(second.success.getDatadict());
        assertEquals(2, backend.callCount("/Token"));
        // Four calls in total: two for the first call, then the expired attempt and its repeat
        // after the second /Token.
        assertEquals(4, backend.callCount("/App/Startup"));
    }

    @Test
    public void refusedCallReachesOnResponseFailWithTheServersMessage() {
        // Gets a token first, so the refusal below comes from the unknown path and not from a
        // missing token.
        call("/App/Startup");
        Recorder recorder = call("/No/Such/Path");
        assertNull(recorder.success);
        assertTrue(recorder.fail instanceof IResponseFail);
        assertTrue(((IResponseFail) recorder.fail).getCode() != 200);
        assertNotNull(((IResponseFail) recorder.fail).getMsg());
    }

    @Test
    public void listenerDecidesFromTheEnvelope() throws Exception {
        Recorder recorder = new Recorder();
        assertTrue(recorder.isSuccess("{\"code\":200,\"msg\":\"ok\"}"));
        // Code 500 is treated as a refusal: msg and status from the envelope reach onResponseFail
        // as an IResponseFail.
        recorder.onResponse("{\"code\":500,\"msg\":\"refused\",\"status\":3}");
        assertEquals("refused", ((IResponseFail) recorder.fail).getMsg());
        assertEquals(3, ((IResponseFail) recorder.fail).getStatus());

        Recorder broken = new Recorder();
        // A body that is not JSON goes to onError, and onResponseSuccess is not called.
        broken.onResponse("<html>not json</html>");
        assertNotNull(broken.error);
        assertNull(broken.success);
    }
}
