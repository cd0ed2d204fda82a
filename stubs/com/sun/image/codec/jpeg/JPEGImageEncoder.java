/*
 * Stand-in for the old JDK JPEG encoder (gone from current JDKs): only what CombinedChromoPanel
 * and GraphPanel call. Writes with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {

    private OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    /** Writes the image to the stream as a JPEG; the stream stays open. */
    public void encode(BufferedImage bi) throws IOException {
        ImageIO.write(bi, "jpg", out);
    }
}
