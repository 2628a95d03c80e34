package com.elsavia.services;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests of the manifest's services share: binding one as a client does. */
public final class ServiceTestSupport {

    private ServiceTestSupport() {
    }

    /** Binds the service the manifest declares for action, as a client does. */
    public static IBinder bind(String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(name);
        return Robolectric.buildService(service, intent).create().get().onBind(intent);
    }
}
