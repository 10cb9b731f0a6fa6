/*
 * Appends an up-pointing outline as a second subpath. A vertex at the top center, between the
 * inset top corners, reaches the top edge of the bounds as the tip.
 */
package app.ui;

public class UpArrowButton extends ArrowButton {
    public UpArrowButton(int x, int y, int width, int height) {
        super(x, y, width, height);
        path.moveTo(bounds.left + margin, bounds.top + margin);
        path.lineTo(bounds.left + bounds.width()/2, bounds.top);
        path.lineTo(bounds.right - margin, bounds.top + margin);
        path.lineTo(bounds.right - margin, bounds.bottom - margin);
        path.lineTo(bounds.left + margin, bounds.bottom - margin);
        path.close();
    }
}
