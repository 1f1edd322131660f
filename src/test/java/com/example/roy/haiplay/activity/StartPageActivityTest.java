package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start: the launcher's start page loads the cities, matches the location fix and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.type");
    }

    /** Opens what the manifest's launcher intent resolves to and returns the screen it hands over to. */
    private static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartPageActivity.class.getName(), intent.getComponent().getClassName());
        Activity start = open(StartPageActivity.class, intent);
        Intent next = nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return next;
    }

    private static void assertCity(String city, String code) {
        assertEquals(city, PreferenceUtils.getString("city", ""));
        assertEquals(code, PreferenceUtils.getString("citycode", ""));
    }

    @Test
    public void locatedCityIsStoredAndMainOpens() {
        System.setProperty("baidu.location.city", "杭州市");
        Intent next = launch();
        String cities = PreferenceUtils.getString("citystr", "");
        assertTrue(cities, cities.contains("宁波市") && cities.contains("杭州市"));
        assertCity("杭州市", "330100");
        MainActivity main = open(MainActivity.class, next);
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_top_logo)).getText().toString());
    }

    /** Only an exact city name matches; a failed fix or a short name falls back to 宁波市 / 330200. */
    @Test
    public void unmatchedFixFallsBackToNingbo() {
        System.setProperty("baidu.location.type", "167");
        launch();
        assertEquals("定位服务出错，请稍后重试", toast());
        assertCity("宁波市", "330200");

        System.clearProperty("baidu.location.type");
        System.setProperty("baidu.location.city", "杭州");
        launch();
        assertCity("宁波市", "330200");
    }

    /**
     * The backend unreachable: the JVM's sockets are sent to a SOCKS proxy that never answers, so
     * SelectRegion fails as with no network. Kept-alive connections are dropped first, as a server would,
     * so the request opens a new socket.
     */
    @Test
    public void backendDownStillOpensMainWithNingbo() throws Exception {
        System.setProperty("baidu.location.city", "杭州市");
        try (ServerSocket deadProxy = new ServerSocket(0)) {
            System.setProperty("socksProxyHost", "127.0.0.1");
            System.setProperty("socksProxyPort", String.valueOf(deadProxy.getLocalPort()));
            AsyncUntils.asyncHttpClient.getHttpClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
            launch();
        } finally {
            System.clearProperty("socksProxyHost");
            System.clearProperty("socksProxyPort");
        }
        assertEquals("网络连接失败，请检查网络", toast());
        assertEquals("", PreferenceUtils.getString("citystr", ""));
        assertCity("宁波市", "330200");
    }
}
