// Stand-in for the LuckyWheelView library (not served): one piece of the wheel.
package rubikstudio.library.model;

/**
 * A piece: its text, an icon drawable id (0 for none) and its colour.
 */
public class LuckyItem {

    /** The text. */
    public String topText;

    /** The icon's drawable resource id. */
    public int icon;

    /** The colour, as ARGB. */
    public int color;
}
