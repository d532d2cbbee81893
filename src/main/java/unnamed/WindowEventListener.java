package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowEventListener implements ActionListener 
{
WindowEventListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  MainFrame._invokeExit(owner, event);
}

final MainFrame owner;
}
