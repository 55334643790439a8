// Stand-in for the country/region code picker's PyAdapter (not served by any registry), under the
// names the app's copied comparator calls: a(c) tells a letter, e is the marker character of the
// "other" group, and a_2 marks such a group's heading entry.
package com.sahooz.library.countryregionpicker;

public class PyAdapter {
    public final char e = '#';

    public static boolean a(char c) {
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z');
    }

    public static class a_2 {
    }
}
