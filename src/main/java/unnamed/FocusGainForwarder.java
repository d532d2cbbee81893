package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainForwarder extends FocusAdapter {
	final PasswordDialog owner;
	
	@Override
	public void focusGained(FocusEvent e) {
		PasswordDialog.handleFocusGained(this.owner, e);
	}
	
	FocusGainForwarder(PasswordDialog owner) {
		this.owner = owner;
	}
}
