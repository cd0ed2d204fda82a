package ixmelio;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one of the added extensions (in any
 * case).
 * 
 */
public class ExampleFileFilter extends FileFilter {

    /** The accepted extensions, in lower case and without the dot */
    private ArrayList arExtensions = new ArrayList();

    /**
     * Adds an accepted extension
     * 
     * @param strExtension
     *            The extension without the dot, e.g. "jpg"
     */
    public void addExtension(String strExtension) {
        arExtensions.add(strExtension.toLowerCase());
    }

    /**
     * Accepts folders and files whose name ends in one of the extensions.
     * 
     * @param f
     *            The file shown in the chooser
     */
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String strName = f.getName().toLowerCase();
        for (int i = 0; i < arExtensions.size(); i++) {
            if (strName.endsWith("." + arExtensions.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Describes the filter by its extensions, e.g. "*.jpg".
     */
    public String getDescription() {
        String strDescription = "";
        for (int i = 0; i < arExtensions.size(); i++) {
            strDescription += (i > 0 ? ", " : "") + "*." + arExtensions.get(i);
        }
        return strDescription;
    }
}
