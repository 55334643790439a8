/*
 * Delayed task posted by ElderlySurveyCallbackFast; when it runs, it shows the care-mode guide on
 * that callback's MainActivity.
 */
package app.home.ads;

import com.miterix.PhoenixHealth.MainActivity;

public final class ElderlySurveyRunnableFast implements Runnable {
    public final ElderlySurveyCallbackFast owner;

    public ElderlySurveyRunnableFast(ElderlySurveyCallbackFast owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainActivity.showCareModeGuide(this.owner.activity);
    }
}
