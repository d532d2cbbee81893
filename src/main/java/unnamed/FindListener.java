/*
 * Forwards a find action to MainFrame.find with a message and title that the static block decodes
 * once, when the class is initialised.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindListener implements ActionListener {
	private static String message = "";
	
	private static String title = "";
	
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.find(this.owner, message, title);
	}
	
	FindListener(MainFrame owner) {
		this.owner = owner;
	}
	
	static {
		message = decryptString(message);
		title = decryptString(title);
	}
	
	private static String decryptString(final String string) {
		final int iLen = string.length();
		char[] charArr = new char[iLen];
		for (int i = 0; i < iLen; ++i) {
			// XOR with the constant, cut to a char, maps each char one to one and undoes itself
			// when applied twice.
			charArr[i] = (char)(string.charAt(i) ^ 0x7eb9);
		}
		return new String(charArr);
	}
}
