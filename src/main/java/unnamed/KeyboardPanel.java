/*
 * Builds a panel of fifty on-screen key buttons in a five-row grid above a check box, and relays
 * commands to registered ActionListeners. A static initializer first passes every label,
 * action-command and layout-constraint string through decryptString, so the texts are ready before
 * any constructor runs buildUi. buildUi gives the buttons their texts and commands, attaches one
 * listener per button (each built with this panel), lays out the grid and adds the check box.
 * fireAction builds one ACTION_PERFORMED event with this panel as source and hands it to each
 * listener added through addActionListener, in order of registration.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Uses BorderLayout, with keysPanel in one region and checkPanel in another, each placed by a
 * constraint string from the static block.
 */
public class KeyboardPanel extends JPanel
{
	/**
	 * Public, mutable and starting false; no method in this class reads or changes it.
	 */
	public boolean shifted = false;

    /**
     * Raw Vector of ActionListener objects; duplicates are kept, so a listener added twice is
     * notified twice per fireAction, and the class offers no way to remove one.
     */
    private Vector listeners = new Vector();

        /**
         * Holds the fifty key buttons, arranged by keyLayout.
         */
        JPanel keysPanel = new JPanel();
        /**
         * Holds only the shift check box, arranged by checkLayout.
         */
        JPanel checkPanel = new JPanel();
        /**
         * Fifty buttons fill the 5 by 10 grid exactly; for keyButton41 to keyButton50 the number
         * in the name is not the grid position, see the add calls in buildUi.
         */
        JButton keyButton1 = new JButton();
        JButton keyButton2 = new JButton();
        JButton keyButton3 = new JButton();
        JButton keyButton4 = new JButton();
        JButton keyButton5 = new JButton();
        JButton keyButton6 = new JButton();
        JButton keyButton7 = new JButton();
        JButton keyButton8 = new JButton();
        JButton keyButton9 = new JButton();
        JButton keyButton10 = new JButton();
        JButton keyButton11 = new JButton();
        JButton keyButton12 = new JButton();
        JButton keyButton13 = new JButton();
        JButton keyButton14 = new JButton();
        JButton keyButton15 = new JButton();
        JButton keyButton16 = new JButton();
        JButton keyButton17 = new JButton();
        JButton keyButton18 = new JButton();
        JButton keyButton19 = new JButton();
        JButton keyButton20 = new JButton();
        JButton keyButton21 = new JButton();
        JButton keyButton22 = new JButton();
        JButton keyButton23 = new JButton();
        JButton keyButton24 = new JButton();
        JButton keyButton25 = new JButton();
        JButton keyButton26 = new JButton();
        JButton keyButton27 = new JButton();
        JButton keyButton28 = new JButton();
        JButton keyButton29 = new JButton();
        JButton keyButton30 = new JButton();
        JButton keyButton31 = new JButton();
        JButton keyButton32 = new JButton();
        JButton keyButton33 = new JButton();
        JButton keyButton34 = new JButton();
        JButton keyButton35 = new JButton();
        JButton keyButton36 = new JButton();
        JButton keyButton37 = new JButton();
        JButton keyButton38 = new JButton();
        JButton keyButton39 = new JButton();
        JButton keyButton40 = new JButton();
        JButton keyButton41 = new JButton();
        JButton keyButton42 = new JButton();
        JButton keyButton43 = new JButton();
        JButton keyButton44 = new JButton();
        JButton keyButton45 = new JButton();
        JButton keyButton46 = new JButton();
        JButton keyButton47 = new JButton();
        JButton keyButton48 = new JButton();
        JButton keyButton49 = new JButton();
        JButton keyButton50 = new JButton();

        /**
         * Its rows and columns are set in buildUi before any button is added to keysPanel.
         */
        GridLayout keyLayout = new GridLayout();
        BorderLayout panelLayout = new BorderLayout();
        /**
         * Its ActionListener is a KeyboardCheckListener built with this panel.
         */
        JCheckBox shiftCheckBox = new JCheckBox();

        BorderLayout checkLayout = new BorderLayout();

/**
 * Private static and non-final because the static block overwrites each one with its decryptString
 * result; the number in a labelText name does not always match the button it labels, for example
 * labelText45 goes to keyButton47.
 */
private static String shiftedCommand1 = "";
private static String labelText1 = "";
private static String shiftedCommand2 = "";
private static String labelText2 = "";
private static String shiftedCommand3 = "";
private static String labelText3 = "";
private static String labelText4 = "";
private static String labelText5 = "";
private static String labelText6 = "";
private static String labelText7 = "";
private static String labelText8 = "";
private static String labelText9 = "";
private static String labelText10 = "";
private static String labelText11 = "";
private static String labelText12 = "";
private static String labelText13 = "";
private static String labelText14 = "";
private static String labelText15 = "";
private static String labelText16 = "";
private static String labelText17 = "";
private static String labelText18 = "";
private static String labelText19 = "";
private static String labelText20 = "";
private static String labelText21 = "";
private static String labelText22 = "";
private static String labelText23 = "";
private static String labelText24 = "";
private static String labelText25 = "";
private static String labelText26 = "";
private static String labelText27 = "";
private static String labelText28 = "";
private static String labelText29 = "";
private static String labelText30 = "";
private static String labelText31 = "";
private static String labelText32 = "";
private static String labelText33 = "";
private static String labelText34 = "";
private static String labelText35 = "";
private static String labelText36 = "";
private static String labelText37 = "";
private static String labelText38 = "";
private static String labelText39 = "";
private static String labelText40 = "";
/**
 * Shared action command of keyButton41, 45, 46 and 50, which get no text and all use
 * KeyButton41Listener.
 */
private static String commandText = "";
private static String labelText42 = "";
private static String labelText43 = "";
private static String labelText44 = "";
private static String labelText45 = "";
private static String labelText46 = "";
private static String labelText47 = "";
private static String checkText = "";
/**
 * BorderLayout constraint strings for adding keysPanel, the check box and checkPanel; an
 * unrecognised region name makes BorderLayout throw IllegalArgumentException, which the
 * constructor's catch would print.
 */
private static String keysPanelConstraint = "";
private static String checkConstraint = "";
private static String checkPanelConstraint = "";
/**
 * Runs once when the class is initialized, so every string field holds its transformed value
 * before any KeyboardPanel is constructed. The assignments are independent of each other, so their
 * order does not matter; a new string field needs its own line here, or buildUi will use its raw
 * value.
 */
static 
{
        shiftedCommand1 = decryptString(shiftedCommand1);
        labelText1 = decryptString(labelText1);
        shiftedCommand2 = decryptString(shiftedCommand2);
        labelText2 = decryptString(labelText2);
        shiftedCommand3 = decryptString(shiftedCommand3);
        labelText3 = decryptString(labelText3);
        labelText4 = decryptString(labelText4);
        labelText5 = decryptString(labelText5);
        labelText6 = decryptString(labelText6);
        labelText7 = decryptString(labelText7);
        labelText8 = decryptString(labelText8);
        labelText9 = decryptString(labelText9);
        labelText10 = decryptString(labelText10);
        labelText11 = decryptString(labelText11);
        labelText12 = decryptString(labelText12);
        labelText13 = decryptString(labelText13);
        labelText14 = decryptString(labelText14);
        labelText15 = decryptString(labelText15);
        labelText16 = decryptString(labelText16);
        labelText17 = decryptString(labelText17);
        labelText18 = decryptString(labelText18);
        labelText19 = decryptString(labelText19);
        labelText20 = decryptString(labelText20);
        labelText21 = decryptString(labelText21);
        labelText22 = decryptString(labelText22);
        labelText23 = decryptString(labelText23);
        labelText24 = decryptString(labelText24);
        labelText25 = decryptString(labelText25);
        labelText26 = decryptString(labelText26);
        labelText27 = decryptString(labelText27);
        labelText28 = decryptString(labelText28);
        labelText29 = decryptString(labelText29);
        labelText30 = decryptString(labelText30);
        labelText31 = decryptString(labelText31);
        labelText32 = decryptString(labelText32);
        labelText33 = decryptString(labelText33);
        labelText34 = decryptString(labelText34);
        labelText35 = decryptString(labelText35);
        labelText36 = decryptString(labelText36);
        labelText37 = decryptString(labelText37);
        labelText38 = decryptString(labelText38);
        labelText39 = decryptString(labelText39);
        labelText40 = decryptString(labelText40);
        commandText = decryptString(commandText);
        labelText42 = decryptString(labelText42);
        labelText43 = decryptString(labelText43);
        labelText44 = decryptString(labelText44);
        labelText45 = decryptString(labelText45);
        labelText46 = decryptString(labelText46);
        labelText47 = decryptString(labelText47);
        checkText = decryptString(checkText);
        keysPanelConstraint = decryptString(keysPanelConstraint);
        checkConstraint = decryptString(checkConstraint);
        checkPanelConstraint = decryptString(checkPanelConstraint);
}

    /**
     * Builds the UI at once; an exception from buildUi is only printed, so construction still
     * succeeds and the panel may be left partly built, lacking whatever components the failing
     * step and later steps would have added.
     */
    public KeyboardPanel()
    {
        try
        {
            buildUi();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Listeners may be added at any time; each one is notified by every later fireAction call.
     */
    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Notifies listeners synchronously on the calling thread, in registration order; with no
     * listeners it builds the event and returns with no other effect.
     */
    void fireAction(String s)
    {
        Enumeration enumeration = listeners.elements();
        // One event object is shared by all listeners, so any listener sees the same source, id
        // and command s.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, s);
        // If a listener throws, the exception leaves fireAction and the listeners after it are not
        // called.
        while(enumeration.hasMoreElements()) 
            ((ActionListener)enumeration.nextElement()).actionPerformed(event);
    }

    /**
     * Layouts are set on this panel and both sub-panels before any child is added, and the grid
     * size is set before the fifty buttons go in.
     */
    private void buildUi()
    {
        setLayout(panelLayout);
        // Raised etched border around the whole panel, with a lowered one around the key grid
        // only.
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        keysPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        keysPanel.setLayout(keyLayout);
        checkPanel.setLayout(checkLayout);
        // Only keyButton1 to 3 get an action command from a shiftedCommand field; other buttons
        // with text keep Swing's default, under which getActionCommand returns the button's text.
        keyButton1.setActionCommand(shiftedCommand1);
        keyButton1.setText(labelText1);
        keyButton1.addActionListener(new KeyButton1Listener(this));
        keyButton2.setActionCommand(shiftedCommand2);
        keyButton2.setText(labelText2);
        keyButton2.addActionListener(new KeyButton2Listener(this));
        keyButton3.setActionCommand(shiftedCommand3);
        keyButton3.setText(labelText3);
        keyButton3.addActionListener(new KeyButton3Listener(this));
        // From here each button's text comes from the labelText field of the same number, and each
        // button gets its own listener class.
        keyButton4.setText(labelText4);
        keyButton4.addActionListener(new KeyButton4Listener(this));
        keyButton5.setText(labelText5);
        keyButton5.addActionListener(new KeyButton5Listener(this));
        keyButton6.setText(labelText6);
        keyButton6.addActionListener(new KeyButton6Listener(this));
        keyButton7.setText(labelText7);
        keyButton7.addActionListener(new KeyButton7Listener(this));
        keyButton8.setText(labelText8);
        keyButton8.addActionListener(new KeyButton8Listener(this));
        keyButton9.setText(labelText9);
        keyButton9.addActionListener(new KeyButton9Listener(this));
        keyButton10.setText(labelText10);
        keyButton10.addActionListener(new KeyButton10Listener(this));
        keyButton11.setText(labelText11);
        keyButton11.addActionListener(new KeyButton11Listener(this));
        keyButton12.setText(labelText12);
        keyButton12.addActionListener(new KeyButton12Listener(this));
        keyButton13.setText(labelText13);
        keyButton13.addActionListener(new KeyButton13Listener(this));
        keyButton14.setText(labelText14);
        keyButton14.addActionListener(new KeyButton14Listener(this));
        keyButton15.setText(labelText15);
        keyButton15.addActionListener(new KeyButton15Listener(this));
        keyButton16.setText(labelText16);
        keyButton16.addActionListener(new KeyButton16Listener(this));
        keyButton17.setText(labelText17);
        keyButton17.addActionListener(new KeyButton17Listener(this));
        keyButton18.setText(labelText18);
        keyButton18.addActionListener(new KeyButton18Listener(this));
        keyButton19.setText(labelText19);
        keyButton19.addActionListener(new KeyButton19Listener(this));
        keyButton20.setText(labelText20);
        keyButton20.addActionListener(new KeyButton20Listener(this));
        keyButton21.setText(labelText21);
        keyButton21.addActionListener(new KeyButton21Listener(this));
        keyButton22.setText(labelText22);
        keyButton22.addActionListener(new KeyButton22Listener(this));
        keyButton23.setText(labelText23);
        keyButton23.addActionListener(new KeyButton23Listener(this));
        keyButton24.setText(labelText24);
        keyButton24.addActionListener(new KeyButton24Listener(this));
        keyButton25.setText(labelText25);
        keyButton25.addActionListener(new KeyButton25Listener(this));
        keyButton26.setText(labelText26);
        keyButton26.addActionListener(new KeyButton26Listener(this));
        keyButton27.setText(labelText27);
        keyButton27.addActionListener(new KeyButton27Listener(this));
        keyButton28.setText(labelText28);
        keyButton28.addActionListener(new KeyButton28Listener(this));
        keyButton29.setText(labelText29);
        keyButton29.addActionListener(new KeyButton29Listener(this));
        keyButton30.setText(labelText30);
        keyButton30.addActionListener(new KeyButton30Listener(this));
        keyButton31.setText(labelText31);
        keyButton31.addActionListener(new KeyButton31Listener(this));
        keyButton32.setText(labelText32);
        keyButton32.addActionListener(new KeyButton32Listener(this));
        keyButton33.setText(labelText33);
        keyButton33.addActionListener(new KeyButton33Listener(this));
        keyButton34.setText(labelText34);
        keyButton34.addActionListener(new KeyButton34Listener(this));
        keyButton35.setText(labelText35);
        keyButton35.addActionListener(new KeyButton35Listener(this));
        keyButton36.setText(labelText36);
        keyButton36.addActionListener(new KeyButton36Listener(this));
        keyButton37.setText(labelText37);
        keyButton37.addActionListener(new KeyButton37Listener(this));
        keyButton38.setText(labelText38);
        keyButton38.addActionListener(new KeyButton38Listener(this));
        keyButton39.setText(labelText39);
        keyButton39.addActionListener(new KeyButton39Listener(this));
        keyButton40.setText(labelText40);
        keyButton40.addActionListener(new KeyButton40Listener(this));
        // keyButton41 gets no text, only commandText as its action command; keyButton45, 46 and 50
        // are set up the same way, and all four use a separate KeyButton41Listener instance.
        keyButton41.setActionCommand(commandText);
        keyButton41.addActionListener(new KeyButton41Listener(this));
        keyButton42.setText(labelText42);
        keyButton42.addActionListener(new KeyButton42Listener(this));
        keyButton43.setText(labelText43);
        keyButton43.addActionListener(new KeyButton43Listener(this));
        keyButton44.setText(labelText44);
        keyButton44.addActionListener(new KeyButton44Listener(this));
        keyButton45.setActionCommand(commandText);
        keyButton45.addActionListener(new KeyButton41Listener(this));
        keyButton46.setActionCommand(commandText);
        keyButton46.addActionListener(new KeyButton41Listener(this));
        // Buttons 47 to 49 take labelText45 to 47, an offset of two from their own numbers.
        keyButton47.setText(labelText45);
        keyButton47.addActionListener(new KeyButton47Listener(this));
        keyButton48.setText(labelText46);
        keyButton48.addActionListener(new KeyButton48Listener(this));
        keyButton49.setText(labelText47);
        keyButton49.addActionListener(new KeyButton49Listener(this));
        keyButton50.setActionCommand(commandText);
        keyButton50.addActionListener(new KeyButton41Listener(this));
        // With rows fixed at 5, GridLayout derives the column count from the components: (50 + 5 -
        // 1) / 5 = 10, so the column setting only takes effect if rows is 0.
        keyLayout.setColumns(10);
        keyLayout.setRows(5);
        // The check box text comes from checkText; its listener is the only one not attached to a
        // key button.
        shiftCheckBox.setText(checkText);
        shiftCheckBox.addActionListener(new KeyboardCheckListener(this));
        // Grid cells fill left to right, top to bottom, in add order, so keyButton1 to 10 form the
        // first row and keyButton31 to 40 the fourth; GridLayout ignores the null constraint.
        keysPanel.add(keyButton1, null);
        keysPanel.add(keyButton2, null);
        keysPanel.add(keyButton3, null);
        keysPanel.add(keyButton4, null);
        keysPanel.add(keyButton5, null);
        keysPanel.add(keyButton6, null);
        keysPanel.add(keyButton7, null);
        keysPanel.add(keyButton8, null);
        keysPanel.add(keyButton9, null);
        keysPanel.add(keyButton10, null);
        keysPanel.add(keyButton11, null);
        keysPanel.add(keyButton12, null);
        keysPanel.add(keyButton13, null);
        keysPanel.add(keyButton14, null);
        keysPanel.add(keyButton15, null);
        keysPanel.add(keyButton16, null);
        keysPanel.add(keyButton17, null);
        keysPanel.add(keyButton18, null);
        keysPanel.add(keyButton19, null);
        keysPanel.add(keyButton20, null);
        keysPanel.add(keyButton21, null);
        keysPanel.add(keyButton22, null);
        keysPanel.add(keyButton23, null);
        keysPanel.add(keyButton24, null);
        keysPanel.add(keyButton25, null);
        keysPanel.add(keyButton26, null);
        keysPanel.add(keyButton27, null);
        keysPanel.add(keyButton28, null);
        keysPanel.add(keyButton29, null);
        keysPanel.add(keyButton30, null);
        keysPanel.add(keyButton31, null);
        keysPanel.add(keyButton32, null);
        keysPanel.add(keyButton33, null);
        keysPanel.add(keyButton34, null);
        keysPanel.add(keyButton35, null);
        keysPanel.add(keyButton36, null);
        keysPanel.add(keyButton37, null);
        keysPanel.add(keyButton38, null);
        keysPanel.add(keyButton39, null);
        keysPanel.add(keyButton40, null);
        // The fifth row is added out of numeric order, 42, 43, 44, 41, 45, 46, 50, 47, 48, 49,
        // which puts the four command-only buttons together in cells four to seven of that row.
        keysPanel.add(keyButton42, null);
        keysPanel.add(keyButton43, null);
        keysPanel.add(keyButton44, null);
        // keyButton41 is added here, after 42 to 44, so it lands in cell four of the last row
        // rather than cell one.
        keysPanel.add(keyButton41, null);
        keysPanel.add(keyButton45, null);
        keysPanel.add(keyButton46, null);
        keysPanel.add(keyButton50, null);
        keysPanel.add(keyButton47, null);
        keysPanel.add(keyButton48, null);
        keysPanel.add(keyButton49, null);
        // Both sub-panels go to the regions their constraints name; if both named the same region,
        // BorderLayout would show only the one added later.
        add(keysPanel, keysPanelConstraint);
        checkPanel.add(shiftCheckBox, checkConstraint);
        add(checkPanel, checkPanelConstraint);
    }

/**
 * Replaces every char with its XOR against one fixed value and returns a new string of the same
 * length; a null argument makes toCharArray throw NullPointerException. XOR is its own inverse, so
 * applying the method twice gives back the input: c becomes c ^ k and then (c ^ k) ^ k = c.
 */
private static String decryptString(String sin) {
        int i,l;
        char [] carray;
        // Works on a copy of the chars, leaving the argument string unchanged.
        carray = sin.toCharArray();
        l = carray.length;
  // Casting the int constant to char keeps only its low 16 bits, so each char maps to exactly one
  // other char and none is dropped or added.
  for(i=0;i<l;i++)
                carray[i] = (char)(carray[i] ^ (char)0xfffece4d);
        return new String(carray);
}
}
