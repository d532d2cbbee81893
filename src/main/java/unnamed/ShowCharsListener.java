/*
 * Asks the owning PasswordDialog to toggle whether typed characters are shown, passing the event
 * on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCharsListener implements ActionListener {
    final PasswordDialog owner;

	public void actionPerformed(ActionEvent e) {
		owner.forwardToggleEchoChar(e);
	}

    ShowCharsListener(PasswordDialog owner) {
        this.owner = owner;
    }
}
