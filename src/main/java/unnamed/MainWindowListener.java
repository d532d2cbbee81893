/*
 * Opens a new MainWindow, constructed with false, each time an action event arrives; the owner
 * frame is only stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainWindowListener implements ActionListener 
{
MainWindowListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  new MainWindow(false);
}

final MainFrame owner;
}
