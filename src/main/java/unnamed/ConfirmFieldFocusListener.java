/*
 * Passes focus gained by the confirm field to the static PasswordDialog.forwardConfirmFieldFocus
 * along with the owning dialog.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfirmFieldFocusListener extends FocusAdapter {
	final PasswordDialog owner;
	
	@Override
	public void focusGained(FocusEvent e) {
		PasswordDialog.forwardConfirmFieldFocus(this.owner, e);
	}
	
	ConfirmFieldFocusListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
