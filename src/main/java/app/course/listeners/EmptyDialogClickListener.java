/*
 * Ignores dialog clicks. It is used for the report reason list, and the selected reason is never
 * read.
 */
package app.course.listeners;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
