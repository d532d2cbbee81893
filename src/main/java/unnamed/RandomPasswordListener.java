/*
 * Asks the owning PasswordDialog, through its static forwarder, to generate a random password when
 * the button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RandomPasswordListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.forwardGenerateRandomPassword(this.owner, e);
	}
	
	RandomPasswordListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
