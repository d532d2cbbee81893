/*
 * Sends a Cancel click to PasswordDialog's static forwardCancel, passing its owner dialog and the
 * event unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordCancelListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.forwardCancel(owner, e);
	}
	
	PasswordCancelListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
