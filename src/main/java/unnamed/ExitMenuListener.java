/*
 * Passes the exit menu event to the static MainFrame.exitAction together with the frame it was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitMenuListener implements ActionListener 
{
ExitMenuListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  MainFrame.exitAction(owner, event);
}

final MainFrame owner;
}
