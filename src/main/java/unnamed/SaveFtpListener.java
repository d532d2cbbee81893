/*
 * Starts an FTP save on the main frame with a fixed title and the wait cursor on. The title is
 * decoded in the static block, which runs after the field initializer because it comes later in
 * the class.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Übergibt bei jeder Aktion einen festen Titel an das Hauptfenster, das damit
 * auf den FTP-Server speichert.
 */

class SaveFtpListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.saveFtpData(title, true);
	}

	final MainFrame owner;
	private static String title = "";
	
	static {
		title = decryptString(title);
	}
	
	SaveFtpListener(MainFrame owner) {
		this.owner = owner;
	}
	
	private static String decryptString(String str){
		int len = str.length();
		char[] decryptedChars = new char[len];
		for(int i = 0; i < len; i++)
			decryptedChars[i] = (char) (0x3cce ^ str.charAt(i));
		return new String(decryptedChars);
	}
}
