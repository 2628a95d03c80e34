package com.elsavia.services.cloud;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void backsUpARecordingIntoTheAccountsCloudSpace() throws Exception {
        CloudTests.signIn("13900000101", true);
        // about 30 s of speech: more than one 1 MiB block
        File wav = CloudTests.recording("c1", "the budget meeting starts at nine and ends at ten. ".repeat(10));
        assertTrue(wav.length() > 1 << 20);
        ICloudManager cloud = ICloudManager.Stub.asInterface(CloudTests.bind("com.elsavia.services.cloud.ICloudManager"));
        CloudTests.Events events = new CloudTests.Events();
        cloud.registerListener(events);

        CloudTests.Added added = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c1"), true, added);
        assertEquals(List.of("c1"), added.await().fileIds);
        String mainId = cloud.queryCloudInfo("c1").getMainId();
        events.awaitStatus(mainId, 7);
        CloudInfo done = CloudTests.awaitRow(() -> cloud.queryCloudInfoByMainId(mainId), 7);
        assertEquals(wav.length(), done.getFileSize());
        assertEquals("c1.wav", done.getCloudName());
        assertEquals(Integer.valueOf((int) ((1L << 20) * 100 / wav.length())), events.progress.get(mainId));
        assertTrue(cloud.isAllTaskFinish());
        CheckCloudSpaceBean space = CloudTests.cloudSpace();
        assertEquals(1, space.getCurFileCount());
        assertEquals(wav.length(), space.getUsedSpace());
    }
}
