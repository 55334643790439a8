/*
 * Receives a tap on a report reason and does nothing with it; the dialog's single-choice list
 * still marks the tapped item itself.
 */
package app.home.listeners;

import android.content.DialogInterface;

public final class ReportChoiceListener implements DialogInterface.OnClickListener
{
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
