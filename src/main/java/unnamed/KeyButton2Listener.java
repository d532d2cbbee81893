/*
 * Both strings come from decryptString calls in their static declarations, so they are fixed for
 * the class and shared by all instances; the shift choice is made anew on each press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for a key in the KeyboardPanel; sends one of two strings
 * depending on the panel's shift state.
 */
class KeyButton2Listener implements ActionListener
{
	/** the keyboard panel responsible for this key */
	final KeyboardPanel panel;

	/**
	 * Static methods can be called while static fields are being initialized, so decryptString
	 * runs here before any instance exists.
	 */
	private static String shiftedKey = decryptString("");

	private static String plainKey = decryptString("");

	/**
	 * checks which mode the keyboard is in to determine which
	 * sequence should be sent
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		String key = (panel.shifted ? shiftedKey : plainKey);
		panel.fireAction(key);
	}

	/**
	 * Creates the listener for the given keyboard panel.
	 */
	KeyButton2Listener(KeyboardPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * decrypts a string.
	 */
	private static String decryptString(String s)
	{
		// After the char cast only the low 16 bits remain, so 0xffff8927 in effect XORs each
		// character with 0x8927.
		final int mask = 0xffff8927;
		char[] chars = new char[s.length()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (((char) s.charAt(i) ^ mask));
		return new String(chars);
	}
}
