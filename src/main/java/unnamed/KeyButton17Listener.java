/*
 * Sends one of two fixed commands to KeyboardPanel.fireAction when its key is pressed. The static
 * block decodes both once at class load, and the panel's shifted flag, read at click time, picks
 * which one is sent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton17Listener implements ActionListener
{

private static String shiftedCommand = "";
private static String unshiftedCommand = "";
static {
        shiftedCommand = decryptString(shiftedCommand);
        unshiftedCommand = decryptString(unshiftedCommand);
}

    final KeyboardPanel keyboard;

	public void actionPerformed(ActionEvent e) {
 		String command;
		// The flag is read on every click, so a shift change takes effect on the next press
		// without rebuilding the listener.
		if(keyboard.shifted)
			command = shiftedCommand;
		else
			command = unshiftedCommand;
		
		keyboard.fireAction(command);
	}
	
	KeyButton17Listener(KeyboardPanel keyboard) {
    this.keyboard = keyboard;
  }

private static String decryptString(String sin) {
        int i,l;
        char [] carray;
        // toCharArray gives a copy, so the input string is left as it was.
        carray = sin.toCharArray();
        l = carray.length;
  for(i=0;i<l;i++)
                carray[i] = (char)(carray[i] ^ (char)0x00017a8b);
        return new String(carray);
}
}
