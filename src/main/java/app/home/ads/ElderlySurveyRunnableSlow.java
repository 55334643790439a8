/*
 * Delayed task posted by ElderlySurveyCallbackSlow; when it runs, it shows the care-mode guide on
 * that callback's MainActivity.
 */
package app.home.ads;

import com.miterix.PhoenixHealth.MainActivity;

public final class ElderlySurveyRunnableSlow implements Runnable {
    public final ElderlySurveyCallbackSlow owner;

    public ElderlySurveyRunnableSlow(ElderlySurveyCallbackSlow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainActivity.showCareModeGuide(this.owner.activity);
    }
}
