/*
 * Stand-in for the old JDK JPEG codec (gone from current JDKs): only what
 * CombinedChromoPanel and GraphPanel call. The work is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
