package ixmelio;

/**
 * Implemented by the panels shown in the tabs, so that the selected one can be saved as a JPEG.
 * 
 */
public interface BitMapProducer {

    /**
     * Writes the panel as shown to a JPEG file.
     * 
     * @param filename
     *            Name of the jpeg file to produce
     */
    public void produceBitMap(String filename);
}
