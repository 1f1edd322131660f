/*
 * Uses the log-in screen's phone field to check MyTextWatcher: the clear button is hidden on an
 * empty field, shows once text is typed, and a tap on it empties the field and hides it again.
 */
package com.example.roy.haiplay.widget;

import android.view.View;
import android.widget.EditText;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.roy.haiplay.TestSupport.open;
import static org.junit.Assert.assertEquals;

/** Widgets: MyTextWatcher on the log-in phone field shows the clear button while typing and empties the field. */
@RunWith(RobolectricTestRunner.class)
public class MyTextWatcherTest {

    @Test
    public void clearButtonShowsWhileTypingAndEmptiesTheField() {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_value_account);
        View clear = login.findViewById(R.id.iv_btn_delete_account);
        assertEquals(View.GONE, clear.getVisibility());
        // Typing any text is enough to show the button.
        phone.append("138");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Hiding follows from the field becoming empty, with no separate hide call.
        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
