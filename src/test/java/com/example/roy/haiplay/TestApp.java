package com.example.roy.haiplay;

import com.example.roy.haiplay.application.App;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's own App, as robolectric.properties names it for the tests, with one addition: after
 * each test it lets the backend's replies and Picasso's pictures that are still on their way land
 * on the main looper. Left until Robolectric has reset the main looper, they would lay out the
 * finished test's screens while the next test starts, before its Android environment is up.
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (int i = 0; i < 6; i++) {
            TestSupport.idle();
        }
    }
}
