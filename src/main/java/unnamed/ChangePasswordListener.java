/*
 * Hands the event unchanged to changePassword on the MainFrame this listener was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePasswordListener implements ActionListener {

  ChangePasswordListener(MainFrame mainFrame) {
    owner = mainFrame;
  }
  public void actionPerformed(ActionEvent e) {
       owner.changePassword(e);
       }
  final MainFrame owner;
}
