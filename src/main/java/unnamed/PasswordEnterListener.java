/*
 * Routes the Enter action to the same forwardOk as the OK button, so Enter and OK take one path.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordEnterListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.forwardOk(this.owner, e);
	}
	
	PasswordEnterListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
