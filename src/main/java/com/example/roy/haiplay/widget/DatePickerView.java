/*
 * Shows a DatePickerDialog preset to a stored date and saves the picked date to the backend.
 * onCreateDialog starts from currentDate, split on "-" by getYMD, or from today when that string
 * is empty. onDateSet shows the progress dialog and posts the date with the token. On success it
 * cancels the dialog, shows a toast, and writes the returned value to the TextView and to
 * PersonalDataActivity.currentDate. All inputs come from the five-argument constructor.
 */
package com.example.roy.haiplay.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.PersonalDataActivity;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DatePickerView extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    private CustomDialog dialog;
    private Activity context;
    private TextView textView;
    private String token;
    private String currentDate;

    /**
     * For the system, which makes the fragment again when it restores the screen (a rotation).
     * The constructor's inputs are gone then, so that copy shows no picker; a tap opens a new one.
     */
    public DatePickerView()
    {
        setShowsDialog(false);
    }

    /**
     * These fields are set only here, and onDateSet and its success callback dereference dialog,
     * context and textView.
     */
    public DatePickerView(Activity c, CustomDialog d, String t, TextView tv, String date)
    {
        context = c;
        dialog = d;
        token = t;
        textView = tv;
        currentDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = 0;
        int month = 0;
        int day = 0;
        if (currentDate != null && !currentDate.equals(""))
        {
            List<Integer> list = getYMD(currentDate);
            year = list.get(0);
            month = list.get(1) - 1;//月份从0开始，这里减一
            day = list.get(2);
        } else
        {
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth)
    {
        // The progress dialog is shown before the request, and the same dialog is passed to the
        // response handler.
        dialog.show();
        //developer calculates month from zero.
        String month = "";
        // The picker's month counts from 0, so 1 is added and single digits are padded. For
        // example, 0 becomes "01" and 11 becomes "12". The day is not padded, so day 5 stays "5".
        int i = monthOfYear + 1;
        if (i < 10)
        {
            month = "0" + i;
        } else
        {
            month = String.valueOf(i);
        }
        String date = String.valueOf(year) + "-" + month + "-" + String.valueOf(dayOfMonth);
        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("keys", date);
        params.add("status", "0");
        AsyncUntils.post("https://www.app-backend.example/InterfaceWebServise/ActivityWebServise.asmx/EditUserinfo", params, new DefaultJsonHttpResponseHandler(dialog)
        {
            @Override
            public void success(JSONObject dataPacket) throws JSONException
            {
                // getString throws JSONException when the reply lacks "Editinfo", so the lines
                // that update the UI are then skipped.
                String keys = dataPacket.getString("Editinfo");

                dialog.cancel();
                Utils.getInstance().showLongToast(context, context.getResources().getString(R.string.do_success));
                textView.setText( Utils.getInstance().strDateToStr(keys));
                PersonalDataActivity.currentDate = keys;
            }
        });

    }

    /**
     * Expects year, month and day separated by "-". A string with fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private List<Integer> getYMD(String date)
    {//拆分日期
        List<Integer> list = new ArrayList<Integer>();
        String[] arr = date.split("-");
        list.add(Integer.valueOf(arr[0]));
        list.add(Integer.valueOf(arr[1]));
        list.add(Integer.valueOf(arr[2]));
        return list;
    }
}
