/*
 * Keeps the app's settings and cached data in Android SharedPreferences through static save and
 * get pairs. Each pair uses one preferences file named by a constant below. Objects are turned
 * into JSON with Gson or fastjson before storing and parsed back on read, usually against a
 * default JSON built from a blank bean, so a missing entry yields a blank object rather than null.
 * Several static fields cache values taken from the stored session (timestamp, system time, lg,
 * sl); storeSession clears them, so those getters must be read after it to see the new session.
 * Saving a robot message or robot info also refreshes YRPushManager and posts the object on RxBus.
 */
package com.dalritro.blap.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.dalritro.blap.module.common.bean.DeviceInfo;
import com.dalritro.blap.module.devicecontrol.bean.CameraStateBean;
import com.dalritro.blap.module.deviceinfor.bean.AppointmentTime;
import com.dalritro.blap.module.deviceinfor.bean.DeviceDataInfo;
import com.dalritro.blap.module.deviceinfor.bean.FirmUpdate;
import com.dalritro.blap.module.deviceinfor.bean.RobotInfo;
import com.dalritro.blap.module.imsocket.YRPushManager;
import com.dalritro.blap.module.login.bean.Account;
import com.dalritro.blap.module.login.bean.DataInfoArry;
import com.dalritro.blap.module.login.bean.FunctionArry;
import com.dalritro.blap.module.login.bean.GoodFunDate;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.OssBean;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.User;
import com.dalritro.blap.module.main.bean.FaultNotificationInfo;
import com.dalritro.blap.server.bean.RobotMsg;
import com.dalritro.blap.sign.DES3edeHelper;
import com.dalritro.blap.utils.RxBus;
import com.dalritro.blap.utils.YRLog;
import com.dalritro.blap.utils.YouRenSdkUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preferences.
 */

public class YouRenPreferences {

    public static final String PRODUCT_DETAIL_IMAGE = "";
    /**
     * Query-string suffix asking for a resized image of width 256 and height 256.
     */
    public static final String PRODUCT_IMAGE = "?x-oss-process=image/resize,w_256,h_256";
    public static final String IMAGE_QUALITY = "";
    //ID
    public static final String PREFERENCE_APPID = "com_sencor_senc_yrsdk_appid";
    /**
     * These keys are public so code outside this class can name the entries directly; the keys
     * below are private and reached only through the methods here.
     */
    public static final String REMEMBER_PHONE = "com_sencor_senc_yr_phone";
    public static final String PREFERENCE_WORD_UPDATETIME = "com_sencor_senc_yrb_word_update_time";
    //是否第一次
    private static final String PREFERENCE_IS_FIRST = "com_sencor_senc_yr_is_first";
    /**
     * Most constants do two jobs: they name a preferences file, and the same text is the entry key
     * inside it. For example, saveIsLogin writes key PREFERENCE_IS_LOGIN into the file
     * PREFERENCE_IS_LOGIN.
     */
    private static final String PREFERENCE_IS_LOGIN = "com_sencor_senc_yrb_is_login";
    private static final String PREFERENCE_IS_LOGIN_JAVA = "com_sencor_senc_yrb_is_login_java";
    private static final String PREFERENCE_IS_IN_UPDATE = "com_sencor_senc_yrb_is_in_update";
    private static final String PREFERENCE_IS_DESTROY_MAIN = "com_sencor_senc_yrb_is_destroy_main";
    //是否正在单点登录
    private static final String PREFERENCE_IS_LOGIN_IN_OTHER = "com_sencor_senc_yrb_is_login_in_other";
    /**
     * File for cached device data lists; saveRobotList and getRobotList key each entry by
     * deviceId.
     */
    private static final String PREFERENCE_CATCH_LIST = "com_sencor_senc_list";
    private static final String PREFERENCE_SELECT_AREA = "com_sencor_senc_yr_select_area";
    /**
     * This file holds the per-user push toggles. Keys are the user id followed by "devicePushMsg"
     * or "sharePushMsg".
     */
    private static final String PREFERENCE_UNREAD_COUNT = "com_sencor_senc_unread_count";
    private static final String PREFERENCE_SELECT_GOOGLE = "com_sencor_senc_google_token";
    /**
     * This file holds two string flags: one under its own name (saveHas/getHas) and one under
     * "appointdialog" (saveHasAppoint/getHasAppoint).
     */
    private static final String PREFERENCE_SELECT_MATER = "com_sencor_senc_mater";
    /**
     * Holds only the account JSON, normally encrypted. cleanAccount wipes this whole file, so
     * nothing else should be stored here.
     */
    private static final String PREFERENCE_USER_ACCOUNT = "com_sencor_senc_yrb_user_account";
    /**
     * Stored inside the PREFERENCE_USER_INFO file, not in a file of its own, next to the user
     * JSON.
     */
    private static final String PREFERENCE_USER_ID = "com_sencor_senc_yrb_user_id";
    private static final String PREFERENCE_USER_INFO = "com_sencor_senc_yrb_userInfo";
    //存取语言标识
    private static final String PREFERENCE_USER_LANGUAGE = "com_sencor_senc_yrb_user_language";
    // 是否已将语言设置传给服务器
    private static final String PREFERENCE_USER_IS_SET_LANGUAGE = "com_sencor_senc_yrb_user_isSetLanguage";
    /**
     * A prefix only. saveCameraState and getCameraState add a caller-given suffix, so each suffix
     * gets its own file.
     */
    private static final String PREFERENCE_CAMERA_STATE = "com_sencor_senc_preference_camera_state";
    // 语言标识符，每一个保存的语言都以PREFERENCE_LANGUAGE+“_”语言标识命名
    private static final String PREFERENCE_LANGUAGE = "com.sencor.senclanguage_";
    //扫地机和云服务APP重连状态保存
    private static final String PROCESS_CAMERA_HIDE = "com.sencor.sencprocess_camera_hide";
    //是否已同意协议
    private static final String PREFERENCE_IS_ACCEPT_AGREEMENT = "com_sencor_senc_yrb_is_accept_agreement";
    //用于保存当前最新版本
    private static final String VERSION_UPDATE = "com_sencor_senc_robot_version_update";
    //机器故障通知类型
    private static final String ROBOT_FAULT_NOTIFICATION = "com_sencor_senc_ROBOT_FAULT_NOTIFICATION";
    //储存预约时间的本地文件名
    private static final String ROBOT_APPOINTMENT_TIME = "com_sencor_senc_dalritro_appointment_time";
    //机器内网IP和端口号
    private static final String ROBOT_DEVICE_INFO = "com_sencor_senc_robot_device_info";
    //机器支持的功能
    private static final String PREFERENCE_DEVICE_FUNCTION = "com_sencor_senc_dalritro_device_function";
    //机器固件更新
    private static final String ROBOT_FIRMWARE_UPDATE = "com_sencor_senc_robot_firmware_update";
    //保存的语言标识
    private static final String PREFERENCE_LANGUAGE_INDEX = "com_sencor_senc_dalritro_language_index";
    //系统语言
    private static final String PREFERENCE_SYSTEM_LANGUAGE = "com_sencor_senc_dalritro_system_language";
    //wifi密码
    private static final String PREFERENCE_WIFI_PASSWORD = "com_sencor_senc_yrb_wifi_password";
    /**
     * File name for the default robot id; the entry key inside it is "ble_default_robot_deviceId".
     */
    private static final String PREFERENCE_DEFAULT_ROBOT_DEVICEID = "com_sencor_senc_dalritro_default_robot_deviceId";
    //房间与楼层
    private static final String PREFERENCE_ROBOTINFO = "com_sencor_senc_robot_info";
    //设备推送消息内容
    private static final String PREFERENCE_ROBOTMSG = "com_sencor_senc_robot_message";
    //固件信息
    private static String FIRMWARE_NAME = "com_sencor_senc_firmware_name";
    //摄像头密码
    private static final String CAMERA_PASSWORD = "com_sencor_senc_camera_password";
    //地图界面旋转角度
    private static final String MAP_VIEW_ANGLE = "com_sencor_senc_MAP_VIEW_ANGLE";
    //地图缓存
    private static final String MAP_VIEW_CACHE = "com_sencor_senc_map_view_cache";
    /**
     * The session file is shared by three keys: "my_session" (storeSession), "ble_imei" (saveImei)
     * and "my_oss_wifi" (storeOssBean). storeSession rewrites only its own key.
     */
    private static final String PREFERENCE_SESSION = "com_sencor_senc_dalritro_session";
    /**
     * Cached session timestamp for getTimesTamp. 0 means not read yet; storeSession resets it.
     */
    private static long INIT_TIME_TEMP = 0;
    /**
     * Cached system time for getSysTimes. An empty string means not read yet; storeSession resets
     * it.
     */
    private static String INIT_SYS_TIME = "";
    /**
     * sl and lg are public, so other code can read the cached value directly. It is only current
     * after getSl or getLg has run at least once since the last storeSession.
     */
    public static String sl;
    /**
     * isGetSl and isGetLg become true only when the session really supplied a value, so a "0"
     * fallback is fetched again on the next call.
     */
    private static boolean isGetSl = false;
    public static String lg;
    private static boolean isGetLg = false;

    /**
     * 判断是否第一次
     *
     * @param context 上下文
     * @param key     判断的类型
     * @param value   第一次为true  ，不是第一次为false
     */
    public static void saveFirstMessage(Context context, String key, boolean value) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_FIRST, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // The caller's key picks the entry, so many independent first-time flags share one file.
        // getFirstMessage defaults to true, so a key never saved reads as "first time".
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 记录是否弹框
     *
     * @param context
     * @param ismask
     */
    public static void saveHas(Context context, String ismask) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_MATER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Stored as a string, not a boolean. getHas returns "0" when nothing was saved.
        editor.putString(PREFERENCE_SELECT_MATER, ismask);
        editor.apply();
    }

    /**
     * 查询是否铺满遮罩
     *
     * @param context
     * @return
     */
    public static String getHas(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_MATER, Activity.MODE_PRIVATE);
        return mySharePreferences.getString(PREFERENCE_SELECT_MATER, "0");
    }

    /**
     * 记录是否弹框
     *
     * @param context
     * @param ismask
     */
    public static void saveHasAppoint(Context context, String ismask) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_MATER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Same file as saveHas but a different key, so the two dialog flags never overwrite each
        // other. getHasAppoint defaults to "0".
        editor.putString("appointdialog", ismask);
        editor.apply();
    }

    /**
     * 查询是是否弹窗
     *
     * @param context
     * @return
     */
    public static String getHasAppoint(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_MATER, Activity.MODE_PRIVATE);
        return mySharePreferences.getString("appointdialog", "0");
    }

    /**
     * 记录Google的Token
     *
     * @param context
     * @param googleToken
     */
    public static void saveGooleToken(Context context, String googleToken) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_GOOGLE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Overwrites any earlier token; getGooleToken returns "Android" until a token has been
        // saved.
        editor.putString(PREFERENCE_SELECT_GOOGLE, googleToken);
        editor.apply();
    }

    /**
     * 查询Google的Token
     *
     * @param context
     * @return
     */
    public static String getGooleToken(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_GOOGLE, Activity.MODE_PRIVATE);
        return mySharePreferences.getString(PREFERENCE_SELECT_GOOGLE, "Android");
    }

    /**
     * 判断是否第一次
     *
     * @param context 上下文
     * @param key     判断的类型
     */
    public static boolean getFirstMessage(Context context, String key) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_FIRST, Activity.MODE_PRIVATE);
        // Defaults to true, so the first read of any unsaved key reports a first time until
        // saveFirstMessage stores false.
        return mySharePreferences.getBoolean(key, true);
    }

    /**
     * 记住地区信息
     *
     * @param context
     * @param sa
     */
    public static void saveSelectArea(Context context, String sa) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Activity.MODE_PRIVATE);
        // Empties the area cached in YouRenSdkUtil.BL_AREA, so that static field no longer holds
        // the previous selection once the new one is saved.
        YouRenSdkUtil.BL_AREA = "";
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(PREFERENCE_SELECT_AREA, sa);
        editor.apply();
    }

    /**
     * 获得地区信息
     *
     * @param context
     * @return
     */
    public static String getSelectArea(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Activity.MODE_PRIVATE);
        // Returns "*" when no area has been chosen yet.
        return mySharePreferences.getString(PREFERENCE_SELECT_AREA, "*");
    }

    /**
     * 存取账号信息
     *
     * @param context 上下文
     * @param account 类
     */
    public static void storeAccount(Context context, Account account) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(account);
        // account must not be null: getAccount() is called on it before anything is stored, and
        // the value is also copied into the static YouRenSdkUtil.ACCOUNT.
        YouRenSdkUtil.ACCOUNT = account.getAccount();
        // If encrypt throws, jsonStr still holds the plain JSON and that is stored instead.
        // getAccount tells the two forms apart by the "account" text.
        try {
            jsonStr = DES3edeHelper.encrypt(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        YRLog.e("保存账号加密数据", jsonStr);

        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Replaces any earlier account; only one account is kept at a time.
        editor.putString(PREFERENCE_USER_ACCOUNT, jsonStr);
        editor.apply();
    }

    /**
     * 取出账号信息
     *
     * @param context 上下文
     * @return 取出的账号信息 （为空取默认值 ""）
     */
    public static Account getAccount(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Activity.MODE_PRIVATE);

        // Builds the blank Account that serves both as the stored-nothing default and as the
        // result on a failed decrypt.
        Account defaultUser = new Account();
        defaultUser.setAccount("");
        defaultUser.setPassWord("");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultUser);
        // When nothing is stored, the default Gson JSON of the blank Account is returned. That
        // text goes down the plain-JSON path below and parses back to an Account with empty
        // fields.
        String user = mySharePreferences.getString(PREFERENCE_USER_ACCOUNT, defaultJson);
        YRLog.e("取出账号原数据", user);
        // Text without "account" is treated as cipher text and decrypted with the key bytes from
        // YouRenSdkUtil.SIGNKEY. Text that contains it is parsed as JSON as it is.
        if (!user.contains("account")) {
            // If the stored text holds this failure marker, a blank Account is returned without
            // trying to decrypt.
            if (user.contains("加密失败")) {
                return defaultUser;
            }
            DES3edeHelper tripleDES = new DES3edeHelper(YouRenSdkUtil.SIGNKEY.getBytes());
            user = tripleDES.decrypt(user);
        }

        // The decrypt result is compared with this exact marker string. A match returns a fresh
        // blank Account instead of parsing.
        if (user.equals("解密失败")) {
            Account fail = new Account();
            fail.setPassWord("");
            fail.setAccount("");
            return fail;
        }
        // Gson throws JsonSyntaxException on text that is not valid JSON, and nothing here catches
        // it.
        Account account = gson.fromJson(user, Account.class);
        return account;
    }

    /**
     * 取出用户信息
     *
     * @param context 上下文
     */
    public static User getUserInfo(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_INFO, Activity.MODE_PRIVATE);

        // Blank nickname and face image form the default, so a user who was never stored comes
        // back as a non-null User.
        User defaultUser = new User();
        defaultUser.setNickName("");
        defaultUser.setFaceImg("");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultUser);
        String user = mySharePreferences.getString(PREFERENCE_USER_INFO, defaultJson);
        User userInfo = gson.fromJson(user, User.class);
        return userInfo;
    }

    public static String getUserId(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_INFO, Activity.MODE_PRIVATE);
        // Read from its own key in the user info file, so the JSON need not be parsed. Returns ""
        // until storeUserInfo has run.
        String userId = mySharePreferences.getString(PREFERENCE_USER_ID, "");
        return userId;
    }

    public static void storeUserInfo(Context context, User user) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(user);
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Both keys are written in one editor and one apply, so the JSON and the separate user id
        // stay in step.
        editor.putString(PREFERENCE_USER_INFO, jsonStr);
        // This id is also used by getRobotIds and saveRobotId as part of their per-user key.
        editor.putString(PREFERENCE_USER_ID, user.getUserId());
        editor.apply();
    }

    /**
     * 清除账号信息
     *
     * @param context 上下文
     */
    public static void cleanAccount(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Clears only the account file. User info, the session, login flags and the other files
        // are left as they are.
        editor.clear();
        editor.apply();
    }

    /**
     * 保存推送消息
     *
     * @param context
     * @param robotMsg
     */
    public static void storeRobotMsg(Context context, RobotMsg robotMsg) {
        // Serialized with fastjson, and getRobotMsg parses it with fastjson too, so both ends use
        // the same field naming.
        String jsonStr = JSON.toJSONString(robotMsg);
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(PREFERENCE_ROBOTMSG, jsonStr);
        editor.apply();
        // apply() updates the in-memory preferences at once, so the refresh and RxBus subscribers
        // that run next can already read the new message, even though the disk write may still be
        // pending.
        YRPushManager.getInstance().refreshRobotMsg();
        RxBus.get().post(robotMsg);
    }

    /**
     * 获取推送消息
     *
     * @param context
     * @return
     */
    public static RobotMsg getRobotMsg(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Activity.MODE_PRIVATE);
        RobotMsg defaultRobotMsg = new RobotMsg();
        defaultRobotMsg.setAppKey("");
        defaultRobotMsg.setDeviceId("");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultRobotMsg);
        // The default JSON comes from Gson but is parsed with fastjson. It only sets empty appKey
        // and deviceId.
        String robotMsgStr = mySharePreferences.getString(PREFERENCE_ROBOTMSG, defaultJson);
        RobotMsg robotMsg = JSON.parseObject(robotMsgStr, RobotMsg.class);
        return robotMsg;
    }

    public static Session getSession(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SESSION,
                Activity.MODE_PRIVATE);
        String my_session = sp.getString("my_session", "");
        Gson gson = new Gson();
        // Gson returns null for the empty default, so this returns null when no session was ever
        // stored. Callers such as getSysTimes, getLg and getSl check for that.
        return gson.fromJson(my_session, Session.class);
    }

    public static void storeSession(Context context, Session session) {
        // Clears the cached timestamp, system time, lg and sl so that getTimesTamp, getSysTimes,
        // getLg and getSl read this new session on their next call.
        INIT_SYS_TIME = "";
        INIT_TIME_TEMP = 0;
        isGetLg = false;
        isGetSl = false;
        //增加时间戳
        session.setTimesTamp(System.currentTimeMillis());
        Gson gson = new Gson();
        String sessionStr = gson.toJson(session);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SESSION,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("my_session", sessionStr);
        editor.apply();
    }

    /**
     * Returns the saved session's timestamp, read once and then cached in INIT_TIME_TEMP.
     * Returns 0 when no session has been stored. A cached 0 counts as unread, so it is read again
     * on each call.
     */
    public static long getTimesTamp() {
        // A cached 0 triggers a fresh read of the session file through the application instance,
        // so no Context is needed.
        if (INIT_TIME_TEMP == 0) {
            SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SESSION,
                    DalriTroApplication.getInstance().MODE_PRIVATE);
            String my_session = sp.getString("my_session", "");
            Gson gson = new Gson();
            Session session = gson.fromJson(my_session, Session.class);
            if (session != null) {
                INIT_TIME_TEMP = session.getTimesTamp();
            }
        }
        return INIT_TIME_TEMP;
    }

    public static String getSysTimes() {
        // An empty cache, or a session without soft data or sysTime, causes a re-read on every
        // call. A non-empty value is then kept until storeSession resets it.
        if (INIT_SYS_TIME.equals("")) {
            Session session = getSession(DalriTroApplication.getInstance());
            if (session != null && session.getSoft() != null && !TextUtils.isEmpty(session.getSoft().getSysTime())) {
                INIT_SYS_TIME = session.getSoft().getSysTime();
            }
        }
        return INIT_SYS_TIME;
    }

    /**
     * 保存语言标识
     */
    public static void storeLanguage(Context context, Language language) {
        Gson gson = new Gson();
        // Stored as a whole Language JSON, replacing any earlier one.
        String languageStr = gson.toJson(language);
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_LANGUAGE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(PREFERENCE_USER_LANGUAGE, languageStr);
        editor.apply();
    }

    /**
     * 读取保存的语言标识
     *
     * @param context
     * @return
     */
    public static Language getLanguage(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_LANGUAGE, Activity.MODE_PRIVATE);
        Language defaultLanguage = new Language();
        // When nothing has been saved, the returned Language carries this fixed code, so callers
        // can compare with it to tell "no saved language".
        defaultLanguage.setLanguageCode("meiyoushezhi");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultLanguage);
        String languageStr = mySharePreferences.getString(PREFERENCE_USER_LANGUAGE, defaultJson);
        Language language = gson.fromJson(languageStr, Language.class);
        YRLog.e("取出保存的语言标识", language.getLanguageCode());
        return language;
    }

    /**
     * 保存是否已将语言设置传给服务器
     */
    public static void saveIsSetLanguage(Context context, boolean isSetLanguage) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Defaults to false in getIsSetLanguage, so an install that never saved this reads as "not
        // yet sent".
        editor.putBoolean(PREFERENCE_USER_IS_SET_LANGUAGE, isSetLanguage);
        editor.apply();
    }

    /**
     * @param context
     * @return
     */
    public static boolean getIsSetLanguage(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(PREFERENCE_USER_IS_SET_LANGUAGE, false);
    }

    /**
     * @param context
     */
    public static void saveIsNowSetLanguage(Context context, boolean isNowSetLanguage) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Same file as saveIsSetLanguage under the separate key "isNowSetlanguage", so the two
        // flags are independent.
        editor.putBoolean("isNowSetlanguage", isNowSetLanguage);
        editor.apply();
    }

    public static boolean getIsNowSetLanguage(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean("isNowSetlanguage", false);
    }

    public static void saveCurrentLanguage(String cl) {
        YRLog.e("保存的语言标识currentLanguage=", cl);
        // Opened with MODE_MULTI_PROCESS, which makes Android reload the file when another process
        // has changed it. This lets another process of the app read the same value.
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_LANGUAGE_INDEX, Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("currentLanguage", cl);
        editor.apply();
        YRLog.e("保存摄像头语言标识 currentLanguage=", cl);
    }

    public static String getCurrentLanguage() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_LANGUAGE_INDEX, Activity.MODE_MULTI_PROCESS);
        // Returns "00" when no language index has been saved.
        String currentLanguage = mySharePreferences.getString("currentLanguage", "00");
        YRLog.e("取出摄像头语言标识 currentLanguage=", currentLanguage);
        return currentLanguage;
    }

    //保存和获取更新前的系统语言
    public static void saveSystemLanguage(String systemLanguage) {
        // Written with MODE_MULTI_PROCESS under the key "system_Language".
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SYSTEM_LANGUAGE, Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("system_Language", systemLanguage);
        editor.apply();
    }

    public static String getSystemLanguage() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SYSTEM_LANGUAGE, Activity.MODE_PRIVATE);
        // Returns "" when no system language has been saved.
        String systemLanguage = mySharePreferences.getString("system_Language", "");
        YRLog.e("获取到的系统语言systemLanguage=", "" + systemLanguage);
        return systemLanguage;
    }

    /**
     * 保存是否已登录
     */
    public static void saveIsLogin(Context context, boolean isLogin) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // getIsLogin reads this same key and defaults to false.
        editor.putBoolean(PREFERENCE_IS_LOGIN, isLogin);
        editor.apply();
        // Also copies the flag into DalriTroApplication.mIsLogin, so the in-memory value matches the
        // stored one.
        DalriTroApplication.mIsLogin = isLogin;
    }

    public static boolean getIsLogin(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN, Activity.MODE_PRIVATE);
        // Reads the stored flag only; DalriTroApplication.mIsLogin is written by saveIsLogin, not
        // refreshed here.
        return mySharePreferences.getBoolean(PREFERENCE_IS_LOGIN, false);
    }

    /**
     * 保存是否已登录
     */
    public static void saveIsLoginJava(Context context, boolean isLogin) {
        // A separate login flag in its own file. Unlike saveIsLogin, it does not touch
        // DalriTroApplication.mIsLogin.
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN_JAVA, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putBoolean(PREFERENCE_IS_LOGIN_JAVA, isLogin);
        editor.apply();
    }

    public static boolean getIsLoginJava(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN_JAVA, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(PREFERENCE_IS_LOGIN_JAVA, false);
    }

    /**
     * 保存程序是否正在更新
     */
    public static void saveIsInUpdate(Context context, boolean isInUpdate) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_IN_UPDATE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Read back through getIsLogInUpdate, which defaults to false.
        editor.putBoolean(PREFERENCE_IS_IN_UPDATE, isInUpdate);
        editor.apply();
    }


    public static boolean getIsLogInUpdate(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_IN_UPDATE, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(PREFERENCE_IS_IN_UPDATE, false);
    }

    /**
     * 保存程序是否已销毁
     */
    public static void saveIsDestroyMain(Context context, boolean isDestroy) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_DESTROY_MAIN, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Read back through getIsDestroyMain, which defaults to false.
        editor.putBoolean(PREFERENCE_IS_DESTROY_MAIN, isDestroy);
        editor.apply();
    }


    public static boolean getIsDestroyMain(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_DESTROY_MAIN, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(PREFERENCE_IS_DESTROY_MAIN, false);
    }

    /**
     * 保存蓝牙IMEI
     */
    public static void saveImei(Context context, String imei) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SESSION, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Kept in the session file under "ble_imei". storeSession writes only "my_session", so
        // this survives a new session.
        editor.putString("ble_imei", imei);
        editor.apply();
    }


    public static String getImei(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_SESSION, Activity.MODE_PRIVATE);
        // Without a saved IMEI, a fixed built-in string is returned instead of "".
        return mySharePreferences.getString("ble_imei", "9DDDF85AFF0A87974");
    }

    /**
     * 保存默认的robot的deviceId
     */
    public static void saveDefaultRobotDeviceId(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_DEFAULT_ROBOT_DEVICEID, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // One default device id per install; saving replaces the old one. getDefaultRobotDeviceId
        // returns "" when none was saved.
        editor.putString("ble_default_robot_deviceId", deviceId);
        editor.apply();
    }


    public static String getDefaultRobotDeviceId(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_DEFAULT_ROBOT_DEVICEID, Activity.MODE_PRIVATE);
        return mySharePreferences.getString("ble_default_robot_deviceId", "");
    }


    /**
     * 保存是否在登录
     */
    public static void saveIsLoginInOther(Context context, boolean isLoginInOther) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN_IN_OTHER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Stored under the key "login_in_other"; getIsLoginInOther defaults to false.
        editor.putBoolean("login_in_other", isLoginInOther);
        editor.apply();
    }


    public static boolean getIsLoginInOther(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_LOGIN_IN_OTHER, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean("login_in_other", false);
    }

    /**
     * 获得机器故障通知开关
     */
    public static FaultNotificationInfo getRobotFaultNotification(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_FAULT_NOTIFICATION, Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        // Entries are keyed by deviceId, so each device has its own settings. A missing entry
        // reads as "", and Gson turns that into null, so callers get null for an unknown device.
        String jsonStr = mySharePreferences.getString(deviceId, "");
        FaultNotificationInfo info = gson.fromJson(jsonStr, FaultNotificationInfo.class);
        return info;
    }

    public static void setRobotFaultNotification(Context context, FaultNotificationInfo info, String deviceId) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(info);
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_FAULT_NOTIFICATION, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Overwrites only this device's entry; other devices in the file are untouched.
        editor.putString(deviceId, jsonStr);
        editor.apply();
    }

    /**
     * 获得机器预约时间
     */
    public static AppointmentTime getAppointmentTime(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_APPOINTMENT_TIME, Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonStr = mySharePreferences.getString(deviceId, "");
        // Like the fault settings, an unknown deviceId gives "" and therefore a null
        // AppointmentTime.
        AppointmentTime time = gson.fromJson(jsonStr, AppointmentTime.class);
        return time;
    }

    public static void setAppointmentTime(Context context, AppointmentTime time, String deviceId) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(time);
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_APPOINTMENT_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(deviceId, jsonStr);
        editor.apply();
    }

    /**
     * 保存机器内网IP和端口号
     */
    public static void storeDeviceInfo(Context context, String deviceIp, String devicePort, String deviceId) {
        // Only ip and port are set on the new DeviceInfo before storing, under the deviceId key.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceIp(deviceIp);
        deviceInfo.setDevicePort(devicePort);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(deviceInfo);
        YRLog.e("保存机器内网IP和端口号", jsonStr);
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_DEVICE_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(deviceId, jsonStr);
        editor.apply();
    }

    /**
     * 取出机器内网IP和端口号
     */
    public static DeviceInfo getDeviceInfo(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_DEVICE_INFO, Activity.MODE_PRIVATE);

        // The blank ip and port default means an unknown deviceId returns a DeviceInfo with empty
        // strings, not null.
        DeviceInfo defaultDeviceInfo = new DeviceInfo();
        defaultDeviceInfo.setDeviceIp("");
        defaultDeviceInfo.setDevicePort("");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultDeviceInfo);
        String deviceInfo = mySharePreferences.getString(deviceId, defaultJson);
        YRLog.e("取出机器内网IP和端口号", deviceInfo);
        DeviceInfo deviceInfos = gson.fromJson(deviceInfo, DeviceInfo.class);
        return deviceInfos;

    }


    /**
     * 保存当前机器固件更新状态
     *
     * @param context
     * @param isUpdateFirm
     */
    public static void setFirmwareUpdate(Context context, String deviceId, String isUpdateFirm) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_FIRMWARE_UPDATE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Stored as a plain string per deviceId. getFirmwareUpdate returns "" for a device with no
        // saved state.
        editor.putString(deviceId, isUpdateFirm);
        editor.apply();
    }

    /**
     * 获得当前机器固件更新状态
     *
     * @param context
     * @return
     */
    public static String getFirmwareUpdate(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(ROBOT_FIRMWARE_UPDATE, Activity.MODE_PRIVATE);
        return mySharePreferences.getString(deviceId, "");
    }

    /**
     * 保存最新版本
     *
     * @param versionJson
     */
    public static void storeVersion(String versionJson) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(VERSION_UPDATE, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // The version JSON is stored exactly as given, with no parsing. getVersion returns ""
        // until something is saved.
        editor.putString("systemversion", versionJson);
        editor.apply();
    }

    /**
     * 获取最新版本
     *
     * @return
     */
    public static String getVersion() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(VERSION_UPDATE, DalriTroApplication.getInstance().MODE_PRIVATE);
        String version = mySharePreferences.getString("systemversion", "");
        return version;
    }

    /**
     * 保存是否同意了APP的条约
     */
    public static void saveIsAcceptAgreement(Context context, String deviceId, boolean isAccept) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Agreement acceptance is kept per deviceId; getIsIsAcceptAgreement defaults to false for
        // an unknown device.
        editor.putBoolean(deviceId, isAccept);
        editor.apply();
    }


    public static boolean getIsIsAcceptAgreement(Context context, String deviceId) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(deviceId, false);
    }


    /**
     * 保存摄像头状态
     */
    public static void saveCameraState(Context context, String deviceId, String suffix, int cameraModel, boolean isAudioTrack, int definition) {

        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_CAMERA_STATE + suffix, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("deviceId", deviceId);
        // Model 4 is stored as 0, so getCameraState can never return 4. A saved 4 reads back the
        // same as the default 0.
        if (cameraModel == 4) {
            cameraModel = 0;
        }
        editor.putInt("cameraModel", cameraModel);
        editor.putBoolean("isAudioTrack", isAudioTrack);
        editor.putInt("definition", definition);
        editor.apply();
    }


    /**
     * 获得摄像头状态
     */
    public static CameraStateBean getCameraState(Context context, String suffix) {
        // The file is chosen by prefix plus suffix, so a suffix that was never saved gives all
        // defaults.
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_CAMERA_STATE + suffix, Activity.MODE_PRIVATE);
        CameraStateBean cameraStateBean = new CameraStateBean();
        cameraStateBean.setDeviceId(mySharePreferences.getString("deviceId", ""));
        cameraStateBean.setCameraModel(mySharePreferences.getInt("cameraModel", 0));
        cameraStateBean.setAudioTrack(mySharePreferences.getBoolean("isAudioTrack", false));
        // Definition defaults to -1, while model defaults to 0, deviceId to "" and audio to false.
        cameraStateBean.setDefinition(mySharePreferences.getInt("definition", -1));
        return cameraStateBean;
    }

    /**
     * 记录用户添加过的机器
     */
    public static void saveRobotId(Context context, String robotId) {
        //保存
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Reads the current comma-separated list first. The new id goes to the front, and any
        // earlier copy of it is removed.
        String robotIds = getRobotIds(context);
        YRLog.e("将要保存的robotId=", robotId);
        // With an empty list, robotId is stored alone.
        if (!robotIds.equals("")) {
            // Commas are added at both ends so only whole ids match. For example, "1" does not
            // match inside "10,11" because ",1," is not in ",10,11,".
            if (("," + robotIds + ",").contains("," + robotId + ",")) {
                if (("," + robotIds).contains("," + robotId + ",")) {
                    // The id is in the middle or at the start. Example: stored "b,c,d", saving
                    // "c": ",b,c,d" becomes ",b,d", then substring(1) gives "b,d".
                    robotIds = ("," + robotIds).replace("," + robotId + ",", ",").substring(1);
                } else if (robotIds.endsWith("," + robotId)) {
                    // The id is the last entry. Example: stored "b,c", saving "c": the trailing
                    // ",c" is cut, which leaves "b".
                    robotIds = robotIds.substring(0, robotIds.length() - robotId.length() - 1);
                } else {
                    // Reached only when the list is exactly robotId. Example: stored "c" becomes
                    // "", so robotId becomes "c," and the split below drops the trailing empty
                    // part.
                    robotIds = robotIds.replace(robotId, "");
                }
                // Prepends the id, so the most recently saved id is always first. Continuing the
                // first example, the result is "c,b,d".
                robotId = robotId + "," + robotIds;
            } else {
                robotId = robotId + "," + robotIds;
            }
        }
        // String.split drops trailing empty strings, so a result such as "c," splits to just
        // ["c"].
        List<String> list = Arrays.asList(robotId.split(","));
        String subString = "";
        for (int i = 0; i < list.size(); i++) {
            YRLog.e("处理后的111 list.get(i)=", list.get(i));
            if (i == 0) {
                subString = list.get(0);
            } else if (i == 5) {
                subString = subString + "," + list.get(i);
                break;
            } else {
                subString = subString + "," + list.get(i);
                YRLog.e("处理后的的111robotIdStr=", subString);
            }
        }
        YRLog.e("处理后的的robotIdStr=", subString);
        // The fixed prefix plus the current user id makes the list per user. Before a user id is
        // stored, getUserId returns "" and the key is the prefix alone.
        editor.putString("e79b44b1cf0f4a0bac8f6596eb98cea2" + getUserId(context), subString);//e79b44b1cf0f4a0bac8f6596eb98cea2为固定的前缀
        editor.apply();
    }

    /**
     * 获取用户添加过的机器
     */
    public static String getRobotIds(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Activity.MODE_PRIVATE);
        // Uses the same prefix-plus-user-id key as saveRobotId, so it sees only the list of the
        // current user. It returns "" when none exists.
        String robotIds = mySharePreferences.getString("e79b44b1cf0f4a0bac8f6596eb98cea2" + getUserId(context), "");
        YRLog.e("取出保存的robotIds=", robotIds);

        return robotIds;
    }

    public static String getLg() {
        // Re-reads the session when no value has been fetched yet, or when lg has been set empty,
        // even if it was fetched before.
        if (!isGetLg || TextUtils.isEmpty(lg)) {
            Session session = getSession(DalriTroApplication.getInstance());
            if (session != null && session.getSoft() != null && session.getSoft().getLg() != null) {
                isGetLg = true;
                lg = session.getSoft().getLg();
            } else {
                // Falls back to "0" without setting isGetLg, so the next call tries the session
                // again.
                lg = "0";
            }
        }
        return lg;
    }

    public static String getSl() {
        // Same caching rule as getLg: read the session until it supplies an sl value, and read
        // again if sl has been emptied.
        if (!isGetSl || TextUtils.isEmpty(sl)) {
            Session session = getSession(DalriTroApplication.getInstance());
            if (session != null && session.getSoft() != null && session.getSoft().getSl() != null) {
                isGetSl = true;
                sl = session.getSoft().getSl();
            } else {
                // Falls back to "0" without setting isGetSl, so a later session with an sl value
                // is still picked up.
                sl = "0";
            }
        }
        return sl;
    }


    public static void saveDeviceFunction(List<GoodFunDate> goodFunDateList, String deviceId) {
        // The list is wrapped in a FunctionArry so Gson writes a JSON object. getDeviceFunction
        // parses the same wrapper back.
        FunctionArry functionArry = new FunctionArry();
        functionArry.setGoodFunDateList(goodFunDateList);
        Gson gson = new Gson();
        String functionArryStr = gson.toJson(functionArry);
        YRLog.e("保存设备配置的功能", functionArryStr);
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_DEVICE_FUNCTION, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Keyed by deviceId, so each device keeps its own function list.
        editor.putString(deviceId, functionArryStr);
        editor.apply();
    }

    public static List<GoodFunDate> getDeviceFunction(String deviceId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_DEVICE_FUNCTION, DalriTroApplication.getInstance().MODE_PRIVATE);
        List<GoodFunDate> goodFunDateList = new ArrayList<>();
        FunctionArry functionArry = new FunctionArry();
        functionArry.setGoodFunDateList(goodFunDateList);
        Gson gson = new Gson();
        String defaultJson = gson.toJson(functionArry);
        // An unknown deviceId gets the JSON of a wrapper holding an empty list, so the result is
        // an empty list, not null.
        String functionArryStr = mySharePreferences.getString(deviceId, defaultJson);
        YRLog.e("取出设备配置的功能", functionArryStr);
        FunctionArry functionArrys = gson.fromJson(functionArryStr, FunctionArry.class);
        goodFunDateList = functionArrys.getGoodFunDateList();
        return goodFunDateList;
    }


    //获取，保存设备固件名称
    public static String getFirmwareName() {
        // The FIRMWARE_NAME file holds several unrelated keys: "firmwarename", "modelname",
        // "firmwareUpdate", "peiWangDeviceType", "deviceType" and "isGivePremiss". Firmware name
        // defaults to "*".
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        return mySharePreferences.getString("firmwarename", "*");

    }

    public static void saveFirmwareName(String firmwareName) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("firmwarename", firmwareName);
        editor.apply();
    }


    //获取保存设备型号
    public static String getModelName() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        // Model name defaults to "*" when nothing is saved.
        return mySharePreferences.getString("modelname", "*");
    }


    public static void saveModelName(String modeName) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("modelname", modeName);
        editor.apply();
    }

    /**
     * 保存机器是否更新了固件
     *
     * @param firmUpdate
     */
    public static void saveFimUpdate(FirmUpdate firmUpdate) {
        Gson gson = new Gson();
        String firmUpdateStr = gson.toJson(firmUpdate);
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Stored as one JSON entry, so each save replaces the previous FirmUpdate.
        editor.putString("firmwareUpdate", firmUpdateStr);
        editor.apply();
    }


    public static FirmUpdate getFimUpdate() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        FirmUpdate defaultFirmUpdate = new FirmUpdate();
        Gson gson = new Gson();
        // The default is the JSON of a FirmUpdate built by its no-argument constructor, so a
        // missing entry still gives a non-null object for the log line below.
        String defaultJson = gson.toJson(defaultFirmUpdate);
        String firmUpdateStr = mySharePreferences.getString("firmwareUpdate", defaultJson);
        FirmUpdate firmUpdate = gson.fromJson(firmUpdateStr, FirmUpdate.class);
        YRLog.e("取出保存的扫地机ip", firmUpdate.getIp());
        return firmUpdate;
    }


    //保存和获取扫地机，云服务APP重连状态
    public static void saveCameraHide(Context context, boolean isCameraHide) {
        // MODE_MULTI_PROCESS makes Android reload this file if another process changed it.
        // getCameraHide opens it the same way and defaults to false.
        SharedPreferences mySharePreferences = context.getSharedPreferences(PROCESS_CAMERA_HIDE, context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putBoolean("bl_camera", isCameraHide);
        editor.apply();
    }

    public static boolean getCameraHide(Context context) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PROCESS_CAMERA_HIDE, context.MODE_MULTI_PROCESS);
        return mySharePreferences.getBoolean("bl_camera", false);
    }

    /**
     * 保存地图的旋转角度
     *
     * @param context
     * @param angle
     */
    public static void saveMapRotate(Context context, String deviceId, String mapSuffix, int angle) {
        // Nothing is saved when deviceId is null or empty or mapSuffix is null.
        if (deviceId != null && !deviceId.equals("") && mapSuffix != null) {
            SharedPreferences mySharePreferences = context.getSharedPreferences(MAP_VIEW_ANGLE, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharePreferences.edit();
            // The key joins deviceId and mapSuffix, so each map of each device has its own angle.
            // For example, "abc" and "_1" give "abc_1".
            editor.putInt(deviceId + mapSuffix, angle);
            editor.apply();
        }
    }

    /**
     * 获得地图的旋转角度
     *
     * @param context
     * @return
     */
    public static int getMapRotate(Context context, String deviceId, String mapSuffix) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(MAP_VIEW_ANGLE, Activity.MODE_PRIVATE);
        // Returns 0 for a pair never saved. A null deviceId makes Java form the key "null" plus
        // the suffix, which saveMapRotate never writes, so 0 comes back.
        return mySharePreferences.getInt(deviceId + mapSuffix, 0);
    }


    /**
     * 保存摄像头wifi连接密码
     *
     * @param wifiPwd
     * @param ssid
     */
    public static void saveWifiInfo(Context context, String wifiPwd, String ssid) {
        // Saves only a non-empty password for a non-null ssid. Passwords are keyed by ssid, so
        // each network keeps its own password.
        if (wifiPwd != null && !wifiPwd.equals("") && ssid != null) {
            SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_WIFI_PASSWORD, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharePreferences.edit();
            editor.putString(ssid, wifiPwd);
            editor.apply();
        }
    }

    /**
     * 获取摄像头wifi连接密码
     *
     * @param context
     * @return
     */
    public static String getWifiInfo(Context context, String ssid) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(PREFERENCE_WIFI_PASSWORD, Activity.MODE_PRIVATE);
        // Returns "" for an ssid that has no saved password.
        return mySharePreferences.getString(ssid, "");
    }


    /**
     * 保存房间信息
     *
     * @param robotInfo
     */
    public static void saveRobotInfo(RobotInfo robotInfo) {
        // Written with fastjson and read with fastjson in getRobotInfo. Only one RobotInfo is
        // kept, under a key equal to the file name.
        String jsonStr = JSON.toJSONString(robotInfo);
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_ROBOTINFO, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(PREFERENCE_ROBOTINFO, jsonStr);
        editor.apply();
        // As in storeRobotMsg, apply() has already updated the in-memory copy, so the refresh and
        // the RxBus subscribers see the new info.
        YRPushManager.getInstance().refreshRobotMsg();
        RxBus.get().post(robotInfo);
    }

    /**
     * 获取房间信息
     *
     * @return
     */
    public static RobotInfo getRobotInfo() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_ROBOTINFO, DalriTroApplication.getInstance().MODE_PRIVATE);
        RobotInfo defaultRobotInfo = new RobotInfo();
        defaultRobotInfo.setDeviceId("");
        Gson gson = new Gson();
        String defaultJson = gson.toJson(defaultRobotInfo);
        String robotInfoStr = mySharePreferences.getString(PREFERENCE_ROBOTINFO, defaultJson);
        // When nothing is stored, the Gson default holding an empty deviceId is parsed instead, so
        // the result is not null.
        RobotInfo robotInfo = JSON.parseObject(robotInfoStr, RobotInfo.class);
        return robotInfo;
    }

    /**
     * 获取OSS
     *
     * @return
     */
    public static OssBean getOssBean() {
        YRLog.e("取出OSS", "取出OSS");
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SESSION,
                DalriTroApplication.getInstance().MODE_PRIVATE);
        // Stored in the session file under "my_oss_wifi".
        String ossStr = sp.getString("my_oss_wifi", "");
        YRLog.e("取出OSS", "取出OSS  ossStr=" + ossStr);

        Gson gson = new Gson();
        // Gson returns null for the empty default, so callers get null until storeOssBean has run.
        return gson.fromJson(ossStr, OssBean.class);
    }

    /**
     * 保存OSS
     *
     * @param ossBean ossBean
     */
    public static void storeOssBean(OssBean ossBean) {
        // ossBean is dereferenced here for logging, so it must not be null.
        YRLog.e("保存OSS", "保存OSS" + ossBean.getOssKey());
        Gson gson = new Gson();
        String ossStr = gson.toJson(ossBean);
        YRLog.e("保存OSS", "保存OSS  ossStr=" + ossStr);
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SESSION,
                DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("my_oss_wifi", ossStr);
        editor.apply();
    }


    public static void putLanguageData(String id, Map<String, String> source) {
        // The stored key is PREFERENCE_LANGUAGE followed by id, so each id has its own entry in
        // the "config" file.
        String preferencesKey = PREFERENCE_LANGUAGE + id;
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> it = source.entrySet().iterator();
        // All entries go into one JSONObject. That object becomes the single element of the array
        // stored below.
        JSONObject jsonObject = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            try {
                // JSONObject.put throws JSONException on a null key. Such an entry is skipped
                // silently and the rest are still stored.
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        jsonArray.put(jsonObject);
        SharedPreferences.Editor editor = DalriTroApplication.getInstance().getSharedPreferences("config", DalriTroApplication.getInstance().MODE_MULTI_PROCESS).edit();
        editor.putString(preferencesKey, jsonArray.toString());
        // commit() writes synchronously, unlike the apply() used elsewhere. The data is on disk
        // before this method returns, which helps another process open the file with
        // MODE_MULTI_PROCESS.
        editor.commit();
    }

    public static Map<String, String> getLanguageData(String id) {
        String preferencesKey = PREFERENCE_LANGUAGE + id;
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences prefs = DalriTroApplication.getInstance().getSharedPreferences("config", DalriTroApplication.getInstance().MODE_MULTI_PROCESS);
        // A missing key gives "". new JSONArray("") then throws JSONException, which is caught, so
        // the result is an empty map.
        String jsonArrayStr = prefs.getString(preferencesKey, "");
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            // Merges the keys of every object in the array. If a key appears in more than one
            // object, the later object's value wins. putLanguageData always writes exactly one
            // object.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray keys = jsonObject.names();
                if (keys != null) {
                    for (int j = 0; j < keys.length(); j++) {
                        String key = keys.getString(j);
                        // getString also turns non-string JSON values into their string form.
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
        }
        return map;
    }

    public static String getPeiWangDeviceType() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        // Stored in the FIRMWARE_NAME file; defaults to "1" when never saved.
        return mySharePreferences.getString("peiWangDeviceType", "1");

    }

    public static void savePeiWangType(String peiWangType) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("peiWangDeviceType", peiWangType);
        editor.apply();
    }


    public static String getDeviceType() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        // A separate key from "peiWangDeviceType", also defaulting to "1", so the two types can
        // differ.
        return mySharePreferences.getString("deviceType", "1");

    }

    public static void saveDeviceType(String deviceType) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("deviceType", deviceType);
        editor.apply();
    }


    public static void saveMapCacheBitmap(Bitmap bitmap, String key) {
        // Returns without saving or recycling when bitmap is null or already recycled, or when key
        // is null.
        if (bitmap == null || bitmap.isRecycled() || key == null) {//传递的bitmap用完之后需要释放掉
            return;
        }
        try {
            SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(MAP_VIEW_CACHE, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharePreferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Saved as JPEG at quality 25 and stored as Base64 text. JPEG keeps no alpha channel,
            // so transparency is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
            editor.putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Once past the guard, the caller's bitmap is recycled whether or not saving
                    // worked, so the caller must not draw it afterwards.
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getMapCacheBitmap(String key) {
        if (key == null || key.equals("")) {
            return null;
        }
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(MAP_VIEW_CACHE, Activity.MODE_PRIVATE);
        // A missing key gives "". That decodes to an empty byte array, and BitmapFactory returns
        // null for it.
        String base64String = mySharePreferences.getString(key, "");
        try {
            byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap base64Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return base64Bitmap;
        } catch (Exception e) {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException. It is caught
            // here, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static void saveRobotList(List<DeviceDataInfo> deviceDataInfoList, String deviceId) {
        DataInfoArry dataInfoArry = new DataInfoArry();
        // As with the device functions, the list is wrapped so Gson writes a JSON object. It is
        // keyed by deviceId in the PREFERENCE_CATCH_LIST file.
        dataInfoArry.setDeviceDataInfoList(deviceDataInfoList);
        Gson gson = new Gson();
        String dataInfoArryStr = gson.toJson(dataInfoArry);
        YRLog.e("保存设备配置的功能", dataInfoArryStr);
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_CATCH_LIST, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(deviceId, dataInfoArryStr);
        editor.apply();
    }

    public static List<DeviceDataInfo> getRobotList(String deviceId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_CATCH_LIST, DalriTroApplication.getInstance().MODE_PRIVATE);
        List<DeviceDataInfo> deviceDataInfoList = new ArrayList<>();
        DataInfoArry dataInfoArry = new DataInfoArry();
        dataInfoArry.setDeviceDataInfoList(deviceDataInfoList);
        Gson gson = new Gson();
        String defaultJson = gson.toJson(dataInfoArry);
        // An unknown deviceId gets the JSON of a wrapper holding an empty list, so the returned
        // list is empty rather than null.
        String dataInfoArryStr = mySharePreferences.getString(deviceId, defaultJson);

        DataInfoArry dataInfoArryGet = gson.fromJson(dataInfoArryStr, DataInfoArry.class);
        deviceDataInfoList = dataInfoArryGet.getDeviceDataInfoList();
        return deviceDataInfoList;
    }

    /**
     * 设备推送是否开启
     *
     * @param userId
     * @return
     */
    public static String getDevicePushMsg(String userId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_UNREAD_COUNT, DalriTroApplication.getInstance().MODE_PRIVATE);
        // Key is userId followed by "devicePushMsg". It defaults to "1" when this user has never
        // saved the toggle.
        String devicePushMsg = mySharePreferences.getString(userId + "devicePushMsg", "1");
        YRLog.e("是否关闭通知提醒 devicePushMsg=", devicePushMsg + "    userId=" + userId);
        return devicePushMsg;
    }

    public static void saveDevicePushMsg(String devicePushMsg, String userId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_UNREAD_COUNT, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Written per user, so one user's choice does not affect another user on the same device.
        editor.putString(userId + "devicePushMsg", devicePushMsg);
        YRLog.e("是否关闭通知提醒   保存  devicePushMsg=", devicePushMsg + "    userId=" + userId);
        editor.apply();
    }

    /**
     * 分享推送是否开启
     *
     * @param userId
     * @return
     */
    public static String getSharePushMsg(String userId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_UNREAD_COUNT, DalriTroApplication.getInstance().MODE_PRIVATE);
        // Key is userId followed by "sharePushMsg", in the same file as the device push toggle. It
        // defaults to "1".
        String devicePushMsg = mySharePreferences.getString(userId + "sharePushMsg", "1");
        YRLog.e("是否关闭通知提醒 sharePushMsg=", devicePushMsg + "    userId=" + userId);
        return devicePushMsg;
    }

    public static void saveSharePushMsg(String sharePushMsg, String userId) {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_UNREAD_COUNT, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(userId + "sharePushMsg", sharePushMsg);
        YRLog.e("是否关闭通知提醒   保存  sharePushMsg=", sharePushMsg + "    userId=" + userId);
        editor.apply();
    }

    /**
     * 定位权限是否给予
     */
    public static String getIsGiveLocationPremiss() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        // Returns "0" until saveIsGiveLocationPremiss has run.
        return mySharePreferences.getString("isGivePremiss", "0");

    }

    public static void saveIsGiveLocationPremiss() {
        SharedPreferences mySharePreferences = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, DalriTroApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Always writes "1". No method in this class sets the flag back to "0".
        editor.putString("isGivePremiss", "1");
        editor.apply();
    }
}
