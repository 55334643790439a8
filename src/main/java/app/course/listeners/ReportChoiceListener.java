/*
 * Ignores which report reason is tapped; the choice is never stored.
 */
package app.course.listeners;

import android.content.DialogInterface;

public final class ReportChoiceListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
