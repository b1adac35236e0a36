/*
 * Pairs a sticker identifier with a size as two public, mutable ints.
 */
package topin.app.name.art.model;

public class Sticker {
    public int stickerId;
    public int size;

    public Sticker(int stickerId, int size) {
        this.stickerId = stickerId;
        this.size = size;
    }


}
