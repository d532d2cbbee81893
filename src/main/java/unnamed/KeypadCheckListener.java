/*
 * Passes the keypad check box state on to its PasswordDialog at the moment of each click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ActionListener of the PasswordDialog checkbox
class KeypadCheckListener implements ActionListener {

    // owning dialog
    final PasswordDialog owner;

    // passes the current checkbox state on to the PasswordDialog
    public void actionPerformed(ActionEvent e) {

        // Reads isSelected when the event fires, so the dialog follows the box's current state,
        // not a stored copy.
        owner.forwardSetKeypadVisible(owner.getKeypadCheckBox().isSelected());
    }

    KeypadCheckListener( PasswordDialog owner ) {
        super();
        this.owner = owner;
    }
}
