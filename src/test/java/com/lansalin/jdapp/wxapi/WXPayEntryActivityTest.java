package com.lansalin.jdapp.wxapi;

import android.content.Intent;

import com.lansalin.jdapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay callback: it hands each intent to the WeChat SDK; WeChat is absent, so no pay result. */
public class WXPayEntryActivityTest extends AppTest {

    @Test
    public void handsItsIntentsToWeChatAndGetsNoPayResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        c.newIntent(new Intent(intent));
        waitFor("idle", () -> true);
        WXPayEntryActivity entry = c.get();
        // The SDK's answer to each intent comes through the activity's own log sink.
        long handed = ShadowLog.getLogs().stream()
                .filter(l -> l.tag.equals("java-WXPayEntryActivity:MicroMsg.SDK.WXApiImplV10")
                        && l.msg.startsWith("handleIntent fail, intent not from weixin"))
                .count();
        assertEquals(2, handed);
        assertFalse(entry.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(entry).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
