/*
 * Passes focus gained by the first password field to the static
 * PasswordDialog.forwardFirstFieldFocus with the owning dialog.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FirstFieldFocusListener extends FocusAdapter {
	final PasswordDialog owner;
	
	@Override
	public void focusGained(FocusEvent e) {
		PasswordDialog.forwardFirstFieldFocus(this.owner, e);
	}
	
	FirstFieldFocusListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
