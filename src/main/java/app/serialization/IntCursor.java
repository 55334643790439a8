/*
 * Abstract cursor over an items object with a settable int index; advance moves it forward by one.
 */
package app.serialization;

public abstract class IntCursor<Array> {
    public abstract Array getItems();

    public abstract int getIndex();

    public abstract void setIndex(int index);

    public static void advance(IntCursor intCursor) {
        intCursor.setIndex(intCursor.getIndex() + 1);
    }
}
