package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionReplayListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.handleAction(this.owner, e);
	}
	
	ActionReplayListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
