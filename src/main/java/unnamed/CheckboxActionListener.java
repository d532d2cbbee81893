package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ActionListener of the PasswordDialog checkbox
class CheckboxActionListener implements ActionListener {

    // owning dialog
    final PasswordDialog owner;

    // passes the current checkbox state on to the PasswordDialog
    public void actionPerformed(ActionEvent e) {

        owner._setViewMask(( owner._getEcho_p().isSelected() ));
    }

    CheckboxActionListener( PasswordDialog owner ) {
        super();
        this.owner = owner;
    }
}
