/*
 * Raw Comparator over Pinyinable items that ranks them in tiers by lowercased pinyin. A fixed
 * marker string ranks first, then items whose first character passes PyAdapter.a, in string order.
 * Next come items matching the adapter's field e, then everything else in string order.
 */
package app.country;

import com.sahooz.library.countryregionpicker.PyAdapter;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class CountryOrderComparator implements Comparator {

  /**
   * Only its field e is read, in the tie-break for items whose first character fails PyAdapter.a.
   */
  private final PyAdapter adapter;

  public CountryOrderComparator(PyAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int compare(Object lhs, Object rhs) {
    // Arguments that are not Pinyinable throw ClassCastException.
    return order((Pinyinable) lhs, (Pinyinable) rhs);
  }

  // Hot entries first, then letters, then other characters
  private int order(Pinyinable o1, Pinyinable o2) {

    // Lowercasing uses the default locale, so case differences do not affect the order.
    String pinyin1 = o1.getPinyin().toLowerCase();
    String pinyin2 = o2.getPinyin().toLowerCase();

    if (pinyin1.equals("\u70ed\u95e8")) {
      return -1;
    } else if (pinyin2.equals("\u70ed\u95e8")) {
      return 1;
    } else {
      // An empty pinyin throws StringIndexOutOfBoundsException here.
      char char1 = pinyin1.charAt(0);
      char char2 = pinyin2.charAt(0);
      boolean pinyin1IsChar = PyAdapter.a(char1);
      boolean pinyin2IsChar = PyAdapter.a(char2);
      if (pinyin1IsChar && pinyin2IsChar) {
        return pinyin1.compareTo(pinyin2);
      } else if (pinyin1IsChar) {
        return -1;
      } else if (pinyin2IsChar) {
        return 1;
      } else if (char1 == this.adapter.e && (o1 instanceof PyAdapter.a_2)) {
        return -1;
      } else if (char2 == this.adapter.e && (o2 instanceof PyAdapter.a_2)) {
          return 1;
      } else {
        // Falls back to plain String order, so for example "#b" sorts before "#c".
        return pinyin1.compareTo(pinyin2);
      }
    }
  }


}
