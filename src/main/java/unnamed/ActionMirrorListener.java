package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionMirrorListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.handleReset(this.owner, e);
	}
	
	ActionMirrorListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
