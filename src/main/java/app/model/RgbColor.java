/*
 * A type built from separate red, green and blue int values.
 */
package app.model;

public class RgbColor {

    public RgbColor(int red, int green, int blue) {
    }
}
