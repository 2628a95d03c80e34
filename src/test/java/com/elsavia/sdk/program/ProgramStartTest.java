package com.elsavia.sdk.program;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.elsavia.sdk.lib_app.dadb.provider.FileProviderConst;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.services.transfer.ITransferManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        SERVICES.put("com.elsavia.services.amap.IAmap", null);
        SERVICES.put("com.elsavia.services.weather.IWeather", null);
        SERVICES.put("com.elsavia.services.login.ILogin", null);
        SERVICES.put("com.elsavia.services.cloud.ICloudManager", null);
        SERVICES.put("com.elsavia.services.cloud.IShareManager", null);
        SERVICES.put("com.elsavia.services.transfer.ITransferManager",
                binder -> "isWorking() = " + ITransferManager.Stub.asInterface(binder).isWorking());
    }

    interface BinderCall {
        String call(IBinder binder) throws Exception;
    }

    @Test
    public void programStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.getInstance());
        System.out.println("Application: " + app.getClass().getName());

        for (Map.Entry<String, BinderCall> entry : SERVICES.entrySet()) {
            Intent intent = new Intent(entry.getKey()).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
            assertTrue("declared: " + entry.getKey(), found.size() == 1);
            String name = found.get(0).serviceInfo.name;
            if (entry.getValue() == null) {
                System.out.println("Service " + name + ": declared, not in the build yet");
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
            IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
            assertNotNull("bound: " + name, binder);
            System.out.println("Service " + name + ": bound, " + entry.getValue().call(binder));
        }

        // the manifest's provider, as other apps reach it
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(FileProviderConst.UriStrings.authority, 0);
        assertNotNull("declared: " + FileProviderConst.UriStrings.authority, provider);
        Cursor newest = app.getContentResolver().query(
                Uri.parse(FileProviderConst.UriStrings.base_uri + "/" + FileProviderConst.UriStrings.file_info), null,
                FileProviderConst.Selections.action_select_new_3_files, new String[]{"0", "3"}, FileProviderConst.Values.create_time);
        System.out.println("Provider " + provider.name + ": registered, newest files: " + newest.getCount());
        newest.close();
    }
}
