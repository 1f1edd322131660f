/*
 * Toggles a clear button for a search field: onTextChanged shows ivCancel while the field has text
 * and hides it when the field is empty. The constructor wires the button but does not register the
 * watcher, so the caller must pass it to addTextChangedListener. Once it is registered, clearing
 * the field also triggers onTextChanged with length 0.
 */
package com.example.roy.haiplay.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 设置搜索框相关的事件监听。
 */
public class MyTextWatcher implements TextWatcher
{
    ImageView ivCancel;
    EditText editText;
    /**
     * Shows ivCancel while the field holds text. Tapping ivCancel empties the field and hides the
     * button.
     */
    public MyTextWatcher(ImageView imageView, EditText et)
    {
        ivCancel = imageView;
        editText = et;

        ivCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editText.setText("");
                ivCancel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.length() > 0)
        {
            ivCancel.setVisibility(View.VISIBLE);
        } else
        {
            ivCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
