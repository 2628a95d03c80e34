/*
 * Checks that the program comes up under Robolectric the way Android would start it. The static
 * SERVICES table pairs each manifest action with one call on the bound binder. programStarts walks
 * that table in insertion order, resolves each action to exactly one declared service, builds and
 * binds it, and prints what the call answers. The class setup publishes weather, and each test run
 * grants location permission and plants a GPS fix, so the location and weather calls have
 * something to answer with. Callback answers only arrive while awaitAnswer idles the main looper.
 */
package com.elsavia.sdk.program;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import com.elsavia.sdk.lib_app.dadb.provider.FileProviderConst;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.services.amap.IAmap;
import com.elsavia.services.amap.LocationCallback;
import com.elsavia.services.cloud.ICloudManager;
import com.elsavia.services.cloud.IShareManager;
import com.elsavia.services.login.ILogin;
import com.elsavia.services.weather.IWeather;
import com.elsavia.services.weather.IWeatherCallback;
import com.elsavia.services.weather.LocationWeatherBean;
import com.elsavia.stub.StubServer;
import com.elsavia.stub.WeatherModule;
import com.elsavia.services.transfer.ITransferManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The program's start under Robolectric, as Android starts it: the manifest's Application is
 * created, then each declared service that the build holds is created and bound, and one harmless
 * call on its binder is printed; then the declared provider answers a query. The README's start
 * command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    /** The manifest's service actions, each with the harmless call that shows its binder answers. */
    static final Map<String, BinderCall> SERVICES = new LinkedHashMap<>();

    static {
        // The location service answers through a callback, not a return value, so the lambda
        // stores the callback's text in answer and then waits for it. An error is printed as its
        // code and text rather than failing the test.
        SERVICES.put("com.elsavia.services.amap.IAmap", binder -> {
            AtomicReference<String> answer = new AtomicReference<>();
            IAmap.Stub.asInterface(binder).startLocation(new LocationCallback.Stub() {
                @Override
                public void onLocation(long mills, String location) {
                    answer.set("location " + location);
                }

                @Override
                public void onError(int errorCode, String errorInfo, String locationDetail) {
                    answer.set("error " + errorCode + " " + errorInfo);
                }
            });
            return awaitAnswer(answer);
        });
        // Only success is reported back here. If onSuccess never comes, awaitAnswer gives up and
        // the line prints no answer.
        SERVICES.put("com.elsavia.services.weather.IWeather", binder -> {
            AtomicReference<String> answer = new AtomicReference<>();
            IWeather.Stub.asInterface(binder).getWeatherLive(new IWeatherCallback.Stub() {
                @Override
                public void onSuccess(LocationWeatherBean bean) {
                    answer.set("weather at " + bean.getLocation() + ": " + bean.getRealTemp());
                }
            });
            return awaitAnswer(answer);
        });
        // These four calls return their value directly on the binder, so no looper wait is needed.
        SERVICES.put("com.elsavia.services.login.ILogin",
                binder -> "isLogin " + ILogin.Stub.asInterface(binder).isLogin());
        SERVICES.put("com.elsavia.services.cloud.ICloudManager",
                binder -> "isAllTaskFinish() = " + ICloudManager.Stub.asInterface(binder).isAllTaskFinish());
        SERVICES.put("com.elsavia.services.cloud.IShareManager",
                binder -> "getWaitListSize() = " + IShareManager.Stub.asInterface(binder).getWaitListSize());
        SERVICES.put("com.elsavia.services.transfer.ITransferManager",
                binder -> "isWorking() = " + ITransferManager.Stub.asInterface(binder).isWorking());
    }

    /**
     * Unlike java.util.function.Function, this lets a lambda throw checked exceptions such as
     * RemoteException or InterruptedException.
     */
    interface BinderCall {
        String call(IBinder binder) throws Exception;
    }

    /** Runs the main looper, where the services answer, until answer is set; at most 20 s. */
    static String awaitAnswer(AtomicReference<String> answer) throws InterruptedException {
        // Each pass runs what has been posted to the main looper, where callbacks are delivered,
        // then sleeps 5 ms so background work can post more. 4000 passes of 5 ms give the 20 s
        // bound, and the loop stops as soon as answer is set.
        for (int i = 0; i < 4000 && null == answer.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout yields the text no answer instead of null, so the printed line still says what
        // happened.
        return null == answer.get() ? "no answer" : answer.get();
    }

    /**
     * The stand-in backend (the program reads its address from a setting), with the weather
     * observed near the device, and a device that lets the program locate it, at a place of its own.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
        // The published point 48.86, 2.35 is the fix from locateTheDevice, 48.8566, 2.3522,
        // rounded to two decimals.
        WeatherModule.publish(48.86, 2.35, "17", "11", "21", "cloudy");
    }

    /**
     * Robolectric gives each test a fresh application, so the permission and the fix are set
     * before every test rather than once for the class.
     */
    @Before
    public void locateTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void programStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's Application must extend BaseApplication, and
        // BaseApplication.getInstance() must return this very object, not a second instance.
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.getInstance());
        System.out.println("Application: " + app.getClass().getName());

        for (Map.Entry<String, BinderCall> entry : SERVICES.entrySet()) {
            // setPackage limits resolution to this app's own declarations, so another package
            // declaring the same action cannot match.
            Intent intent = new Intent(entry.getKey()).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
            // Exactly one service must answer the action. None or several fail with the action
            // named in the message.
            assertTrue("declared: " + entry.getKey(), found.size() == 1);
            String name = found.get(0).serviceInfo.name;
            if (entry.getValue() == null) {
                System.out.println("Service " + name + ": declared, not in the build yet");
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
            // create() runs the service's onCreate, then onBind is called directly with the same
            // intent. This yields the binder a client would receive, without a ServiceConnection.
            IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
            assertNotNull("bound: " + name, binder);
            // The call runs only after the not-null check, so a missing binder fails as bound:
            // name rather than as a NullPointerException inside the call.
            System.out.println("Service " + name + ": bound, " + entry.getValue().call(binder));
        }

        // the manifest's provider, as other apps reach it
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(FileProviderConst.UriStrings.authority, 0);
        // resolveContentProvider returns null when no provider in the manifest claims the
        // authority.
        assertNotNull("declared: " + FileProviderConst.UriStrings.authority, provider);
        // The query goes through the content resolver on the file_info path under the base URI,
        // with selection arguments 0 and 3 and the create_time ordering constant. Only the row
        // count is printed, and then the cursor is closed.
        Cursor newest = app.getContentResolver().query(
                Uri.parse(FileProviderConst.UriStrings.base_uri + "/" + FileProviderConst.UriStrings.file_info), null,
                FileProviderConst.Selections.action_select_new_3_files, new String[]{"0", "3"}, FileProviderConst.Values.create_time);
        System.out.println("Provider " + provider.name + ": registered, newest files: " + newest.getCount());
        newest.close();
    }
}
