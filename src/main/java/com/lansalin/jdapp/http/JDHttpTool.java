/*
 * Builds JSON request bodies for numbered API calls, posts them, and turns each reply into a
 * StringDataEvent or a toast. sendRequestData maps a request type and positional string values
 * into a map, serialises it, and passes it to getRequestResult. getRequestResult checks
 * connectivity, resolves the endpoint with getTypeURL and posts asynchronously. On a reply, the
 * code field decides whether getTypeData extracts a payload for an EventBus event or the server
 * message is shown. The same integer type must agree across all four switches, since it selects
 * the body, the endpoint and the reply handling, and it is also the identifier carried by every
 * event posted.
 */
package com.lansalin.jdapp.http;

import android.content.Context;
import android.util.Log;

import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.NetworkTool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.ToastTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类.
 */

public class JDHttpTool {

    /**
     * Each endpoint is this base concatenated with one of the relative paths below inside
     * getTypeURL; the base ends with a slash and none of the paths begins with one.
     */
    private static final String URL_BASE = "https://api.backend.example/api/";
    private static final String URL_LOGIN = "user/login";
    private static final String URL_REG = "user/reg";
    private static final String URL_FINDPASS = "user/findpass";
    private static final String URL_SENDCODE = "user/sendcode";
    private static final String URL_CHANGEPASS = "user/changepass";
    private static final String URL_LOGOUT = "user/logout";
    private static final String URL_CITYLIST = "house/citylist";
    private static final String URL_BLOCKLIST = "house/blocklist";
    /**
     * Request type 9 resolves to this path.
     */
    private static final String URL_TYPELIST = "house/pointlist_v_1_0_9";
    /**
     * Request type 10 resolves to this path.
     */
    private static final String URL_AREALIST = "house/arealist";
    private static final String URL_CLASSLIST = "goods/classlist";
    private static final String URL_GOODLIST = "goods/list";
    /**
     * Suffixes such as _v_1_0_7 are part of the path string itself, so editing them changes which
     * endpoint is called.
     */
    private static final String URL_ORDERLIST = "order/list_v_1_0_7";
    private static final String URL_ORDERCREATE = "order/place";
    private static final String URL_ROOMNAMEGETORDER = "order/info_v_1_0_7";
    /**
     * Used by request type 27, whose body also carries a signature computed in sendRequestData.
     */
    private static final String URL_UPDATEMONEY = "order/update_v_1_0_8";//取招乳
    private static final String URL_GETUSERLIST = "user/userlist";
    private static final String URL_SETUSERSTATUS = "user/auth";
    private static final String URL_CHECKROOM = "user/verify_v_1_0_9";
    private static final String URL_GETSALESMANLIST = "user/salesmanlist";
    private static final String URL_DOWNLOADCOUNT = "user/downloadcount";
    private static final String URL_BUILDINGLIST = "house/buildinglist";//获得楼栋列表
    private static final String URL_MAXDISCOUNT = "order/discount";
    private static final String URL_SHOWTIMES = "goods/showtimes";//商品剩余次数
    private static final String URL_GETWELCOME = "ad/appad";//欢迎页广告
    private static final String URL_GETINDEXAD = "house/ad";//首页轮播图
    private static final String URL_GETINTRODECE = "house/abstract";//介绍页
    private static final String URL_WXPAY = "wxPay/unifiedorder_v_1_0_7";//微信付款
    private static final String URL_GETPAYTYPEIMAGE = "pay/ewm";//微信 购买次数、会员权限、会员权限套餐、起拍手续费
    private static final String URL_COMPACTSIGN = "compact/get_v_1_0_7";//获取合同的signurl地址
    private static final String URL_COMPACTUNSIGN = "compact/unSign";//合同名称
    /**
     * Request type 37, whose reply handling in getRequestResult differs from every other type.
     */
    private static final String URL_VIEWPAY = "order/viewPay";//代缴费订单链表
    private static final String URL_POINTPICTURE = "house/pointPictrue";//房间含有的图片

    /**
     * 请求数据.
     * @param context Context
     * @param typeURL 请求类型
     * @param urlData 请求数据的 JSON
     */
    public static void getRequestResult(Context context, final int typeURL, String urlData) {

        // When the network check fails nothing is sent; see the else branch for who is told.
        if (NetworkTool.isAvailable()) {

            // typeURL is final so the anonymous callback can read it; urlData is posted exactly as
            // sendRequestData serialised it, and both outcomes are routed through the callback
            // below.
            OkHttpUtils.postAync(getTypeURL(typeURL), urlData, new HttpCallback() {
                @Override
                public void onFailure(int code, String url) {
                    // The base implementation is empty, so this call has no effect; the switch
                    // alone decides what a transport failure produces.
                    super.onFailure(code, url);

                    // Only types 14, 32, 1 and 37 notify subscribers on a transport failure; every
                    // other type shows a toast and posts no event, so its subscribers receive
                    // nothing.
                    switch (typeURL) {

                        case 14:// 生成账单

                            // isError marks the event as a failure, and the message text takes the
                            // place of the payload string.
                            StringDataEvent stringDataEventFailure = new StringDataEvent(typeURL, "网络状况不佳");
                            stringDataEventFailure.isError = true;
                            EventBus.getDefault().post(stringDataEventFailure);

                            break;

                        // 32 and 1 fall through to one shared body, which does the same as the
                        // type 14 branch.
                        case 32:// 欢迎页广告
                        case 1:// 登录

                            StringDataEvent stringDataEvent = new StringDataEvent(typeURL, "网络状况不佳");
                            stringDataEvent.isError = true;
                            EventBus.getDefault().post(stringDataEvent);

                            break;

                        case 37:// 代缴费订单列表

                            // Type 37 reports failure as an empty string without setting isError,
                            // the same form its success path uses when there is no data.
                            EventBus.getDefault().post(new StringDataEvent(typeURL, ""));
                            break;

                        default:

                            ToastTool.showText("网络状况不佳");
                            break;

                    }

                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);

                    try {

                        // A non-JSON body throws JSONException here and goes straight to the catch
                        // below.
                        JSONObject jsonObject = new JSONObject(result);

                        // opt is used only for logging, so a missing code logs null; getInt on the
                        // next line still throws in that case.
                        Log.d("java-JDHttpTool","接收 code:" + jsonObject.opt("code"));

                        int code = jsonObject.getInt("code");

                        // Type 37 is checked before the generic codes: only 148 counts as data for
                        // it, and any other code, 200 included, posts an empty string. Example:
                        // code 200 for type 37 gives the event (37, "").
                        if (typeURL == 37) {// 代缴费订单列表

                            if (code == 148) {

                                EventBus.getDefault().post(new StringDataEvent(typeURL, getTypeData(typeURL, jsonObject)));

                            } else {
                                EventBus.getDefault().post(new StringDataEvent(typeURL, ""));
                            }

                        } else if (code == 200) {

                            //请求成功
                            EventBus.getDefault().post(new StringDataEvent(typeURL, getTypeData(typeURL, jsonObject)));

                        } else if (code == 512) {

                            // 512 is handled exactly like 200: the payload is extracted and posted
                            // as an ordinary event.
                            EventBus.getDefault().post(new StringDataEvent(typeURL, getTypeData(typeURL, jsonObject)));

                        } else {// 其他错误码，提示服务器返回的 msg
                            // If msg is absent, getString throws and the catch path runs, so
                            // neither toast nor message event appears.
                            String msg = jsonObject.getString("msg");

                            // The server's duplicate-username text is swapped for a phone-number
                            // wording before it is shown or posted.
                            if (msg.contains("用户名已被使用")) {
                                msg = "手机号已被注册.";
                            }

                            // Types 14 and 33 receive the message as an error event instead of a
                            // toast.
                            if (typeURL == 14 ||
                                    typeURL == 33) {// 创建订单，核对房号

                                StringDataEvent stringDataEvent = new StringDataEvent(typeURL, msg);
                                stringDataEvent.isError = true;
                                EventBus.getDefault().post(stringDataEvent);

                            } else {

                                // For all remaining types a message containing this phrase is
                                // dropped silently; nothing else is posted for them.
                                if(!msg.contains("该房未有购买记录"))
                                    ToastTool.showText(msg);

                            }

                            // Types 32 and 1 reach here after the toast branch above, so they get
                            // the toast and then a generic error event.
                            if (typeURL == 32 || typeURL == 1) {// 欢迎页广告，登录

                                StringDataEvent stringDataEvent = new StringDataEvent(typeURL, "请求异常");
                                stringDataEvent.isError = true;
                                EventBus.getDefault().post(stringDataEvent);

                            }

                        }

                    } catch (JSONException e) {

                        // This catch covers a malformed body and a missing code or msg;
                        // getTypeData catches its own exceptions, so they never reach here. Type
                        // 14 gets a fixed text as an ordinary event.
                        if (typeURL == 14) {

                            EventBus.getDefault().post(new StringDataEvent(typeURL, "Ex ception"));

                        } else if (typeURL == 32 ||
                                typeURL == 1) {

                            StringDataEvent stringDataEvent = new StringDataEvent(typeURL, "请求异常");
                            stringDataEvent.isError = true;
                            EventBus.getDefault().post(stringDataEvent);

                        } else if (typeURL == 37) {
                            // Type 37 again gets its empty-string form; any type not named in this
                            // chain gets no event and no toast.
                            EventBus.getDefault().post(new StringDataEvent(typeURL, ""));
                        }

                        e.printStackTrace();

                    }

                }
            });

        } else {

            // The offline branch notifies 14, 32 and 1 like the failure callback does, but type 37
            // is not included here and only gets the toast.
            if (typeURL == 14 ||
                    typeURL == 32 || typeURL == 1) {

                StringDataEvent stringDataEvent = new StringDataEvent(typeURL, "网络状况不佳");
                stringDataEvent.isError = true;
                EventBus.getDefault().post(stringDataEvent);

            } else {
                ToastTool.showText("网络不可用");
            }
        }

    }

    // 解析data
    private static String getTypeData(int typeURL, JSONObject jsonObject) {

        // Starts empty so a type that assigns nothing (type 4) or a missing field yields ""
        // instead of null.
        String data = "";

        try {

            // Most types return the data field read with getString; types 2, 3, 5 and 6 return the
            // literal success, 27 returns msg, and 4 only shows a toast.
            switch (typeURL) {

                case 1://登录

                    data = jsonObject.getString("data");
                    break;

                case 2://注册
                    data = "success";
                    break;
                case 3://忘记密码
                    data = "success";
                    break;
                case 4://发验证码
                    // The toast is shown from inside the success path, and the event posted for
                    // type 4 carries an empty payload.
                    ToastTool.showText("验证码发送成功!");
                    break;
                case 5://改密码
                    data = "success";
                    break;
                case 6://退出登录
                    data = "success";
                    break;

                case 7://城市列表

                    data = jsonObject.getString("data");
                    break;
                case 8://小区列表

                    data = jsonObject.getString("data");
                    break;
                case 9://区域列表

                    data = jsonObject.getString("data");
                    break;
                case 10://栋座列表

                    data = jsonObject.getString("data");
                    break;
                case 11://商品分类

                    data = jsonObject.getString("data");
                    break;
                case 12://商品列表

                    data = jsonObject.getString("data");
                    break;
                case 13://订单列表

                    data = jsonObject.getString("data");
                    break;
                case 14://生成订单

                    data = jsonObject.getString("data");//订单ID
                    break;

                case 24://订单详情

                    data = jsonObject.getString("data");
                    break;

                case 15://用户列表

                    data = jsonObject.getString("data");
                    break;

                case 16://特殊设置用户状态

                    data = jsonObject.getString("data");
                    break;

                case 33://核对房号信息

                    data = jsonObject.getString("data");//订单状态
                    break;

                case 27://取招乳

                    // Type 27 takes its payload from msg, not data.
                    data = jsonObject.getString("msg");
                    break;

                case 17://获取业务员列表

                    data = jsonObject.getString("data");
                    break;

                case 18://注册信息

                    data = jsonObject.getString("data");
                    break;

                case 25:// 获取楼栋的列表

                    data = jsonObject.getString("data");
                    break;

                case 28://可使用的最大折扣

                    data = jsonObject.getString("data");
                    break;

                case 26:

                    data = jsonObject.getString("data");
                    break;

                case 32://欢迎页轮播图

                    data = jsonObject.getString("data");
                    break;

                case 29://首页广告

                    data = jsonObject.getString("data");
                    break;

                case 30://介绍页

                    data = jsonObject.getString("data");
                    break;

                case 34:// 微信支付

                    data = jsonObject.getString("data");
                    break;

                case 31:// 支付二维码

                    data = jsonObject.getString("data");
                    break;

                case 35:

                    data = jsonObject.getString("data");
                    break;

                case 36:

                    data = jsonObject.getString("data");
                    break;

                case 37:

                    data = jsonObject.getString("data");
                    break;

                case 38:

                    data = jsonObject.getString("data");
                    break;

                // Any type without its own case reads data here, so the explicit data cases above
                // behave exactly like this default.
                default:

                    data = jsonObject.getString("data");
                    break;

            }

        } catch (JSONException e) {
            // A missing or unreadable field is swallowed, and the caller gets the initial empty
            // string rather than an exception.
            e.printStackTrace();
        }

        return data;
    }

    // 对比请求类型
    private static String getTypeURL(int requestType) {

        // Types with no case, for example 19 to 23, leave this empty, and that empty string is
        // returned as the URL.
        String urlType = "";

        switch (requestType) {

            case 1://登录

                urlType = URL_BASE + URL_LOGIN;
                break;

            case 2:// 注册

                urlType = URL_BASE + URL_REG;
                break;

            case 3:// 忘记密码

                urlType = URL_BASE + URL_FINDPASS;
                break;

            case 4:// 发送验证码

                urlType = URL_BASE + URL_SENDCODE;
                break;

            case 5: // 修改密码

                urlType = URL_BASE + URL_CHANGEPASS;
                break;

            case 6:// 退出登录

                urlType = URL_BASE + URL_LOGOUT;
                break;

            case 7:// 城市列表

                urlType = URL_BASE + URL_CITYLIST;
                break;

            case 8: // 小区列表

                urlType = URL_BASE + URL_BLOCKLIST;
                break;

            // Type 9 posts to URL_TYPELIST.
            case 9:// 区域列表

                urlType = URL_BASE + URL_TYPELIST;
                break;

            case 10:// 栋座列表

                urlType = URL_BASE + URL_AREALIST;
                break;

            case 11:// 商品分类

                urlType = URL_BASE + URL_CLASSLIST;
                break;

            case 12:// 商品列表

                urlType = URL_BASE + URL_GOODLIST;
                break;

            case 13:// 订单列表

                urlType = URL_BASE + URL_ORDERLIST;
                break;

            case 14:// 生成订单

                urlType = URL_BASE + URL_ORDERCREATE;
                break;

            case 24:// 房间名获取订单

                urlType = URL_BASE + URL_ROOMNAMEGETORDER;
                break;

            case 15:// 获取用户列表

                urlType = URL_BASE + URL_GETUSERLIST;
                break;

            case 16://特殊设置用户状态

                urlType = URL_BASE + URL_SETUSERSTATUS;
                break;

            case 33://核对房号信息

                urlType = URL_BASE + URL_CHECKROOM;
                break;

            case 27://取招乳

                urlType = URL_BASE + URL_UPDATEMONEY;
                break;

            case 17://获取业务员列表

                urlType = URL_BASE + URL_GETSALESMANLIST;
                break;

            case 18://注册信息

                urlType = URL_BASE + URL_DOWNLOADCOUNT;
                break;

            case 25:// 获取楼栋列表

                urlType = URL_BASE + URL_BUILDINGLIST;
                break;

            case 28:// 可使用的最大折扣

                urlType = URL_BASE + URL_MAXDISCOUNT;
                break;

            case 26://商品剩余次数

                urlType = URL_BASE + URL_SHOWTIMES;
                break;

            case 32://欢迎页滚动图片

                urlType = URL_BASE + URL_GETWELCOME;
                break;

            case 29://首页广告

                urlType = URL_BASE + URL_GETINDEXAD;
                break;

            case 30://介绍页

                urlType = URL_BASE + URL_GETINTRODECE;
                break;

            case 34://微信支付

                urlType = URL_BASE + URL_WXPAY;
                break;

            case 31://支付二维码

                urlType = URL_BASE + URL_GETPAYTYPEIMAGE;
                break;

            case 35://签署合同

                urlType = URL_BASE + URL_COMPACTSIGN;
                break;

            case 36://合同名称

                urlType = URL_BASE + URL_COMPACTUNSIGN;
                break;

            case 37://代付款订单列表

                urlType = URL_BASE + URL_VIEWPAY;
                break;

            case 38://房间含有的图片

                urlType = URL_BASE + URL_POINTPICTURE;
                break;

        }

        // The result is full base plus path, with nothing appended from the request data.
        return urlType;
    }

    /**
     * Builds the body for requestType from positional values, then sends it. The order of valueStr
     * is fixed per type, and passing fewer values than a case indexes throws
     * ArrayIndexOutOfBoundsException before anything is sent. Types 24, 26, 27, 28 and 31 read the
     * token from SpTool under login_token instead of from valueStr.
     */
    public static void sendRequestData(Context context, int requestType, String... valueStr) {

        // HashMap gives no key order; that does not affect the JSON body, and the type 27
        // signature is built from its own explicitly ordered string rather than from this map.
        Map<Object, Object> map = new HashMap<>();

        // Every case overwrites this, so the empty initial value is never sent.
        String urlData = "";

        switch (requestType) {

            case 1://登录

                map.put("username", valueStr[0]);
                // Only the password goes through Md5Tool.md5 before sending; the username is sent
                // as given.
                map.put("password", Md5Tool.md5(valueStr[1]));

                JSONObject jsonObjectLogin = new JSONObject(map);
                urlData = jsonObjectLogin.toString();

                break;

            case 2://注册

                map.put("name", valueStr[0]);//姓名
                map.put("idcard", valueStr[1]);//身份证号
                map.put("username", valueStr[2]);//手机号
                map.put("salesman", valueStr[3]);//邀请码
                map.put("building", valueStr[4]);//楼栋编号
                map.put("room", valueStr[5]);//房间号
                // Registration hashes the password the same way as login, so the two produce
                // matching values for one plain password.
                map.put("password", Md5Tool.md5(valueStr[6]));//密码
                map.put("city", valueStr[7]);//城市编号
                map.put("block", valueStr[8]);//小区编号
                map.put("code", valueStr[9]);//邀请人
                map.put("type", valueStr[10]);//注册类型（0：买家；1：卖家管理员；2：卖家业务员；3：卖家运营人员；默认为0）

                JSONObject jsonObjectReg = new JSONObject(map);
                urlData = jsonObjectReg.toString();

                break;

            case 3:// 忘记密码

                map.put("username", valueStr[0]);
                map.put("password", Md5Tool.md5(valueStr[1]));
                map.put("code", valueStr[2]);

                JSONObject jsonObjectFindPass = new JSONObject(map);
                urlData = jsonObjectFindPass.toString();

                break;

            case 4:// 发送验证码

                map.put("phone", valueStr[0]);
                JSONObject jsonObjectSendCode = new JSONObject(map);
                urlData = jsonObjectSendCode.toString();

                break;

            case 5:// 改密码

                map.put("token", valueStr[0]);
                map.put("oldpassword", valueStr[1]);// 已是 MD5，即登录时存下的 login_pswd
                map.put("newpassword", Md5Tool.md5(valueStr[2]));

                JSONObject jsonObjectChangePass = new JSONObject(map);
                urlData = jsonObjectChangePass.toString();

                break;

            case 6:// 登出

                map.put("token", valueStr[0]);

                JSONObject jsonObjectLogout = new JSONObject(map);
                urlData = jsonObjectLogout.toString();

                break;

            case 7:// 城市列表

                // Type 7 ignores valueStr and sends an empty object, {}.
                JSONObject jsonObjectCitylist = new JSONObject(map);
                urlData = jsonObjectCitylist.toString();
                break;

            case 8:// 小区列表

                map.put("city", valueStr[0]);

                JSONObject jsonObjectBlocklist = new JSONObject(map);
                urlData = jsonObjectBlocklist.toString();

                break;

            case 9:// 区域列表

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);
                map.put("room", valueStr[2]);

                JSONObject jsonObjectTypelist = new JSONObject(map);
                urlData = jsonObjectTypelist.toString();

                break;

            case 10:// 栋座列表

                map.put("token", valueStr[0]);
                map.put("typeid", valueStr[1]);

                JSONObject jsonObjectAreaList = new JSONObject(map);
                urlData = jsonObjectAreaList.toString();

                break;

            case 11:// 商品分类

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);
                // house_type is added only when a non-empty value is stored under ac_house_type;
                // otherwise the key is left out rather than sent empty.
                if (!SpTool.getFromLocal("ac_house_type", "").isEmpty())
                    map.put("house_type", SpTool.getFromLocal("ac_house_type", ""));

                JSONObject jsonObjectClassList = new JSONObject(map);
                urlData = jsonObjectClassList.toString();

                break;

            case 12:// 商品列表

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);
                if (!SpTool.getFromLocal("ac_house_type", "").isEmpty())
                    map.put("house_type", SpTool.getFromLocal("ac_house_type", ""));

                JSONObject jsonObjectGoodList = new JSONObject(map);
                urlData = jsonObjectGoodList.toString();

                break;

            case 13:// 订单列表

                map.put("token", valueStr[0]);

                JSONObject jsonObjectOrderList = new JSONObject(map);
                urlData = jsonObjectOrderList.toString();

                break;

            case 14:// 生成账单

                map.put("token", valueStr[0]);
                map.put("class", valueStr[1]);
                map.put("goods", valueStr[2]);

                JSONObject jsonObjectOrderCreate = new JSONObject(map);
                urlData = jsonObjectOrderCreate.toString();
                break;

            case 24:// 订单详情

                // The token comes from local storage, so valueStr[0] here is the city, not a
                // token.
                map.put("token", SpTool.getFromLocal("login_token", ""));
                map.put("city", valueStr[0]);
                map.put("project", valueStr[1]);
                map.put("building", valueStr[2]);
                map.put("room", valueStr[3]);

                JSONObject jsonObjectRoomnameGetOrder = new JSONObject(map);
                urlData = jsonObjectRoomnameGetOrder.toString();

                break;

            case 15:// 用户列表

                map.put("token", valueStr[0]);

                JSONObject jsonObjectGetUserList = new JSONObject(map);
                urlData = jsonObjectGetUserList.toString();

                break;

            case 16:// 设置用户状态

                map.put("token", valueStr[0]);
                map.put("username", valueStr[1]);
                map.put("status", valueStr[2]);

                JSONObject jsonObjectSetUSerStatus = new JSONObject(map);
                urlData = jsonObjectSetUSerStatus.toString();

                break;

            case 27:// 取招乳

                String loginToken = SpTool.getFromLocal("login_token", "");
                // The signed string has money, order_id and token in this fixed order; reordering
                // fields or changing separators changes the signature. Example: order_id "A1",
                // money "50", token "t" gives money=50&order_id=A1&token=t.
                String signkeyData = "money=" + valueStr[1] +
                        "&order_id=" + valueStr[0] +
                        "&token=" + loginToken;

                // 先以 token 加盐生成 signkey，再对整串数据做双重 md5 得到签名
                signkeyData = signkeyData + "&signkey="
                        + Md5Tool.md5(Md5Tool.md5(loginToken + "SIGN_SALT_PLACEHOLDER") + Md5Tool.md5(loginToken + "SIGN_SALT_PLACEHOLDER"));

                // The sign is Md5Tool.md5 of two concatenated copies of md5(signkeyData), so it
                // covers the whole string including the appended signkey; the signkey itself is
                // never sent as a field.
                String sign = Md5Tool.md5(Md5Tool.md5(signkeyData) + Md5Tool.md5(signkeyData));

                // Read again under the same key as loginToken, so the body token matches the one
                // inside the signed string.
                map.put("token", SpTool.getFromLocal("login_token", ""));
                map.put("order_id", valueStr[0]);
                map.put("money", valueStr[1]);
                map.put("sign", sign);

                JSONObject jsonObjectUpdateMoney = new JSONObject(map);
                urlData = jsonObjectUpdateMoney.toString();

                break;

            case 33:// 核对房号

                map.put("name", valueStr[0]);
                map.put("idcard", valueStr[1]);
                map.put("mobile", valueStr[2]);
                map.put("building", valueStr[3]);
                map.put("room", valueStr[4]);
                map.put("marketers_mobile", valueStr[5]);

                JSONObject jsonObjectCheckRoom = new JSONObject(map);
                urlData = jsonObjectCheckRoom.toString();

                break;

            case 17:// 业务员列表

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);

                JSONObject jsonObjectGetSalesmanlist = new JSONObject(map);
                urlData = jsonObjectGetSalesmanlist.toString();

                break;

            case 18:// 注册信息

                map.put("token", valueStr[0]);

                JSONObject jsonObjectDownloadCount = new JSONObject(map);
                urlData = jsonObjectDownloadCount.toString();

                break;

            case 25:// 获取楼栋列表

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);

                JSONObject jsonObjectBuildinglist = new JSONObject(map);
                urlData = jsonObjectBuildinglist.toString();

                break;

            case 28://可使用的最大折扣

                map.put("token", SpTool.getFromLocal("login_token", ""));

                JSONObject jsonObjectMaxDiscount = new JSONObject(map);
                urlData = jsonObjectMaxDiscount.toString();

                break;

            case 26://商品剩余次数

                map.put("token", SpTool.getFromLocal("login_token", ""));
                map.put("id", valueStr[0]);
                map.put("name", valueStr[1]);

                JSONObject jsonObjectShowTimes = new JSONObject(map);
                urlData = jsonObjectShowTimes.toString();

                break;

            case 32:// 欢迎页轮播图

                JSONObject jsonObjectGetWelcome = new JSONObject(map);
                urlData = jsonObjectGetWelcome.toString();

                break;

            case 29:// 首页广告

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);

                JSONObject jsonObjectGetIndexAD = new JSONObject(map);
                urlData = jsonObjectGetIndexAD.toString();

                break;

            case 30://介绍页

                map.put("city", valueStr[0]);
                map.put("block", valueStr[1]);

                JSONObject jsonObjectGetIntroduce = new JSONObject(map);
                urlData = jsonObjectGetIntroduce.toString();

                break;

            case 34://微信付款

                map.put("body", valueStr[0]);
                map.put("out_trade_no", valueStr[1]);
                map.put("type", valueStr[2]);

                JSONObject jsonObjectUnifiedOrder = new JSONObject(map);
                urlData = jsonObjectUnifiedOrder.toString();

                break;

            // The body carries only the stored token; valueStr is ignored and none of the numbered
            // options listed in the comment is sent.
            case 31: // 0：购买次数
                // 1：升级会员
                // 2：取招乳
                // 3：会员折扣
                // 4：起拍手续费

                map.put("token", SpTool.getFromLocal("login_token", ""));

                JSONObject jsonObjectPayType = new JSONObject(map);
                urlData = jsonObjectPayType.toString();

                break;

            case 35:// 签署合同

                // Contract signing is keyed only by order id, without a token.
                map.put("order_id", valueStr[0]);

                JSONObject jsonObjectSignCompact = new JSONObject(map);
                urlData = jsonObjectSignCompact.toString();

                break;

            case 36:// 合同名称

                // Types 36 and 38 build identical bodies from mobile and package_data; only their
                // endpoints differ.
                map.put("mobile", valueStr[0]);
                map.put("package_data", valueStr[1]);

                JSONObject jsonObjectUnSignCompact = new JSONObject(map);
                urlData = jsonObjectUnSignCompact.toString();

                break;

            case 37:

                // Type 37 sends location fields only, with no token, unlike type 24 which sends
                // the same four fields plus the stored token.
                map.put("city", valueStr[0]);
                map.put("project", valueStr[1]);
                map.put("building", valueStr[2]);
                map.put("room", valueStr[3]);

                JSONObject jsonObjectViewPay = new JSONObject(map);
                urlData = jsonObjectViewPay.toString();

                break;

            case 38:// 房间含有的图片

                map.put("mobile", valueStr[0]);
                map.put("package_data", valueStr[1]);

                JSONObject jsonObjectPointPicture = new JSONObject(map);
                urlData = jsonObjectPointPicture.toString();

                break;

            default:

                // Unknown types send {} with no fields, and getTypeURL also returns an empty URL
                // for them.
                urlData = new JSONObject(map).toString();
                break;

        }

        // getTypeURL is called here only for logging, and getRequestResult resolves the same URL
        // again; these two lines log the keys only, not their values.
        Log.d("java-JDHttpTool","url:" + getTypeURL(requestType));
        Log.d("java-JDHttpTool","发送:" + map.keySet());
        // The request is sent only after the body is fully built, and getRequestResult then posts
        // it asynchronously.
        getRequestResult(context, requestType, urlData);

    }

    private static final String TAG = "java-JDHttpTool";

}
