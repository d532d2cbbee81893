/*
 * Starts MainFrame's Save as action, handing the event on to saveDataAs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsListener implements ActionListener {

  SaveAsListener(MainFrame mainFrame) {
    owner = mainFrame;
  }
  public void actionPerformed(ActionEvent e) {
       owner.saveDataAs(e);
       }
  final MainFrame owner;
}
