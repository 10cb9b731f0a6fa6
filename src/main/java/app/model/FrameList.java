/*
 * A type built from a variable-length list of int frames.
 */
package app.model;

public class FrameList {
    public FrameList(int... frames) {
    }
}
