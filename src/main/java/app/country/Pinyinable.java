/*
 * Contract for items that supply a non-null pinyin string used as their sort key.
 */
package app.country;

import androidx.annotation.NonNull;

public interface Pinyinable {

    @NonNull String getPinyin();

}
