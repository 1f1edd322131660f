/*
 * Wraps View.postOnAnimation, an API 16 call that runs the runnable on the next animation step.
 */
package com.example.roy.haiplay.zoom;

import android.annotation.TargetApi;
import android.view.View;

/**
 * call the API level 16
 */
@TargetApi(16)
public class SDK16 {

  public static void postOnAnimation(View view, Runnable runnable){
    view.postOnAnimation(runnable);
  }
}
