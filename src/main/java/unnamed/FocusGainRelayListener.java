package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainRelayListener extends FocusAdapter {
	final PasswordDialog owner;
	
	@Override
	public void focusGained(FocusEvent e) {
		PasswordDialog.handleFocusRelay(this.owner, e);
	}
	
	FocusGainRelayListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
