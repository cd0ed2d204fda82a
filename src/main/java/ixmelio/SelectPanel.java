/*
 * Lets the user pick a chromosome from a combo box or step through the list with Previous and
 * Next, and tells registered ChromosomeChangeListeners of each change. Button clicks and
 * GraphPanel selection events only move the combo's selected index; the combo's own action event
 * then reaches handleChromoChanged, which sets the buttons and calls notify. setChromosomes
 * refills the list with this panel detached as a listener, so loading fires no change. Listeners
 * live in a Vector guarded by this object's lock.
 */
package ixmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class SelectPanel extends JPanel implements ActionListener, PropertyChangeListener
{
    private JComboBox chromoList = new JComboBox();
    private JLabel jLabelChromosome = new JLabel();
    private LinkagePlot parent;
    private JButton jButtonPrevious = new JButton();
    private JButton jButtonNext = new JButton();
    private XYLayout xyLayout = new XYLayout();
    /**
     * Changed only under the panel's lock; notify iterates over a copy.
     */
    protected Vector ChromosomeChangeListeners = new Vector();

    public SelectPanel(LinkagePlot parent)//main GUI
    {
        this.parent=parent;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XYLayout places each child at the fixed x, y, width and height of its XYConstraints; both
     * buttons start disabled until setChromosomes loads items.
     */
    private void jbInit() throws Exception {
        this.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        this.setLayout(xyLayout);
        chromoList.setPreferredSize(new Dimension(200, 20));
        jLabelChromosome.setText("Chromosome:");
        jButtonPrevious.setText("<= Previous");
        jButtonPrevious.setBorder(BorderFactory.createBevelBorder(BevelBorder.
                RAISED));
        jButtonPrevious.setEnabled(false);
        jButtonPrevious.addActionListener(this);
        jButtonPrevious.setActionCommand("DECREMENT CHROMOSOME");
        
        jButtonNext.setText("Next =>");
        jButtonNext.setBorder(BorderFactory.createBevelBorder(BevelBorder.
                RAISED));
        jButtonNext.setMaximumSize(new Dimension(61, 21));
        jButtonNext.setMinimumSize(new Dimension(61, 21));
        jButtonNext.setPreferredSize(new Dimension(61, 21));
        jButtonNext.setEnabled(false);
        jButtonNext.addActionListener(this);
        jButtonNext.setActionCommand("INCREMENT_CHROMOSOME");
        xyLayout.setWidth(342);
        xyLayout.setHeight(41);
        this.add(jLabelChromosome, new XYConstraints(10, 5, 90, 20));
        this.add(chromoList, new XYConstraints(95, 5, 55, 25));
        this.add(jButtonPrevious, new XYConstraints(155, 5, 80, 25));
        this.add(jButtonNext, new XYConstraints(240, 5, 80, 25));
        chromoList.setBackground(Color.white);
    }

    public void setChromosomes(ArrayList chromoArr) {
        Iterator iter = chromoArr.iterator();
        // Detaching first keeps removeAllItems and addItem from reaching handleChromoChanged and
        // notifying listeners while the list is rebuilt.
        chromoList.removeActionListener(this);
        chromoList.removeAllItems();
        jButtonPrevious.setEnabled(false);
        jButtonNext.setEnabled(false);
        while (iter.hasNext()) {
            chromoList.addItem((iter.next()));
            // Next turns on once any item exists while Previous stays off, matching the first item
            // being selected; an empty list leaves both off.
            jButtonNext.setEnabled(true);
        }
        chromoList.addActionListener(this);
    }

    public void propertyChange(PropertyChangeEvent e) {//chromo changed request received from graphpanel
        
        // Acts only when a GraphPanel reports Selected turning true; its chromosome is matched
        // against the Integer items, and the first match is selected so the combo's own event
        // updates the buttons and notifies. No match leaves the selection as it was.
        if (e.getSource() instanceof GraphPanel &&
            e.getPropertyName().equals("Selected") &&
            ((Boolean)e.getNewValue()).booleanValue()) {//graphpanel requested change
                int intNewChromo = ((GraphPanel)e.getSource()).getChromosome();
                for (int i = 0; i<chromoList.getModel().getSize(); i++){
                    if (((Integer)chromoList.getModel().getElementAt(i)).intValue()== intNewChromo){
                        chromoList.setSelectedIndex(i);
                        break;
                    }
                }
                
            }
    }

    /**
     * Previous and Next stay within the list bounds. They change the combo, whose own event then
     * updates the buttons and notifies listeners once.
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatch goes by event source, not by the action command strings set in jbInit.
        if (e.getSource() == chromoList) {
            handleChromoChanged();
        }

        if (e.getSource() == jButtonPrevious) {
            if (chromoList.getSelectedIndex() > 0) {
                chromoList.setSelectedIndex(chromoList.getSelectedIndex() - 1);
            }
        }

        if (e.getSource() == jButtonNext) {
            if (chromoList.getSelectedIndex() < (chromoList.getItemCount() - 1))

                chromoList.setSelectedIndex(chromoList.getSelectedIndex() + 1);
            
        }
        
    }

    private void handleChromoChanged() {
        // With five items, index 0 disables Previous and index 4 disables Next; a single item
        // disables both.
        if (chromoList.getSelectedIndex() == 0) {
            jButtonPrevious.setEnabled(false);
        } else {
            jButtonPrevious.setEnabled(true);
        }
        if (chromoList.getSelectedIndex() == (chromoList.getItemCount() - 1))
            jButtonNext.setEnabled(false);
        else
            jButtonNext.setEnabled(true);
        // Items must be Integers for this cast to hold.
        notify(((Integer)chromoList.getModel().getSelectedItem()).intValue());//changed listeners
        
    }

    // Register a listener for the ChromosomeChanged event
    //
    public synchronized void addChromosomeChangeListener(ChromosomeChangeListener l) {
        // Duplicate registrations are ignored, so each listener hears each change once.
        if (!ChromosomeChangeListeners.contains(l)) {
            ChromosomeChangeListeners.add(l);
            
        }
    }

    // Remove a listener for the ChromosomeChanged event
    //
    public synchronized void removeChromosomeChangeListener(ChromosomeChangeListener l) {
        if (ChromosomeChangeListeners.contains(l)) {
            ChromosomeChangeListeners.removeElement(l);

        }
    }

    public int getCurrentChomosome(){
        // -1 stands for an empty list or no selection.
        int intChromo = -1;
        if (chromoList != null && chromoList.getSelectedIndex()>=0)
            intChromo = ((Integer)chromoList.getModel().getSelectedItem()).intValue();
        return intChromo;
    }

        // We implement the notify method to support event dispatching
    protected void notify(int intNewChromoNo) {
        Vector v;
        synchronized(this) {
            // We clone it so a client can add or remove listeners
            // during the processing of an event.
            v = (Vector)ChromosomeChangeListeners.clone();
        }
        int count = v.size();
        for (int i=0; i< count; i++) {
            ChromosomeChangeListener client = (ChromosomeChangeListener)v.elementAt(i);
            // The chromosome number travels as the event ID, so listeners read it with getID; a
            // fresh event is built for each listener.
            ActionEvent e = new ActionEvent(this, intNewChromoNo, "Chromosome Changed");
            client.ChromosomeChanged(e);

        }
    }

}
