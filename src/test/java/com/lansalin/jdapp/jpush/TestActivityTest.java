/*
 * Starts the push test screen with the two extras a JPush notification intent carries and checks
 * the single line of text it shows. The test finds the text as the last child of the content
 * frame, and expects both extras joined with fixed labels.
 */
package com.lansalin.jdapp.jpush;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The push test screen shows the notification title and text it is started with. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsTitleAndContentExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单通知")
                .putExtra("cn.jpush.android.ALERT", "您的订单已发货");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Found by position because the test has no id for it; any view added after it would break
        // this lookup.
        TextView text = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Title : 订单通知  Content : 您的订单已发货", text.getText().toString());
    }
}
