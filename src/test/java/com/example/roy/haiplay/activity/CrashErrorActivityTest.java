package com.example.roy.haiplay.activity;

import android.content.Intent;

import com.example.roy.haiplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Crash screen. The library's handler ends every crash it reports with System.exit, which
 * would end the test JVM, so the test checks that App installs the handler with CrashErrorActivity
 * as its screen, opens that screen with the intent the handler builds and restarts from its button.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashErrorActivityTest {

    @Test
    public void crashScreenIsInstalledAndItsButtonRestartsTheApp() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
                .startsWith("cat.ereza.customactivityoncrash."));
        assertEquals(CrashErrorActivity.class, CustomActivityOnCrash.getErrorActivityClass());

        Intent crash = new Intent(RuntimeEnvironment.getApplication(), CustomActivityOnCrash.getErrorActivityClass())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CrashErrorActivity screen = open(CrashErrorActivity.class, crash);
        assertEquals("程序出错了\n点击唤醒\n", screenText(screen));

        click(screen, R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(StartPageActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
