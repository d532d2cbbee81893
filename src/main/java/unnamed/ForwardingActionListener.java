package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    final PasswordDialog owner;

	public void actionPerformed(ActionEvent e) {
		owner.forwardWindowClose(e);
	}

    ForwardingActionListener(PasswordDialog owner) {
        this.owner = owner;
    }
}
