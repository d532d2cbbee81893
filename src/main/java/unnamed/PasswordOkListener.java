/*
 * Sends an OK click to PasswordDialog's static forwardOk together with the owning dialog and the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordOkListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.forwardOk(this.owner, e);
	}
	
	PasswordOkListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
