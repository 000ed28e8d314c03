/*
 * Exercises the SDK's non-screen calls against a local UdeskServer: customer info with custom
 * fields, device registration, a rejected secret, the user-field list, the crash-log token fetched
 * at init, the background worker and the robot link. Before each test, a fresh server is started
 * and the SDK singleton is initialised with its sub-domain and secret. setUser sends a fixed
 * customer and waits until either callback fires. Assertions then read back what the server stored
 * or what the SDK saved on the device.
 */
package cn.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.udesk.saas.sdk.OnUserFieldCallback;
import cn.udesk.saas.sdk.OnUserInfoCallback;
import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.UdeskService;
import cn.udesk.saas.sdk.crashHandler.CrashHandler;
import cn.udesk.saas.sdk.util.CommonUtils;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.udesk.UdeskServer;

/**
 * The SDK's calls as the app makes them: init against the tenant, then customer info, device,
 * custom fields, crash-log token and robot, each answered by the udesk stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UdeskSdkTest {
    private UdeskServer server;
    private Context app;

    @Before
    public void init() {
        server = UdeskServer.startLocal("tenant-secret");
        app = IApplication.getInstance();
        UDeskSDK.getInstance().init(app, server.subDomain(), server.secret);
    }

    /**
     * Returns {success message, failure message}; the wait ends once either slot is set, so a
     * non-null result[1] marks a rejected call.
     */
    private String[] setUser(String token) {
        final String[] result = new String[2];
        Map<String, String> info = new HashMap<>();
        info.put(UdeskConstants.UdeskUserInfo.NICK_NAME, "Li Lei");
        info.put(UdeskConstants.UdeskUserInfo.CELLPHONE, "13800000000");
        Map<String, String> fields = new HashMap<>();
        fields.put("TextField_1", "gold");
        UDeskSDK.getInstance().setUserInfo(app, token, info, fields, null, new OnUserInfoCallback() {
            @Override
            public void onSuccess(String s) {
                result[0] = s;
            }

            @Override
            public void onFail(String s) {
                result[1] = s;
            }
        });
        Screens.waitUntil("customer answer", () -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void setUserInfoSavesTheCustomerIdTheServerGave() {
        String[] result = setUser("token-customer");
        // A null failure slot is the sign of success here; the success string itself is not
        // checked.
        assertEquals(null, result[1]);
        UdeskServer.Customer customer = server.customerByToken("token-customer");
        assertEquals("Li Lei", customer.info.get("nick_name").getAsString());
        assertEquals("gold", customer.customerFields.get("TextField_1").getAsString());
        // The server's id must be what the SDK saved on the device, as read back through
        // getUserId.
        assertEquals(String.valueOf(customer.id), CommonUtils.ViewAndUserHelper.getUserId(app));
    }

    @Test
    public void setUserInfoRegistersTheDeviceOnce() {
        setUser("token-device");
        UdeskServer.Customer customer = server.customerByToken("token-device");
        // Device registration is awaited on its own: both the server's device record and the
        // shared-preferences flag stored under the token name must be present.
        Screens.waitUntil("device registered", () -> customer.device != null
                && app.getSharedPreferences(UdeskConstants.PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean("token-device", false));
        assertEquals("android", customer.device.get("device_type").getAsString());
        assertEquals(UdeskConstants.sdkversion, customer.device.get("version").getAsString());
    }

    @Test
    public void wrongSecretFailsWithTheServersMessage() {
        // Re-initialising with another secret replaces the one set in init, and the server's
        // rejection text must reach onFail unchanged.
        UDeskSDK.getInstance().init(app, server.subDomain(), "other-secret");
        assertEquals("sign error", setUser("token-wrong")[1]);
    }

    @Test
    public void userFieldsReachTheCallback() {
        server.addUserField("TextField_7", "Member level", "text");
        final JSONArray[] fields = new JSONArray[1];
        UDeskSDK.getInstance().getUserFields(app, new OnUserFieldCallback() {
            @Override
            public void onSuccess(JSONArray userFields) {
                fields[0] = userFields;
            }

            @Override
            public void onFail(String message) {
            }
        });
        Screens.waitUntil("user fields", () -> fields[0] != null);
        // The field is matched in the JSON text, so key order and any other fields do not matter.
        assertTrue(fields[0].toString().contains("\"field_name\":\"TextField_7\""));
    }

    @Test
    public void initFetchesTheCrashLogToken() {
        // Cleared first, so the token awaited below has to be set again after this point.
        CrashHandler.getInstance().setToken(null);
        UDeskSDK.getInstance().init(app, server.subDomain(), server.secret);
        String token = Screens.await("crash token", () -> CrashHandler.getInstance().getToken());
        assertTrue(token.startsWith("sdkcrashlog:"));
        // The token must be one the server actually issued, not just one with the right prefix.
        assertTrue(server.issuedTokens().contains(token));
    }

    @Test
    public void theWorkerStaysReachableWhenTheSystemsServiceIsDestroyed() {
        Robolectric.buildService(UdeskService.class).create().destroy();
        // getService() is static, so it is still reachable after the destroy above and must report
        // the worker thread alive.
        assertTrue(UdeskService.getService().isWorkerThreadAlive());
    }

    @Test
    public void showRobotOpensTheRobotPage() {
        server.enableRobot("http://robot.udesk.example/chat", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UDeskSDK.getInstance().showRobot(activity);
        Intent intent = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The robot URL must come back as an ACTION_VIEW Intent's data, unchanged from what the
        // server was given.
        assertEquals("http://robot.udesk.example/chat", intent.getDataString());
    }
}
