/*
 * Drives the login, register and find-password screens under Robolectric by setting field text,
 * tapping views and reading back either the toast or the next started Intent. Checks the form
 * makes locally show their toast during the tap, so click catches them by resetting ShadowToast
 * first. Answers from Backend arrive later, so those steps tap and then wait for the toast. What a
 * login keeps lives in SpTool and is read back by key. SMS codes come from Backend.lastCode, and a
 * step must poll for them before typing, because the send request may still be on its way.
 */
package com.lansalin.jdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.GTApplication;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.SpTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens: login, register and find password, against the backend stand-in. */
public class AccountsTest extends AppTest {

    @Test
    public void aBuyerLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // logIn returns the Intent of the screen opened after the login, and its class name shows
        // which role's home screen this account was given.
        assertEquals(SmartActivity.class.getName(), logIn(login, "13800000001", "123456").getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The default of -1 keeps a missing value from passing as role 0; the visitor check below
        // relies on the same default.
        assertEquals(0, SpTool.getFromLocal("login_type", -1));
        // An empty default would have length 0, so this fails unless a 32-character token was
        // saved.
        assertEquals(32, SpTool.getFromLocal("login_token", "").length());
        // the password is kept only as the MD5 that the login sends
        assertEquals(Md5Tool.md5("123456"), SpTool.getFromLocal("login_pswd", ""));
        // stored joins the values with single spaces in key order, so one string checks eight
        // keys; a missing key shows up as an empty slot between two spaces.
        assertEquals("张三 610102199001011231 13800000001 1栋 0101 A户型 西安 金地中心风华",
                stored("sp_chinese_name", "sp_idcard", "sp_phone", "sp_build", "sp_homeid", "ac_house_type", "ac_house_city", "ac_house_block"));
        // back on the login screen, the stored name is filled in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen fills the name field from the phone saved by the last login during
        // setup.
        assertEquals("13800000001", text(again, R.id.et_login_name));
    }

    /** The checks, a wrong password, the other roles and the visitor. */
    @Test
    public void loginChecksRolesAndVisitor() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // click clears the toast record before tapping, so each assert sees only what this tap
        // showed; the empty name is refused first.
        assertEquals("请输入用户名!", click(login, R.id.btn_login));
        type(login, R.id.et_login_name, "1380000000");
        // Ten digits fail the phone check before the password is looked at.
        assertEquals("您输入用户名的手机号有误!", click(login, R.id.btn_login));
        type(login, R.id.et_login_name, "13800000002");
        assertEquals("请输入密码!", click(login, R.id.btn_login));
        type(login, R.id.et_login_pwd, "654321");
        // This tap sends the login; the next one comes before the looper has run the reply, so it
        // gets the busy message instead of sending a second request.
        click(login, R.id.btn_login);
        assertEquals("请您稍等，正在登录中!", click(login, R.id.btn_login));
        // The wrong password is reported by Backend, not by the form, so the test waits for the
        // toast rather than reading it at once.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        assertEquals(ConstructionActivity.class.getName(), logIn(login, "13800000002", "123456").getComponent().getClassName());
        // Plants a value the salesman's login must wipe, so the empty result below proves the
        // stored profile is cleared for another account.
        SpTool.saveToLocal("sp_build", "1栋"); // as a buyer's login would have left it
        LoginActivity salesman = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SmartActivity.class.getName(), logIn(salesman, "13800000003", "123456").getComponent().getClassName());
        // The salesman account is stored as role 2.
        assertEquals(2, SpTool.getFromLocal("login_type", -1));
        // another account: what the last one stored is gone
        assertEquals("", SpTool.getFromLocal("sp_build", ""));

        LoginActivity visitor = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The visitor entry opens the home screen without a login, so no role or token is written
        // and both reads fall back to their defaults.
        tap(visitor.findViewById(R.id.tv_visitor_login));
        assertEquals(SmartActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, SpTool.getFromLocal("login_type", -1));
        assertEquals("", SpTool.getFromLocal("login_token", ""));
    }

    @Test
    public void aNewBuyerRegistersAndLogsIn() throws Exception {
        // The controller is kept so this screen can be stopped while the register screen covers it
        // and brought back afterwards.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        tap(login.findViewById(R.id.btn_register));
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        // Pausing and stopping mirrors what Android does to the covered screen; the restart and
        // resume further down then refill its fields.
        loginScreen.pause().stop();
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup();
        RegisterActivity register = screen.get();
        Spinner city = register.findViewById(R.id.spinner_city);
        Spinner block = register.findViewById(R.id.spinner_xiaoqu);
        Spinner building = register.findViewById(R.id.spinner_build);
        Spinner salesman = register.findViewById(R.id.spinner_salesman);
        // The spinners fill from Backend replies, so the test polls; items joins each spinner's
        // entries with commas.
        waitFor("the house lists", () -> "1栋,2栋".equals(items(building)) && "13800000003".equals(items(salesman)));
        assertEquals("西安,北京", items(city));
        assertEquals("金地中心风华,曲江花园", items(block));
        // Choosing the second city makes the screen reload the block, building and salesman lists
        // for that city.
        city.setSelection(1);
        waitFor("the lists of 北京", () -> "8栋,9栋".equals(items(building)) && "13800000005".equals(items(salesman)));
        assertEquals("朝阳小区", items(block));

        // A random number keeps repeated runs against the same Backend from hitting a number
        // registered earlier.
        String phone = newPhone();
        type(register, R.id.et_login_name, phone);
        tap(register.findViewById(R.id.tv_reg));
        waitForToast("验证码发送成功!");
        TextView codeLabel = register.findViewById(R.id.tv_reg);
        // While the countdown runs the label holds the seconds left followed by 秒.
        assertTrue(codeLabel.getText().toString().matches("\\d+秒"));
        // Moving the main looper's clock on by 60 s runs the countdown out, after which the label
        // offers a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", codeLabel.getText().toString());
        // Backend records the last code it sent for each number, so the test can type what a phone
        // would have received.
        waitFor("the SMS code", () -> Backend.lastCode(phone) != null);

        type(register, R.id.et_login_chinaname, "李四");
        type(register, R.id.et_login_idcard, "110101198001010029");
        type(register, R.id.et_login_homeid, "0801");
        type(register, R.id.et_login_pasw, "abc123");
        type(register, R.id.et_login_pasw2, "abc123");
        type(register, R.id.et_login_check, Backend.lastCode(phone));
        tap(register.findViewById(R.id.btn_query));
        waitForToast("注册成功!");
        // A successful registration finishes the screen; destroying it lets the login screen come
        // back.
        assertTrue(register.isFinishing());
        screen.destroy();

        // The login screen shows the newly registered phone on its return, so the new password
        // works straight away.
        loginScreen.restart().resume();
        assertEquals(phone, text(login, R.id.et_login_name));
        assertEquals(SmartActivity.class.getName(), logIn(login, phone, "abc123").getComponent().getClassName());
        // The profile reflects the second city picked above and its first block and building.
        assertEquals("李四 北京 朝阳小区 8栋 0801 C户型",
                stored("sp_chinese_name", "ac_house_city", "ac_house_block", "sp_build", "sp_homeid", "ac_house_type"));
    }

    /** Each check of the register form shows its message, in order. */
    @Test
    public void registerChecks() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the lists have not come yet
        assertEquals("信息有误", click(register, R.id.btn_query));
        Spinner building = register.findViewById(R.id.spinner_build);
        Spinner salesman = register.findViewById(R.id.spinner_salesman);
        waitFor("the house lists", () -> building.getCount() > 0 && salesman.getCount() > 0);
        ((Spinner) register.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection listener run; the second role hides the salesman
        // row, and this role is the one the final registration gets.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, register.findViewById(R.id.ll_register_sales_tel).getVisibility());

        assertEquals("请输入姓名!", click(register, R.id.btn_query));
        // Each row types one field and names the toast the next tap must show. A row first gives a
        // bad value, then the next row fixes it so the form moves on to the following field. The
        // two ID numbers differ only in the last character: the first is refused, the second
        // accepted.
        Object[][] steps = {
                {R.id.et_login_chinaname, "Li Si", "请中文姓名"},
                {R.id.et_login_chinaname, "李四", "请输入身份证号"},
                {R.id.et_login_idcard, "110101198001010028", "请输入正确的身份证号"},
                {R.id.et_login_idcard, "110101198001010029", "请输入用户名!"},
                {R.id.et_login_name, "1390000000", "您输入用户名的手机号有误!"},
                {R.id.et_login_name, "13800000001", "您输入房号!"},
                {R.id.et_login_homeid, "801", "您输入4位房号!"},
                {R.id.et_login_homeid, "0801", "请输入密码!"},
                {R.id.et_login_pasw, "abc123", "请输入确认密码!"},
                {R.id.et_login_pasw2, "abc124", "两次密码输入不一致!"},
                {R.id.et_login_pasw2, "abc123", "请输入验证码!"},
        };
        for (Object[] step : steps) {
            type(register, (Integer) step[0], (String) step[1]);
            // The typed value is the assert message, so a failing row names itself.
            assertEquals((String) step[1], step[2], click(register, R.id.btn_query));
        }
        // the backend's checks: a taken phone number, a wrong code
        type(register, R.id.et_login_check, "000000");
        // 13800000001 is already registered, so Backend refuses it before looking at the code.
        tap(register.findViewById(R.id.btn_query));
        waitForToast("手机号已被注册.");
        // A fresh number gets past the taken-number check and reaches the code check, where 000000
        // fails.
        type(register, R.id.et_login_name, newPhone());
        tap(register.findViewById(R.id.btn_query));
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        // a code only for a good number
        type(register, R.id.et_login_name, "2380000000");
        // A number starting with 2 is refused before any code request is sent.
        assertEquals("手机号码输入有误!", click(register, R.id.tv_reg));
        // with its code the form goes through with the chosen role: a worker
        String worker = newPhone();
        type(register, R.id.et_login_name, worker);
        tap(register.findViewById(R.id.tv_reg));
        waitForToast("验证码发送成功!");
        waitFor("the SMS code", () -> Backend.lastCode(worker) != null);
        // All other fields still hold the good values from the rows above, so only number and code
        // change here.
        type(register, R.id.et_login_check, Backend.lastCode(worker));
        tap(register.findViewById(R.id.btn_query));
        waitForToast("注册成功!");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The role selected earlier makes this new account a worker, whose login opens
        // ConstructionActivity.
        assertEquals(ConstructionActivity.class.getName(), logIn(login, worker, "abc123").getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsReset() throws Exception {
        String phone = newPhone();
        // Creates the account through requests alone, so this test starts with a known password
        // without using the register screen.
        registerByRequest(phone);
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        tap(login.findViewById(R.id.btn_find_psw));
        FindPaswActivity find = launch(shadowOf(login).getNextStartedActivity());

        // The code left from registration is kept so the wait below can tell when the reset's code
        // has replaced it; waiting for any code would pass on the old one.
        String oldCode = Backend.lastCode(phone);
        type(find, R.id.et_login_name, phone);
        tap(find.findViewById(R.id.tv_reg));
        waitForToast("验证码发送成功!");
        assertTrue(text(find, R.id.tv_reg).matches("\\d+秒"));
        waitFor("a new SMS code", () -> !oldCode.equals(Backend.lastCode(phone)));
        type(find, R.id.et_login_pass, "newpass1");
        type(find, R.id.et_login_pass2, "newpass1");
        type(find, R.id.et_login_check, Backend.lastCode(phone));
        tap(find.findViewById(R.id.btn_query));
        // The screen only closes once the reset is accepted.
        waitFor("the screen to close", find::isFinishing);

        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_pwd, "123456");
        tap(login.findViewById(R.id.btn_login));
        // After the reset the old password is refused by Backend.
        waitForToast("密码错误");
        assertEquals(SmartActivity.class.getName(), logIn(login, phone, "newpass1").getComponent().getClassName());
    }

    /** Each check of the find-password form, then the backend's. */
    @Test
    public void findPasswordChecks() throws Exception {
        FindPaswActivity find = Robolectric.buildActivity(FindPaswActivity.class).setup().get();
        type(find, R.id.et_login_name, "1380000000");
        assertEquals("手机号码输入有误!", click(find, R.id.tv_reg));
        // Clearing the name shows the query button's own first check, which differs from the code
        // button's phone check above.
        type(find, R.id.et_login_name, "");
        assertEquals("请输入用户名!", click(find, R.id.btn_query));
        type(find, R.id.et_login_name, "13800000002");
        assertEquals("请输入密码!", click(find, R.id.btn_query));
        type(find, R.id.et_login_pass, "newpass1");
        assertEquals("请输入确认密码!", click(find, R.id.btn_query));
        type(find, R.id.et_login_pass2, "newpass2");
        assertEquals("两次密码输入不一致!", click(find, R.id.btn_query));
        type(find, R.id.et_login_pass2, "newpass1");
        assertEquals("请输入验证码!", click(find, R.id.btn_query));
        type(find, R.id.et_login_check, "000000");
        tap(find.findViewById(R.id.btn_query));
        // The number is registered, so the wrong code is what Backend reports.
        waitForToast("验证码错误");
        type(find, R.id.et_login_name, newPhone());
        tap(find.findViewById(R.id.btn_query));
        // An unknown number is reported as a missing user.
        waitForToast("用户不存在");
        assertFalse(find.isFinishing());
        // Cancel closes the screen at once, with no request.
        tap(find.findViewById(R.id.btn_cacel));
        assertTrue(find.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Registers a buyer (password 123456) through JDHttpTool's requests 4 and 2. */
    private static void registerByRequest(String phone) {
        // Request 4 asks for an SMS code; request 2 registers with name, ID number, phone,
        // salesman phone, building, room, password, city, block, code and a trailing "0", and its
        // reply data must be "success".
        JDHttpTool.sendRequestData(GTApplication.getContext(), 4, phone);
        waitFor("the SMS code", () -> Backend.lastCode(phone) != null);
        assertEquals("success", request(2, "王五", "110101198001010010", phone, "13800000003",
                "2栋", "0202", "123456", "西安", "金地中心风华", Backend.lastCode(phone), "0").data);
    }

    private static String newPhone() {
        // Pads a random number below 100000000 to eight digits, giving eleven digits starting with
        // 139; for example 42 becomes 13900000042.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast it shows at once (null for none). */
    private static String click(Activity activity, int id) {
        // Without the reset, a toast left from an earlier step could be returned when this tap
        // shows none.
        ShadowToast.reset();
        tap(activity.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins the adapter's entries with commas in position order, e.g. 西安,北京; an empty spinner
     * gives an empty string.
     */
    private static String items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return String.join(",", out);
    }

    /**
     * Missing keys read as empty strings, so the result always has one slot per key.
     */
    private static String stored(String... keys) {
        List<String> out = new ArrayList<>();
        for (String key : keys) {
            out.add(SpTool.getFromLocal(key, ""));
        }
        return String.join(" ", out);
    }
}
