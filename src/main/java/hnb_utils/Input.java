package hnb_utils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Prompts for a single value from the user.
 * 
 */
public class Input {

    /**
     * Prompts until the user enters an integer within the limits or cancels.
     * 
     * @return The value entered, or the default on cancel
     */
    public static int getUserInputInteger(String strMsg, int intDefaultValue, int intMinValue, int intMaxValue,
            Component parent) {
        Number numValue = getUserInputNumber(strMsg, new Integer(intDefaultValue), intMinValue, intMaxValue, true,
                parent);
        return (numValue == null) ? intDefaultValue : numValue.intValue();
    }

    /**
     * Prompts until the user enters a number within the limits or cancels.
     * 
     * @return The value entered, or the default on cancel
     */
    public static float getUserInputFloat(String strMsg, float flDefaultValue, float flMinValue, float flMaxValue,
            Component parent) {
        Number numValue = getUserInputNumber(strMsg, new Float(flDefaultValue), flMinValue, flMaxValue, false, parent);
        return (numValue == null) ? flDefaultValue : numValue.floatValue();
    }

    /**
     * Prompts for a string: free text when arValues is null, otherwise one of arValues.
     * 
     * @return The string entered or picked, or null on cancel
     */
    public static String getUserStringInput(String strMsg, String strDefaultValue, String[] arValues,
            Component parent) {
        return (String) JOptionPane.showInputDialog(parent, strMsg, "Enter Value", JOptionPane.QUESTION_MESSAGE, null,
                arValues, strDefaultValue);
    }

    /**
     * Asks again, after an error box, while the entry is not a number or is outside the limits.
     * Returns null on cancel.
     */
    private static Number getUserInputNumber(String strMsg, Number numDefaultValue, double dblMinValue,
            double dblMaxValue, boolean blnInteger, Component parent) {
        Number numInputValue = null;
        boolean blnValidEntry = false;
        while (blnValidEntry == false) {
            Object objRslt = JOptionPane.showInputDialog(parent, strMsg, "Enter Value",
                    JOptionPane.QUESTION_MESSAGE, null, null, numDefaultValue);
            String strInputValue = (String) objRslt;

            if (strInputValue == null) {
                blnValidEntry = true;
            } else {
                try {
                    numInputValue = blnInteger ? (Number) new Integer(strInputValue.trim())
                            : (Number) new Float(strInputValue.trim());
                    // Written so that NaN fails the test too
                    if (!(numInputValue.doubleValue() >= dblMinValue && numInputValue.doubleValue() <= dblMaxValue))
                        throw new Exception();
                    blnValidEntry = true;
                } catch (Exception e) {
                    numInputValue = null;
                    JOptionPane.showConfirmDialog(parent, "Error - " + objRslt + " is not a valid value",
                            "Invalid Entry", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        return numInputValue;
    }
}
