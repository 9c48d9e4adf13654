// Stand-in for the LuckyWheelView library (not served): one piece of the wheel.
package rubikstudio.library.a;

/**
 * A piece: its text, an icon drawable id (0 for none) and its colour.
 */
public class a_2 {

    /** The text. */
    public String a;

    /** The icon's drawable resource id. */
    public int b;

    /** The colour, as ARGB. */
    public int c;
}
