/*
 * Shows MainFrame's platform message, which lists the Java version and vendor, the operating
 * system and the current look and feel, whenever this listener fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ActionListener that asks the MainFrame to show its platform settings
class PlatformSettingsListener implements ActionListener {

    // the MainFrame instance
    final MainFrame window;

    // on action fired
    public void actionPerformed(ActionEvent e) {
        
        // run the MainFrame method that shows the platform settings
        window.showPlatformSettings();

    }

    PlatformSettingsListener(MainFrame window) {
        super();
        this.window = window;
    }

}
