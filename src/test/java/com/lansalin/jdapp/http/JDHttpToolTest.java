package com.lansalin.jdapp.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.GTApplication;
import com.lansalin.jdapp.event.StringDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JDHttpTool's envelope rules: what event or toast each reply shape gives, per request type. */
public class JDHttpToolTest extends AppTest {

    /** Makes the app's JDHttpTool client get this reply body for every request (null: no answer at all). */
    public static void replyWith(String body) {
        OkHttpClient.Builder builder = OkHttpUtils.getClient().newBuilder();
        builder.interceptors().clear();
        OkHttpUtils.initClient(builder.addInterceptor(chain -> {
            if (body == null) {
                throw new IOException("no answer");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build());
    }

    /** Sends a request and runs the main looper until its reply has been handled. */
    private static void send(int type, String... values) {
        JDHttpTool.sendRequestData(GTApplication.getContext(), type, values);
        waitFor("the reply to " + type, () -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesOfTheBackend() {
        Replies events = new Replies();
        send(7);
        assertTrue(events.await(7).data.contains("\"name\":\"西安\""));

        // another code: its msg is shown, no event; the taken-name msg is put in other words
        send(2, "张三", "610102199001011231", "13800000001", "13800000003", "1栋", "0101", "123456", "西安", "金地中心风华", "1", "0");
        assertEquals("手机号已被注册.", ShadowToast.getTextOfLatestToast());
        // the room check (33) gets the msg as an error event instead
        send(33, "张三", "610102199001011231", "13800000001", "1栋", "0101", "13900000000");
        StringDataEvent check = events.await(33);
        assertTrue(check.isError);
        assertEquals("业务员不存在", check.data);
        // a room with nothing booked (37): an empty event and no toast
        ShadowToast.reset();
        send(37, "西安", "金地中心风华", "2栋", "9999");
        assertEquals("", events.await(37).data);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.isEmpty());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void replyShapesAndFailures() {
        Replies events = new Replies();
        // 512 counts as success
        replyWith("{\"code\":512,\"msg\":\"\",\"data\":{\"list\":[]}}");
        send(7);
        assertEquals("{\"list\":[]}", events.await(7).data);
        // an error code on the ad (32): msg shown and an error event
        replyWith("{\"code\":404,\"msg\":\"无广告\"}");
        send(32);
        assertEquals("无广告", ShadowToast.getTextOfLatestToast());
        assertEquals("请求异常", errorEvent(events, 32));
        // no JSON: the ad gets an error event, 37 an empty event, others nothing
        ShadowToast.reset();
        replyWith("<html>502</html>");
        send(32);
        assertEquals("请求异常", errorEvent(events, 32));
        send(37, "西安", "金地中心风华", "2栋", "9999");
        assertEquals("", events.await(37).data);
        send(7);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.isEmpty());
        // no answer: the ad gets an error event, others a toast
        replyWith(null);
        send(32);
        assertEquals("网络状况不佳", errorEvent(events, 32));
        send(7);
        assertEquals("网络状况不佳", ShadowToast.getTextOfLatestToast());
        // no network at all
        ConnectivityManager cm = (ConnectivityManager) GTApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        send(32);
        assertEquals("网络状况不佳", errorEvent(events, 32));
        send(7);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.isEmpty());
        EventBus.getDefault().unregister(events);
    }

    private static String errorEvent(Replies events, int type) {
        StringDataEvent event = events.await(type);
        assertTrue(event.isError);
        return event.data;
    }
}
