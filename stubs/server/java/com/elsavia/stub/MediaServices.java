package com.elsavia.stub;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

/**
 * Stand-ins for the device's media server and media provider. Robolectric's MediaPlayer decodes
 * nothing and knows only the data sources described to it beforehand; the device's knows every
 * file: this answers each data source (a path or URL) with its length as Debian's ffprobe reads
 * it, and leaves one ffprobe can't read an error. The device's media provider is a system package
 * whose provider (authority "media", stubs' MediaProvider) the ContentResolver finds by its
 * authority and creates on first use, in place of Robolectric's own fake. Robolectric runs this
 * as a TestEnvironmentLifecyclePlugin (META-INF/services) before each run of the program.
 */
public final class MediaServices implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            try {
                String seconds = new String(Processes.run(null, "ffprobe", "-v", "error", "-show_entries",
                        "format=duration", "-of", "csv=p=0", path), StandardCharsets.UTF_8).trim();
                return new ShadowMediaPlayer.MediaInfo((int) Math.round(Double.parseDouble(seconds) * 1000), 0);
            } catch (Exception e) {
                return null;
            }
        });

        System.setProperty("robolectric.installFakeMediaProvider", "false");
        PackageInfo media = new PackageInfo();
        media.packageName = "com.android.providers.media";
        media.applicationInfo = new ApplicationInfo();
        media.applicationInfo.packageName = media.packageName;
        media.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = MediaStore.AUTHORITY;
        provider.name = MediaProvider.class.getName();
        provider.packageName = media.packageName;
        provider.applicationInfo = media.applicationInfo;
        provider.exported = true;
        media.providers = new ProviderInfo[]{provider};
        new ShadowApplicationPackageManager().addPackageNoDefaults(media);
    }
}
