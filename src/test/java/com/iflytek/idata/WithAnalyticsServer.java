package com.iflytek.idata;

import com.elsavia.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The base of the analytics tests: each test class starts a stand-in server of its own, which
 * clears the analytics records a server before it received, and stops it after its tests. JUnit
 * runs this class's @BeforeClass before a subclass's own.
 */
public abstract class WithAnalyticsServer {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
