/*
 * Shows a crash screen whose single button restarts the app. It takes the package's launch intent,
 * adds FLAG_ACTIVITY_CLEAR_TOP, starts it and then kills the current process, so the relaunched
 * activity comes up in a new process.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.roy.haiplay.R;

public class CrashErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_error);

        Button RestartAppButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_restart_button);

        RestartAppButton.setText("点击唤醒");
        RestartAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);

                // The kill must come after startActivity, since nothing after this line runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
