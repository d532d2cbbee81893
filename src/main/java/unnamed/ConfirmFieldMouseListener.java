/*
 * Passes mouse clicks on the confirm field to the static PasswordDialog.forwardConfirmFieldMouse
 * along with the owning dialog.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfirmFieldMouseListener extends MouseAdapter {
	final PasswordDialog owner;
	
	@Override
	public void mouseClicked(MouseEvent e) {
		PasswordDialog.forwardConfirmFieldMouse(this.owner, e);
	}
	
	ConfirmFieldMouseListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
