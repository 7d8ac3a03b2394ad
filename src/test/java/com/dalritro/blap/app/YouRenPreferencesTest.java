/*
 * Robolectric tests that fix the settings store's contract. They cover the defaults read before
 * anything is saved, round trips through save and read, and keys kept per user and per device.
 * They also check side effects on shared state: YouRenSdkUtil fields,
 * DalriTroApplication.mIsLogin, the push manager and the event bus. The helpers at the end reach
 * the bus and the push manager's private field by reflection.
 */
package com.dalritro.blap.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalritro.blap.module.deviceinfor.bean.AppointmentTime;
import com.dalritro.blap.module.deviceinfor.bean.DeviceDataInfo;
import com.dalritro.blap.module.deviceinfor.bean.FirmUpdate;
import com.dalritro.blap.module.deviceinfor.bean.RobotInfo;
import com.dalritro.blap.module.imsocket.YRPushManager;
import com.dalritro.blap.module.login.bean.Account;
import com.dalritro.blap.module.login.bean.GoodFunDate;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.OssBean;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.User;
import com.dalritro.blap.module.main.bean.FaultNotificationInfo;
import com.dalritro.blap.server.bean.RobotMsg;
import com.dalritro.blap.utils.RxBus;
import com.dalritro.blap.utils.YouRenSdkUtil;

import io.reactivex.rxjava3.subjects.Subject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouRenPreferencesTest {

    /**
     * Read when each test object is built, so it depends on the Application already existing.
     * Every store call below takes it as the Context.
     */
    private final Context app = DalriTroApplication.getInstance();

    @Test
    public void startCreatesTheManifestApplication() {
        // Robolectric builds the Application named in the manifest and runs onCreate, which sets
        // the static instance that the field app reads.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DalriTroApplication);
        assertSame(RuntimeEnvironment.getApplication(), DalriTroApplication.getInstance());
    }

    @Test
    public void accountIsStoredEncryptedAndReadBack() {
        // With nothing stored, getAccount still returns an Account whose name is the empty string,
        // not null.
        assertEquals("", YouRenPreferences.getAccount(app).getAccount());
        Account account = new Account();
        account.setAccount("user@example.com");
        account.setPassWord("secret");
        YouRenPreferences.storeAccount(app, account);
        // Reads the raw stored value; the preference file name and the key are the same string.
        String stored = app.getSharedPreferences("com_sencor_senc_yrb_user_account", Context.MODE_PRIVATE)
                .getString("com_sencor_senc_yrb_user_account", "");
        // The stored text must hold neither the name, the password nor the word account, so
        // neither the values nor a JSON field name appear in clear.
        assertFalse(stored.contains("user@example.com") || stored.contains("secret") || stored.contains("account"));
        // Storing an account also copies its name into the static YouRenSdkUtil.ACCOUNT.
        assertEquals("user@example.com", YouRenSdkUtil.ACCOUNT);
        Account read = YouRenPreferences.getAccount(app);
        assertEquals("user@example.com", read.getAccount());
        assertEquals("secret", read.getPassWord());

        // Overwrites the record with text that cannot be decrypted. getAccount must then fall back
        // to an empty account rather than fail.
        app.getSharedPreferences("com_sencor_senc_yrb_user_account", Context.MODE_PRIVATE).edit()
                .putString("com_sencor_senc_yrb_user_account", "not a cipher").commit();
        assertEquals("", YouRenPreferences.getAccount(app).getAccount());
        YouRenPreferences.storeAccount(app, account);
        // After a fresh store, cleanAccount leaves at least the password reading back empty.
        YouRenPreferences.cleanAccount(app);
        assertEquals("", YouRenPreferences.getAccount(app).getPassWord());
    }

    @Test
    public void userInfoHasDefaultsAndReadsBack() {
        // Defaults: nickname, face image and user id all read as empty strings before any user is
        // stored.
        assertEquals("", YouRenPreferences.getUserInfo(app).getNickName());
        assertEquals("", YouRenPreferences.getUserInfo(app).getFaceImg());
        assertEquals("", YouRenPreferences.getUserId(app));
        YouRenPreferences.storeUserInfo(app, user("u1", "Ann"));
        assertEquals("Ann", YouRenPreferences.getUserInfo(app).getNickName());
        // getUserId follows the stored user record, so storing a user is enough to change it.
        assertEquals("u1", YouRenPreferences.getUserId(app));
    }

    @Test
    public void sessionIsStampedAndFeedsItsCaches() {
        // Before any session the record is null, lg and sl are 0, the system time is empty and the
        // timestamp is zero.
        assertNull(YouRenPreferences.getSession(app));
        assertEquals("0", YouRenPreferences.getLg());
        assertEquals("0", YouRenPreferences.getSl());
        assertEquals("", YouRenPreferences.getSysTimes());
        assertEquals(0, YouRenPreferences.getTimesTamp());
        Session session = new Session();
        // A session without a Soft block still stores, and the three cached texts keep their
        // defaults instead of failing on the null block.
        YouRenPreferences.storeSession(app, session);
        assertEquals("", YouRenPreferences.getSysTimes());
        assertEquals("0", YouRenPreferences.getLg());
        assertEquals("0", YouRenPreferences.getSl());
        Session.Soft soft = new Session.Soft();
        soft.setSysTime("1700000000");
        soft.setLg("2");
        soft.setSl("3");
        session.setSoft(soft);
        // before is taken just ahead of the store, and setTimesTamp is never called here. The
        // timestamp being at least before therefore shows that the store stamps the session
        // itself.
        long before = System.currentTimeMillis();
        YouRenPreferences.storeSession(app, session);
        assertTrue(YouRenPreferences.getTimesTamp() >= before);
        // The cached timestamp equals the one in the stored record, so both come from the same
        // stamp.
        assertEquals(YouRenPreferences.getTimesTamp(), YouRenPreferences.getSession(app).getTimesTamp());
        // Each Soft value is cached as given: sysTime 1700000000, lg 2, sl 3.
        assertEquals("1700000000", YouRenPreferences.getSysTimes());
        assertEquals("2", YouRenPreferences.getLg());
        assertEquals("3", YouRenPreferences.getSl());
    }

    @Test
    public void ossBeanIsNullUntilStored() {
        // getOssBean takes no Context and returns null until a bean is stored.
        assertNull(YouRenPreferences.getOssBean());
        OssBean oss = new OssBean();
        oss.setOssKey("key-1");
        YouRenPreferences.storeOssBean(oss);
        assertEquals("key-1", YouRenPreferences.getOssBean().getOssKey());
    }

    @Test
    public void languageChoiceHasDefaultsAndReadsBack() {
        // Defaults: language code meiyoushezhi, both set flags false, current language 00 and an
        // empty system language.
        assertEquals("meiyoushezhi", YouRenPreferences.getLanguage(app).getLanguageCode());
        assertFalse(YouRenPreferences.getIsSetLanguage(app));
        assertFalse(YouRenPreferences.getIsNowSetLanguage(app));
        assertEquals("00", YouRenPreferences.getCurrentLanguage());
        assertEquals("", YouRenPreferences.getSystemLanguage());
        Language language = new Language();
        language.setLanguageCode("en");
        YouRenPreferences.storeLanguage(app, language);
        YouRenPreferences.saveIsSetLanguage(app, true);
        YouRenPreferences.saveIsNowSetLanguage(app, true);
        // saveCurrentLanguage and saveSystemLanguage take no Context, unlike the three saves
        // above.
        YouRenPreferences.saveCurrentLanguage("02");
        YouRenPreferences.saveSystemLanguage("de");
        assertEquals("en", YouRenPreferences.getLanguage(app).getLanguageCode());
        assertTrue(YouRenPreferences.getIsSetLanguage(app));
        assertTrue(YouRenPreferences.getIsNowSetLanguage(app));
        assertEquals("02", YouRenPreferences.getCurrentLanguage());
        assertEquals("de", YouRenPreferences.getSystemLanguage());
    }

    @Test
    public void languageTextReadsBackPerId() {
        Map<String, String> text = new HashMap<>();
        text.put("ok", "OK");
        text.put("cancel", "Cancel");
        // Language text is a map stored under a language id. An id never stored reads back as an
        // empty map, not null.
        YouRenPreferences.putLanguageData("en", text);
        assertEquals(text, YouRenPreferences.getLanguageData("en"));
        assertTrue(YouRenPreferences.getLanguageData("fr").isEmpty());
    }

    @Test
    public void appStateFlagsHaveDefaultsAndReadBack() {
        // Defaults: logged out, first message true for a new key, and the has, has-appoint and
        // location flags as the string 0.
        assertFalse(YouRenPreferences.getIsLogin(app));
        assertTrue(YouRenPreferences.getFirstMessage(app, "guide"));
        assertEquals("0", YouRenPreferences.getHas(app));
        assertEquals("0", YouRenPreferences.getHasAppoint(app));
        assertEquals("0", YouRenPreferences.getIsGiveLocationPremiss());
        YouRenPreferences.saveIsLogin(app, true);
        // saveIsLogin also sets the static DalriTroApplication.mIsLogin, which can be read without
        // any Context.
        assertTrue(DalriTroApplication.mIsLogin);
        YouRenPreferences.saveIsLoginJava(app, true);
        YouRenPreferences.saveIsInUpdate(app, true);
        YouRenPreferences.saveIsDestroyMain(app, true);
        YouRenPreferences.saveIsLoginInOther(app, true);
        YouRenPreferences.saveFirstMessage(app, "guide", false);
        YouRenPreferences.saveHas(app, "1");
        YouRenPreferences.saveHasAppoint(app, "2");
        // Agreement acceptance is kept per key, so accepting for d1 leaves d2 false.
        YouRenPreferences.saveIsAcceptAgreement(app, "d1", true);
        // Takes no value; afterwards the location flag reads as 1.
        YouRenPreferences.saveIsGiveLocationPremiss();
        YouRenPreferences.saveCameraHide(app, true);
        assertTrue(YouRenPreferences.getIsLogin(app));
        assertTrue(YouRenPreferences.getIsLoginJava(app));
        // This getter reads the flag written by saveIsInUpdate; the two names differ.
        assertTrue(YouRenPreferences.getIsLogInUpdate(app));
        assertTrue(YouRenPreferences.getIsDestroyMain(app));
        assertTrue(YouRenPreferences.getIsLoginInOther(app));
        assertFalse(YouRenPreferences.getFirstMessage(app, "guide"));
        assertEquals("1", YouRenPreferences.getHas(app));
        assertEquals("2", YouRenPreferences.getHasAppoint(app));
        assertTrue(YouRenPreferences.getIsIsAcceptAgreement(app, "d1"));
        assertFalse(YouRenPreferences.getIsIsAcceptAgreement(app, "d2"));
        assertEquals("1", YouRenPreferences.getIsGiveLocationPremiss());
        assertTrue(YouRenPreferences.getCameraHide(app));
    }

    @Test
    public void regionDefaultsToStarAndClearsTheCachedArea() {
        // The region defaults to *.
        assertEquals("*", YouRenPreferences.getSelectArea(app));
        // Saving a region empties the cached YouRenSdkUtil.BL_AREA, so the eu set here must be
        // gone afterwards.
        YouRenSdkUtil.BL_AREA = "eu";
        YouRenPreferences.saveSelectArea(app, "us");
        assertEquals("us", YouRenPreferences.getSelectArea(app));
        assertEquals("", YouRenSdkUtil.BL_AREA);
    }

    @Test
    public void pushSettingsAreKeptPerUser() {
        // Defaults: push token Android, and both push switches 1 for any user id.
        assertEquals("Android", YouRenPreferences.getGooleToken(app));
        assertEquals("1", YouRenPreferences.getDevicePushMsg("u1"));
        assertEquals("1", YouRenPreferences.getSharePushMsg("u1"));
        YouRenPreferences.saveGooleToken(app, "token");
        YouRenPreferences.saveDevicePushMsg("0", "u1");
        YouRenPreferences.saveSharePushMsg("0", "u1");
        assertEquals("token", YouRenPreferences.getGooleToken(app));
        assertEquals("0", YouRenPreferences.getDevicePushMsg("u1"));
        assertEquals("0", YouRenPreferences.getSharePushMsg("u1"));
        // Switches are keyed by user id, so turning them off for u1 leaves u2 at 1.
        assertEquals("1", YouRenPreferences.getDevicePushMsg("u2"));
        assertEquals("1", YouRenPreferences.getSharePushMsg("u2"));
    }

    @Test
    public void robotMessageIsStoredRefreshedAndPosted() throws Exception {
        // Subscribes before storing, because a PublishSubject hands events only to subscribers
        // already present.
        List<Object> posted = busEvents();
        RobotMsg msg = new RobotMsg();
        msg.setAppKey("k");
        msg.setDeviceId("d1");
        // storeRobotMsg saves the message, reloads YRPushManager from the store and posts the
        // message on the bus.
        YouRenPreferences.storeRobotMsg(app, msg);
        assertEquals("d1", YouRenPreferences.getRobotMsg(app).getDeviceId());
        assertEquals("k", YouRenPreferences.getRobotMsg(app).getAppKey());
        assertEquals("d1", ((RobotMsg) pushManagerMsg().get(YRPushManager.getInstance())).getDeviceId());
        // RobotMsg does not override equals, so this requires that very object to have been posted
        // exactly once.
        assertEquals(Collections.singletonList(msg), posted);
    }

    @Test
    public void robotInfoIsStoredRefreshedAndPosted() throws Exception {
        // Before any save, getRobotInfo returns an object with an empty device id.
        assertEquals("", YouRenPreferences.getRobotInfo().getDeviceId());
        List<Object> posted = busEvents();
        // Clears the push manager's message first, so the instanceof check below proves that
        // saveRobotInfo reloaded it.
        pushManagerMsg().set(YRPushManager.getInstance(), null);
        RobotInfo info = new RobotInfo();
        info.setDeviceId("d2");
        YouRenPreferences.saveRobotInfo(info);
        assertEquals("d2", YouRenPreferences.getRobotInfo().getDeviceId());
        // RobotInfo does not override equals, so the bus must carry this same object, once.
        assertEquals(Collections.singletonList(info), posted);
        assertTrue(pushManagerMsg().get(YRPushManager.getInstance()) instanceof RobotMsg);
    }

    @Test
    public void robotIdsAreRecentFirstUniqueAtMostSixPerUser() {
        // Robot ids are kept under the current user, so a user is stored first.
        YouRenPreferences.storeUserInfo(app, user("u1", "Ann"));
        // Seven ids go in but only six are kept, newest first; the oldest, a, is dropped.
        for (String id : new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            YouRenPreferences.saveRobotId(app, id);
        }
        assertEquals("g,f,e,d,c,b", YouRenPreferences.getRobotIds(app));
        // Saving an id already present moves it to the front instead of adding a copy. Here d
        // jumps ahead of g and the list stays at six.
        YouRenPreferences.saveRobotId(app, "d");
        assertEquals("d,g,f,e,c,b", YouRenPreferences.getRobotIds(app));
        // The same holds for the last entry: b moves to the front and c becomes last.
        YouRenPreferences.saveRobotId(app, "b");
        assertEquals("b,d,g,f,e,c", YouRenPreferences.getRobotIds(app));
        // A different user has its own list, which starts empty.
        YouRenPreferences.storeUserInfo(app, user("u2", "Bob"));
        assertEquals("", YouRenPreferences.getRobotIds(app));
    }

    @Test
    public void defaultRobotAndRobotListPerDevice() {
        // The default robot id reads empty until saved.
        assertEquals("", YouRenPreferences.getDefaultRobotDeviceId(app));
        YouRenPreferences.saveDefaultRobotDeviceId(app, "d1");
        assertEquals("d1", YouRenPreferences.getDefaultRobotDeviceId(app));
        DeviceDataInfo data = new DeviceDataInfo();
        data.setDeviceId("r1");
        List<DeviceDataInfo> list = new ArrayList<>();
        list.add(data);
        // The list is keyed by its second argument; an unknown key gives an empty list, not null.
        YouRenPreferences.saveRobotList(list, "d1");
        assertEquals("r1", YouRenPreferences.getRobotList("d1").get(0).getDeviceId());
        assertTrue(YouRenPreferences.getRobotList("d2").isEmpty());
    }

    @Test
    public void deviceAddressIsPerDeviceAndImeiHasAFallback() {
        // With no saved value, getImei returns the fixed fallback string below.
        assertEquals("9DDDF85AFF0A87974", YouRenPreferences.getImei(app));
        YouRenPreferences.saveImei(app, "IMEI1");
        assertEquals("IMEI1", YouRenPreferences.getImei(app));
        // IP and port are kept under the device id; another id reads back an empty IP.
        YouRenPreferences.storeDeviceInfo(app, "127.0.0.1", "8888", "d1");
        assertEquals("127.0.0.1", YouRenPreferences.getDeviceInfo(app, "d1").getDeviceIp());
        assertEquals("8888", YouRenPreferences.getDeviceInfo(app, "d1").getDevicePort());
        assertEquals("", YouRenPreferences.getDeviceInfo(app, "d2").getDeviceIp());
    }

    @Test
    public void perDeviceRecordsAreKeptPerDevice() {
        FaultNotificationInfo fault = new FaultNotificationInfo();
        fault.setOpen(true);
        AppointmentTime time = new AppointmentTime();
        time.setTime("08:00");
        // The fault switch, appointment time and firmware flag are each kept per device id.
        YouRenPreferences.setRobotFaultNotification(app, fault, "d1");
        YouRenPreferences.setAppointmentTime(app, time, "d1");
        YouRenPreferences.setFirmwareUpdate(app, "d1", "1");
        assertTrue(YouRenPreferences.getRobotFaultNotification(app, "d1").isOpen());
        assertEquals("08:00", YouRenPreferences.getAppointmentTime(app, "d1").getTime());
        assertEquals("1", YouRenPreferences.getFirmwareUpdate(app, "d1"));
        // Missing records differ by type: the two objects read back as null, while the firmware
        // flag reads as an empty string.
        assertNull(YouRenPreferences.getRobotFaultNotification(app, "d2"));
        assertNull(YouRenPreferences.getAppointmentTime(app, "d2"));
        assertEquals("", YouRenPreferences.getFirmwareUpdate(app, "d2"));
    }

    @Test
    public void firmwareModelAndFunctionsHaveDefaultsAndReadBack() {
        // Defaults: firmware and model names *, both device types 1, an empty function list and an
        // empty version. FirmUpdate is an object whose ip is null, not a null object.
        assertEquals("*", YouRenPreferences.getFirmwareName());
        assertEquals("*", YouRenPreferences.getModelName());
        assertEquals("1", YouRenPreferences.getDeviceType());
        assertEquals("1", YouRenPreferences.getPeiWangDeviceType());
        assertTrue(YouRenPreferences.getDeviceFunction("d1").isEmpty());
        assertEquals("", YouRenPreferences.getVersion());
        assertNull(YouRenPreferences.getFimUpdate().getIp());
        GoodFunDate fun = new GoodFunDate();
        fun.setFunName("mop");
        YouRenPreferences.saveDeviceFunction(Collections.singletonList(fun), "d1");
        YouRenPreferences.saveFirmwareName("fw1");
        YouRenPreferences.saveModelName("m1");
        YouRenPreferences.saveDeviceType("2");
        YouRenPreferences.savePeiWangType("3");
        FirmUpdate update = new FirmUpdate();
        update.setIp("10.0.0.2");
        YouRenPreferences.saveFimUpdate(update);
        // The version string is kept as given, so this JSON text reads back unchanged.
        YouRenPreferences.storeVersion("{\"v\":2}");
        assertEquals("mop", YouRenPreferences.getDeviceFunction("d1").get(0).getFunName());
        assertEquals("fw1", YouRenPreferences.getFirmwareName());
        assertEquals("m1", YouRenPreferences.getModelName());
        assertEquals("2", YouRenPreferences.getDeviceType());
        assertEquals("3", YouRenPreferences.getPeiWangDeviceType());
        assertEquals("10.0.0.2", YouRenPreferences.getFimUpdate().getIp());
        assertEquals("{\"v\":2}", YouRenPreferences.getVersion());
    }

    @Test
    public void cameraStateAndWifiPassword() {
        // An unsaved camera key yields a state with definition -1.
        assertEquals(-1, YouRenPreferences.getCameraState(app, "_a").getDefinition());
        // The arguments are the device id, the key, the camera model, the audio flag and the
        // definition.
        YouRenPreferences.saveCameraState(app, "d1", "_a", 4, true, 2);
        assertEquals("d1", YouRenPreferences.getCameraState(app, "_a").getDeviceId());
        // Model 4 reads back as 0, while model 3 under _b reads back as 3; the test fixes both
        // outcomes.
        assertEquals(0, YouRenPreferences.getCameraState(app, "_a").getCameraModel());
        assertTrue(YouRenPreferences.getCameraState(app, "_a").isAudioTrack());
        assertEquals(2, YouRenPreferences.getCameraState(app, "_a").getDefinition());
        YouRenPreferences.saveCameraState(app, "d1", "_b", 3, false, 1);
        assertEquals(3, YouRenPreferences.getCameraState(app, "_b").getCameraModel());

        YouRenPreferences.saveWifiInfo(app, "pw1", "cam");
        // A later save with an empty password does not replace pw1, and an unknown name reads back
        // empty.
        YouRenPreferences.saveWifiInfo(app, "", "cam");
        assertEquals("pw1", YouRenPreferences.getWifiInfo(app, "cam"));
        assertEquals("", YouRenPreferences.getWifiInfo(app, "other"));
    }

    @Test
    public void mapRotationAndCachedBitmap() {
        YouRenPreferences.saveMapRotate(app, "d1", "_m", 90);
        // Rotation is keyed by device id and key. A save with an empty device id leaves nothing
        // readable under it, and an unknown key reads as 0.
        YouRenPreferences.saveMapRotate(app, "", "_m", 180);
        assertEquals(90, YouRenPreferences.getMapRotate(app, "d1", "_m"));
        assertEquals(0, YouRenPreferences.getMapRotate(app, "d1", "_n"));
        assertEquals(0, YouRenPreferences.getMapRotate(app, "", "_m"));

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The store recycles the bitmap it is given, so callers must not draw it afterwards.
        YouRenPreferences.saveMapCacheBitmap(bitmap, "map1");
        assertTrue(bitmap.isRecycled());
        // Reading back gives a bitmap of the same 40 by 30 size; an empty name gives null.
        Bitmap read = YouRenPreferences.getMapCacheBitmap("map1");
        assertEquals(40, read.getWidth());
        assertEquals(30, read.getHeight());
        assertNull(YouRenPreferences.getMapCacheBitmap(""));
    }

    /**
     * Builds a user with only the id and nickname set; the face image stays null.
     */
    private static User user(String id, String nickName) {
        User user = new User();
        user.setUserId(id);
        user.setNickName(nickName);
        return user;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> busEvents() throws Exception {
        List<Object> events = new ArrayList<>();
        ((Subject<Object>) field(RxBus.get(), "bus").get(RxBus.get())).subscribe(events::add);
        return events;
    }

    /**
     * Opens YRPushManager's private robotMsg field for reading and resetting.
     */
    private static Field pushManagerMsg() throws Exception {
        return field(YRPushManager.getInstance(), "robotMsg");
    }

    /**
     * Looks up a field declared on the object's own class, not an inherited one, and makes it
     * accessible.
     */
    private static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
