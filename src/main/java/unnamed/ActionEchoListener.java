package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEchoListener implements ActionListener {
	final PasswordDialog owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PasswordDialog.handleCommand(owner, e);
	}
	
	ActionEchoListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
