/*
 * Runnable that closes the activity held by the given callback after setting result code 100 with
 * an empty Intent, so whatever started that activity receives code 100.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.app.Activity;
import android.content.Intent;

public final class ResultFinisher implements Runnable {

  public final app.user.callbacks.LoginSuccessCallback host;

  public ResultFinisher(app.user.callbacks.LoginSuccessCallback host) {
    this.host = host;
  }

  @Override
  public final void run() {
    final Intent data = new Intent();
    final Activity targetActivity = host.activity;
    targetActivity.setResult(100, data);
    targetActivity.finish();
  }
}
