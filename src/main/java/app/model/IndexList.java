/*
 * A type built from a variable-length list of int indices.
 */
package app.model;

public class IndexList {
    public IndexList(int... indices) {
    }
}
