/*
 * Plays the like animation on the live screen in a timed burst.
 */
package app.home.listeners;

import android.os.CountDownTimer;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.utils.likeView.KsgLikeView;

public final class LiveLikeTimer extends CountDownTimer {
  public final LiveDetailActivity activity;

  public LiveLikeTimer(LiveDetailActivity activity) {
	// 15000 ms total with a tick every 500 ms gives about 30 animation starts.
	super(15000L, 500L);
	this.activity = activity;
  }

  @Override
  public final void onFinish() {
	// On finish the activity's timer is cancelled and its reference cleared, so a new timer can be
	// created later.
	activity.likeTimer.cancel();
	activity.likeTimer = null;
  }

  @Override
  public final void onTick(long millisUntilFinished) {
	KsgLikeView view = activity.likeView;
	// The like view may be absent, so a tick then does nothing.
	if (view != null) {
      view.startLikeAnimation();
    }
  }
}
