/*
 * Passes mouse clicks on the first password field to the static
 * PasswordDialog.forwardFirstFieldMouse with the owning dialog.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FirstFieldMouseListener extends MouseAdapter {
	final PasswordDialog owner;
	
	@Override
	public void mouseClicked(MouseEvent e) {
		PasswordDialog.forwardFirstFieldMouse(this.owner, e);
	}
	
	FirstFieldMouseListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
