/*
 * Gathers app-wide constants along with a little shared static state. The constants cover integer
 * request codes, decoration type codes, preference and extra keys, package and user codes, plus
 * helpers that build fixed display lists. cloudPackageList is a mutable static list that must be
 * filled before getConfigListData can find anything. That lookup matches a package by its Chinese
 * display name rather than by any id. The money fields are also plain static globals with no
 * synchronization, so every reader and writer in the process shares one value.
 */
package com.lansalin.jdapp.global;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.bean.RecycleViewItemData;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static final String WXAPI_appid = "YOUR_WX_APP_ID";

    /**
     * The URL_ codes run from 1 to 38 with no gaps or repeats, so each number picks out one
     * request. A new code should take the next free number to stay distinct.
     */
    public static final int URL_LOGIN = 1;   //登录
    public static final int URL_REG = 2;   //注册
    public static final int URL_FINDPASS = 3;   //找回密码
    public static final int URL_SENDCODE = 4;   //发送验证码
    public static final int URL_CHANGEPASS = 5;   //修改密码
    public static final int URL_LOGOUT = 6; //退出
    public static final int URL_CITYLIST = 7;  //城市列表
    public static final int URL_BLOCKLIST = 8;  //板块列表
    public static final int URL_TYPELIST = 9;  //门店列表
    public static final int URL_AREALIST = 10;  //区域列表
    public static final int URL_CLASSLIST = 11;  //分类列表
    public static final int URL_GOODLIST = 12;  //商品列表
    public static final int URL_ORDERLIST = 13;  //订单列表
    public static final int URL_ORDERCREATE = 14; //订单创建
    public static final int URL_GRTUSERLIST = 15;  //用户权限查询
    public static final int URL_SETUSERSTATUS = 16;  //用户权限设置
    public static final int URL_GETSALESMANLIST = 17;  //获取长期业务员名下代理信息
    public static final int URL_DOWNLOADCOUNT = 18;  //获取代理信息
    public static final int URL_SAVEUSERMSG = 19;  //保存代理信息
    public static final int URL_PACKAGEDEL = 20;  //业务员删除组包
    public static final int URL_CONFIGSHOW = 21;  //精装修呈现
    public static final int URL_CONFIGNOSHOW = 22;  //精装修未呈现
    public static final int URL_CONFIGOK = 23;  //精装修调整
    public static final int URL_ROOMNAGEGETORDER = 24;  //获取房屋列表
    public static final int URL_BUILDINGLIST = 25;  //选中楼栋
    public static final int URL_SHOWTIMES = 26;  //设置访问量
    public static final int URL_UPDATEMONEY = 27;  //修改支付钱数
    public static final int URL_GETMAXDISCOUNT = 28;  //计算并设置自动折扣金额
    public static final int URL_GETINDEXAD = 29;  //获取首页广告图
    public static final int URL_GETINTRODUCE = 30;  //获取首页介绍图
    public static final int URL_GETPAYTYPEIAMAGE = 31;  //获取图片
    public static final int URL_GETWELCOME = 32;  //获取代理欢迎界面
    public static final int URL_CHECKROOM = 33;  //业务员确认选房
    public static final int URL_WXPAY = 34;  //两笔订单直接微信支付
    public static final int URL_COMPACTSIGN = 35;  //合同签订
    public static final int URL_COMPACTUNSIGN = 36;  //退定单
    public static final int URL_VIEWPAY = 37;  //视图调试付款
    public static final int URL_POINTPICTURE = 38;  //标记图片


    /**
     * The TYPE_ codes are the strings J1 to J18, and their comments tie each code to a decoration
     * option, many of them to a specific building and unit.
     */
    public static final String TYPE_J1 = "J1";   //标准精装修
    public static final String TYPE_J2 = "J2";   //升级精装修
    public static final String TYPE_J3 = "J3";   //放弃精装修
    public static final String TYPE_J4 = "J4";   //a栋   6号 内装标准
    public static final String TYPE_J5 = "J5";   //a栋   6号 精装升级B
    public static final String TYPE_J6 = "J6";   //b栋   1号 精装升级B
    public static final String TYPE_J7 = "J7";   //b栋   7号 内装标准
    public static final String TYPE_J8 = "J8";   //b栋   7号 精装升级B
    public static final String TYPE_J9 = "J9";   //a栋   6号 内装升级
    public static final String TYPE_J10 = "J10";   //b栋   1号 内装升级
    public static final String TYPE_J11 = "J11";   //b栋   7号 内装升级
    public static final String TYPE_J12 = "J12";   //a栋   6号 内装升级 A
    public static final String TYPE_J13 = "J13";   //b栋   1号 内装升级 A
    public static final String TYPE_J14 = "J14";   //b栋   7号 内装升级A
    public static final String TYPE_J15 = "J15";   //a栋   6号 内装升级 升级精装修
    public static final String TYPE_J16 = "J16";   //b栋   1号 内装升级 升级精装修
    public static final String TYPE_J17 = "J17";   //b栋   7号 内装升级 升级精装修
    public static final String TYPE_J18 = "J18";   //6号 内装升级 6号升级精装修B 精装包

    /**
     * Each SP_ key names one stored preference entry, and a value is read back only through the
     * identical string it was written under.
     */
    public static final String SP_LOGIN_TOKEN = "login_token";

    public static final String SP_LOGIN_NAME = "login_name";
    public static final String SP_LOGIN_PSWD = "login_pswd";
    public static final String SP_LOGIN_TYPE = "login_type"; //账号类型
    public static final String SP_AUTO_LOGIN = "Sp_AutoLogin"; //是否自动登录

    public static final String SP_LOGINIPHONE = "sp_phone";
    public static final String SP_LOGINIDCARD = "sp_idcard";
    public static final String SP_LOGINCHINESENAME = "sp_chinese_name";
    public static final String SP_LOGINBUILD = "sp_build";
    public static final String SP_LOGINCHOMEID = "sp_homeid";

    public static final String SP_HOUSES_TYPE = "houses_type";
    public static final String SP_TOTAL_MONEY = "sp_total_money";

    public static final String SP_DOWNLOADCOUNT = "sp_homeid";
    public static final String SP_MAXDISCOUNT = "sp_maxdiscount";
    public static final String SP_ORDERID = "sp_orderid";

    public static final String CONFIG_HAVEVALUE = "config_havevalue";
    public static final String CONFIG_VALUE = "config_value";


    public static final int VERTICAL = 1;   //线性嵌套 竖直

    public static final String EVENTBUS_SUCCESS = "success";

    /**
     * The AC_ values are plain string keys, and each one in this group is distinct from the
     * others.
     */
    public static final String AC_HOUSE_CITY = "ac_house_city";
    public static final String AC_HOUSE_BLOCK = "ac_house_block";
    public static final String AC_HOUSE_TYPE = "ac_house_type";
    public static final String AC_GOODS_PACKEG = "ac_goods_packeg";
    public static final String AC_GOODS_DETAIL = "ac_goods_detail";
    public static final String AC_GOODS_LSHIDETAIL = "ac_goods_leshidetail";
    public static final String AC_GLOBAL_PACKEG = "ac_global_packeg";
    public static final String AC_GLOBAL_DETAIL = "ac_global_detail";

    /**
     * The GOOD_ codes run 3 to 7, while the PACKAGE_ codes below cover the same five packages as 1
     * to 5. The two sets are therefore not interchangeable: GOOD_SAFETY is 4 but PACKAGE_SAFETY is
     * 2.
     */
    public static final int GOOD_BASICS = 3;   //基础包
    public static final int GOOD_SAFETY = 4;   //安全包
    public static final int GOOD_HEALTH = 5;   //健康包
    public static final int GOOD_RECREA = 6;   //生活包
    public static final int GOOD_SPEEDY = 7;   //便捷包


    /**
     * User kinds are 0, 1 and 2, following the order given in their comments.
     */
    public static final int USER_ordinary = 0;   //普通用户
    public static final int USER_builder = 1;   //地产经理
    public static final int USER_salesman = 2;   //业务员

    public static final int HOUSE_MENU = 0;   //户型导航
    public static final int HOUSE_QUERY = 1;   //户型查询
    public static final int HOUSE_CHECK = 2;

    /**
     * There are two row kinds: 0 for title rows and 1 for content rows.
     */
    public static final int RECYCLE_TYPE_TITLE = 0;   //标题栏
    public static final int RECYCLE_TYPE_CONTEXT = 1;   //内容
    /**
     * PACKAGE_TYPE is a string key, separate from the int PACKAGE_ codes that follow it.
     */
    public final static String PACKAGE_TYPE = "package_type";
    public final static int PACKAGE_BASICS = 1;  //基础包
    public final static int PACKAGE_SAFETY = 2;  //安全包
    public final static int PACKAGE_HEALTH = 3;  //健康包
    public final static int PACKAGE_RECREA = 4;  //生活包
    public final static int PACKAGE_SPEEDY = 5;  //便捷包


    /**
     * The list starts empty and is shared process-wide, so getConfigListData returns null for
     * every type until something adds packages here.
     */
    public static List<CloudPackage> cloudPackageList = new ArrayList<>();

    /**
     * Maps packageType to a Chinese package name and returns the first list element whose
     * getName() equals it. Every element must have a non-null name, because equals is called on
     * it. Values 1 to 4 have their own branches, and every other value falls to the last one. So
     * 5, and equally 0 or 99, all look up the convenience package.
     */
    public static CloudPackage getConfigListData(int packageType) {
        CloudPackage type = null;
        if (packageType == PACKAGE_BASICS) {
            for (CloudPackage cloudPackage : cloudPackageList) {
                // The break keeps the first match, so a later element with the same name is never
                // returned.
                if (cloudPackage.getName().equals("基础包")) {
                    type = cloudPackage;
                    break;
                }
            }
        } else if (packageType == PACKAGE_SAFETY) {
            for (CloudPackage cloudPackage : cloudPackageList) {
                if (cloudPackage.getName().equals("安全包")) {
                    type = cloudPackage;
                    break;
                }
            }
        } else if (packageType == PACKAGE_HEALTH) {
            for (CloudPackage cloudPackage : cloudPackageList) {
                if (cloudPackage.getName().equals("健康包")) {
                    type = cloudPackage;
                    break;
                }
            }
        } else if (packageType == PACKAGE_RECREA) {
            for (CloudPackage cloudPackage : cloudPackageList) {
                if (cloudPackage.getName().equals("生活包")) {
                    type = cloudPackage;
                    break;
                }
            }
        } else {
            // This branch is reached by every packageType that is not 1 to 4.
            for (CloudPackage cloudPackage : cloudPackageList) {
                if (cloudPackage.getName().equals("便捷包")) {
                    type = cloudPackage;
                    break;
                }
            }
        }

        // Returns null when nothing matches, including when the list is empty.
        return type;
    }

    public static List<RecycleViewItemData> getConfigSelectData(ArrayList<Integer> data) {
        List<RecycleViewItemData> list = new ArrayList<>();
        list.clear();
        return list;
    }

    /**
     * Builds a new list on each call with six house types, A to F, each paired with its own image
     * resource, so a caller can change its copy without affecting other callers.
     */
    public static List<Article> getHouseTypeAllData() {
        List<Article> list1 = new ArrayList<>();
        list1.clear();
        list1.add(new Article("户型A", R.mipmap.imge_room_a));
        list1.add(new Article("户型B", R.mipmap.imge_room_b));
        list1.add(new Article("户型C", R.mipmap.imge_room_c));
        list1.add(new Article("户型D", R.mipmap.imge_room_d));
        list1.add(new Article("户型E", R.mipmap.imge_room_e));
        list1.add(new Article("户型F", R.mipmap.imge_room_f));
        return list1;
    }

    /**
     * Builds a new list of seven device entries on each call, all of which share the same image
     * resource.
     */
    public static List<Article> getQRAllData() {
        List<Article> list1 = new ArrayList<>();
        list1.clear();
        list1.add(new Article("智能门锁", R.mipmap.img_qr_demo));
        list1.add(new Article("智能网关", R.mipmap.img_qr_demo));
        list1.add(new Article("灯光控制面板", R.mipmap.img_qr_demo));
        list1.add(new Article("可视对讲", R.mipmap.img_qr_demo));
        list1.add(new Article("魔镜", R.mipmap.img_qr_demo));
        list1.add(new Article("主卧控制面板", R.mipmap.img_qr_demo));
        list1.add(new Article("客厅控制面板", R.mipmap.img_qr_demo));

        return list1;
    }

    /**
     * These four totals start at 0 and live as static fields, so any value set here lasts for the
     * life of the process.
     */
    public static double safeMoney = 0;
    public static double healMoney = 0;
    public static double recrMoney = 0;
    public static double speeMoney = 0;

    /**
     * Maps a PACKAGE_ code to its display label. PACKAGE_BASICS gives the basic configuration
     * label, not the basic package name that getConfigListData searches for. Codes 2 to 5 give the
     * same names as that lookup does.
     */
    public static String getPackageTypeStr(int type) {
        // Starting with the basic label means any unmatched code, such as 0 or 9, still returns
        // that label.
        String str = "基础配置";
        switch (type) {
            case PACKAGE_BASICS:
                str = "基础配置";
                break;
            case PACKAGE_SAFETY:
                str = "安全包";
                break;
            case PACKAGE_HEALTH:
                str = "健康包";
                break;
            case PACKAGE_RECREA:
                str = "生活包";
                break;
            case PACKAGE_SPEEDY:
                str = "便捷包";
                break;
            // Unmatched codes leave the initial label in place.
            default:

                break;
        }
        return str;
    }

}
