/*
 * Orders countries by their pinyin field with String.compareTo, which is case-sensitive and
 * compares UTF-16 code units.
 */
package app.country;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Country> {

    @Override
    public int compare(Country object1, Country object2) {

        return object1.pinyin.compareTo(object2.pinyin);
    }
}
