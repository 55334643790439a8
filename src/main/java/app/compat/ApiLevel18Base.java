/*
 * Empty abstract class annotated as requiring API level 18 (Jelly Bean MR2).
 */
package app.compat;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class ApiLevel18Base {
}
