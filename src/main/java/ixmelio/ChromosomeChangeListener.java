package ixmelio;

import java.awt.event.ActionEvent;

/**
 * Interface to enable classes to derive information on the currently viewed
 * chromosome.
 * 
 */
public interface ChromosomeChangeListener {
    
    /**
     * GraphPanel implements this; CombinedChromoPanel registers every panel it builds with
     * SelectPanel.
     */
    public void ChromosomeChanged(ActionEvent evt);
}
