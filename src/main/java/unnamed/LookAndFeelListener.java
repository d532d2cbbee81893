/*
 * Forwards an action event's command string to its MainFrame's setLookAndFeel, so the triggering
 * component's action command selects the look and feel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookAndFeelListener implements ActionListener 
{
LookAndFeelListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.setLookAndFeel(event.getActionCommand());
}

final MainFrame owner;
}
