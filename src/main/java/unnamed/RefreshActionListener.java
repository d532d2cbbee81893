/*
 * Passes its owner frame to the static MainFrame.reloadAction whenever an action event fires, so
 * the reload acts on that frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener 
{
RefreshActionListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  MainFrame.reloadAction(owner);
}

final MainFrame owner;
}
