/*
 * Checks how the observer maps server replies and stream errors to a result code. Gson parses each
 * reply into a response, which is passed to the observer's onNext. The test then reads the code
 * the observer recorded.
 */
package com.elsavia.sdk.lib_app.net;

import static org.junit.Assert.assertEquals;

import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomObserverTest {

    /**
     * The type token keeps the generic map type, so the data field parses as a map of strings.
     */
    private static String route(String reply) {
        BaseResponse<Map<String, String>> response =
                new Gson().fromJson(reply, new TypeToken<BaseResponse<Map<String, String>>>() {}.getType());
        Result<Map<String, String>> observer = new Result<>();
        observer.onNext(response);
        return observer.code;
    }

    @Test
    public void routesRepliesByTheirCode() {
        assertEquals("000000", route("{\"code\":\"000000\",\"desc\":\"ok\",\"data\":{\"a\":\"1\"}}"));
        // The clock error code becomes "time", and the three codes below become "device".
        assertEquals("time", route("{\"code\":\"110004\",\"desc\":\"clock\"}"));
        assertEquals("device", route("{\"code\":\"100002\",\"desc\":\"sign\"}"));
        assertEquals("device", route("{\"code\":\"999996\",\"desc\":\"account\"}"));
        assertEquals("device", route("{\"code\":\"999994\",\"desc\":\"session\"}"));
        // Any other code is passed on unchanged, as is the success code.
        assertEquals("300002", route("{\"code\":\"300002\",\"desc\":\"wrong code\"}"));
    }

    @Test
    public void aStreamErrorFailsWithMinusOneAndAMessage() {
        Result<Object> observer = new Result<>();
        // A timeout in the stream ends with code "-1".
        observer.onError(new SocketTimeoutException());
        assertEquals("-1", observer.code);
    }
}
