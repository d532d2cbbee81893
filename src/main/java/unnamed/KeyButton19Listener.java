/*
 * Sends one of two fixed strings to the owning KeyboardPanel's fireAction when its button fires,
 * choosing by the panel's shifted flag at the moment of the press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton19Listener implements ActionListener
{
private static String shiftedCommand = "";
private static String unshiftedCommand = "";
static {
        // This block must follow the field declarations, because static initializers run in source
        // order; if it came earlier, the field initializers would overwrite the transformed
        // values.
        shiftedCommand = decryptString(shiftedCommand);
        unshiftedCommand = decryptString(unshiftedCommand);
}

    final KeyboardPanel keyboard;

	public void actionPerformed(ActionEvent e) {
 		String command;
		if(keyboard.shifted)
			command = shiftedCommand;
		else
			command = unshiftedCommand;
		
		keyboard.fireAction(command);
	}
	
	KeyButton19Listener(KeyboardPanel keyboard) {
    this.keyboard = keyboard;
  }

private static String decryptString(String sin) {
        int i,l;
        char [] carray;
        carray = sin.toCharArray();
        l = carray.length;
  for(i=0;i<l;i++)
                carray[i] = (char)(carray[i] ^ (char)0x000071ef);
        return new String(carray);
}
}
