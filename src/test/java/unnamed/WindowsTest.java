/*
 * Builds the application's smaller windows and dialogs, drives them with doClick, direct key
 * events and reflection, and checks their fields, the clipboard and Settings. The static helpers
 * find, field and clipboard are shared with MainFrameTest. Each window is disposed in finally, so
 * a failing test leaves no frame open.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class WindowsTest {

    /**
     * Searches depth first. A match that is itself a container is searched too, so nested matches
     * follow their parent in the list.
     */
    static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses. setAccessible
        // allows the read of private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static String clipboard() throws Exception {
        // The cast assumes text on the clipboard; with no string flavor, getData throws.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    void passGeneratorFillsItsFieldOnEachClick() {
        PassGeneratorFrame frame = new PassGeneratorFrame(false);
        try {
            JTextField field = find(frame.getContentPane(), DisplayField.class).get(0);
            JButton button = find(frame.getContentPane(), JButton.class).get(0);
            button.doClick();
            String first = field.getText();
            // Each click fills the field with 50 letters and digits, and a second click gives a
            // different value.
            assertTrue(first.matches("[a-zA-Z0-9]{50}"), first);
            button.doClick();
            assertNotEquals(first, field.getText());
            assertFalse(field.isEditable());
        } finally {
            frame.dispose();
        }
    }

    @Test
    void keyboardPanelDeliversOneActionPerKeyAndShifts() {
        KeyboardPanel keyboard = new KeyboardPanel();
        List<Object> sources = new ArrayList<>();
        keyboard.addActionListener(e -> sources.add(e.getSource()));
        List<JButton> keys = find(keyboard.keysPanel, JButton.class);
        // There are 50 key buttons. Each click sends one event whose source is the panel itself,
        // not the button.
        assertEquals(50, keys.size());
        for (JButton key : keys)
            key.doClick();
        assertEquals(50, sources.size());
        assertTrue(sources.stream().allMatch(source -> source == keyboard));

        // The shift box toggles the shifted state. A key still sends one event while shifted.
        keyboard.shiftCheckBox.doClick();
        assertTrue(keyboard.shifted);
        keys.get(0).doClick();
        assertEquals(51, sources.size());
        keyboard.shiftCheckBox.doClick();
        assertFalse(keyboard.shifted);
    }

    @Test
    void textWindowCopiesClearsAndShowsItsText() throws Exception {
        MainWindow window = new MainWindow(false);
        try {
            window.textField.setText("s3cret");
            window.copyButton.doClick();
            assertEquals("s3cret", clipboard());
            char mask = window.textField.getEchoChar();
            window.showTextButton.doClick();
            // An echo char of 0 shows the text plainly. A second click restores the saved mask.
            assertEquals(0, window.textField.getEchoChar());
            window.showTextButton.doClick();
            assertEquals(mask, window.textField.getEchoChar());
            window.clearButton.doClick();
            assertEquals(0, window.textField.getPassword().length);
        } finally {
            window.dispose();
        }
    }

    @Test
    void settingsDialogTogglesGroupsAndSavesIntoSettings() throws Exception {
        Settings settings = new Settings(null, null);
        // Set before the dialog is built, so the password must survive the OK click unchanged.
        settings.setBackupFTPPassword("secret");
        BackupSettingsDialog dialog = new BackupSettingsDialog(null, "", true);
        assertTrue(field(dialog, "ftpPasswordField") instanceof JPasswordField, "the password is masked");
        JCheckBox ftpBox = (JCheckBox) field(dialog, "ftpBackupBox");
        JCheckBox localBox = (JCheckBox) field(dialog, "localBackupBox");
        assertFalse(((JTextField) field(dialog, "ftpHostField")).isEnabled());
        ftpBox.doClick();
        assertTrue(((JTextField) field(dialog, "ftpHostField")).isEnabled());
        localBox.doClick();
        assertTrue(((JButton) field(dialog, "browseButton")).isEnabled());
        ((JButton) field(dialog, "okButton")).doClick();
        assertTrue(settings.isBackupToFTP());
        assertTrue(settings.isLocalBackup());
        assertEquals("secret", settings.getBackupFTPPassword());
        // OK stores the boxes into the settings and disposes the dialog.
        assertFalse(dialog.isDisplayable());

        BackupSettingsDialog cancelled = new BackupSettingsDialog(null, "", true);
        ((JCheckBox) field(cancelled, "ftpBackupBox")).doClick();
        ((JButton) field(cancelled, "cancelButton")).doClick();
        // The click on this dialog's FTP box is dropped by cancel, so the true value stored above
        // stays.
        assertTrue(settings.isBackupToFTP(), "cancel keeps the settings");
    }

    @Test
    void checksumIsShownAndAReadErrorLeavesNoResult() throws Exception {
        ChecksumFrame frame = new ChecksumFrame(false);
        try {
            frame.firstDigest = MessageDigest.getInstance("MD5");
            Path file = Files.writeString(Files.createTempFile("checksum", ".txt"), "abc");
            frame.fileField.setText(file.toString());
            frame.btBerechne_actionPerformed(null);
            // This is the known MD5 digest of "abc".
            assertEquals("900150983cd24fb0d6963f7d28e17f72", frame.firstResultField.getText());

            // A directory cannot be read as a file, so an error dialog appears. answer(null)
            // closes it, and the thread ending within the join's second shows that a dialog was
            // found.
            frame.fileField.setText(file.getParent().toString());
            Thread answering = MainFrameTest.answer(null);
            frame.btBerechne_actionPerformed(null);
            answering.join(1000);
            assertFalse(answering.isAlive(), "the read error is shown");
            assertEquals("", frame.firstResultField.getText());
        } finally {
            frame.dispose();
        }
    }

    private static void typeEnter(Component button) {
        // A KEY_TYPED Enter is sent straight to the button's listeners, bypassing focus and the
        // event queue.
        KeyEvent enter = new KeyEvent(button, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n');
        for (KeyListener listener : button.getKeyListeners())
            listener.keyTyped(enter);
    }

    @Test
    void ftpLoginEnterOnOkAcceptsAndCancelDoesNot() throws Exception {
        FtpLoginDialog ok = new FtpLoginDialog(null);
        AbstractButton okButton = (AbstractButton) field(ok, "okButton");
        typeEnter(okButton);
        assertEquals(FtpLoginDialog.RESULT_OK, field(ok, "result"));

        FtpLoginDialog cancel = new FtpLoginDialog(null);
        AbstractButton cancelButton = (AbstractButton) field(cancel, "cancelButton");
        typeEnter(cancelButton);
        // Enter on cancel leaves the result at RESULT_NONE and disposes the dialog.
        assertEquals(FtpLoginDialog.RESULT_NONE, field(cancel, "result"));
        assertFalse(cancel.isDisplayable());
    }

    @Test
    void centreWindowCentresOnTheParentOrTheScreen() {
        JFrame parent = new JFrame();
        JDialog child = new JDialog(parent);
        try {
            parent.setBounds(100, 50, 400, 300);
            parent.setVisible(true);
            child.setSize(100, 60);
            WindowUtils.centreWindow(parent, child);
            // Parent 400x300 at (100,50) with a 100x60 child gives x = 100 + (400 - 100) / 2 = 250
            // and y = 50 + (300 - 60) / 2 = 170.
            assertEquals(100 + 150, child.getX());
            assertEquals(50 + 120, child.getY());
            WindowUtils.centreWindow(null, child);
            // With a null parent the child is centred on the screen: half the screen width minus
            // half the child's 100.
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - 50, child.getX());
            // A null child must not throw.
            WindowUtils.centreWindow(parent, null);
        } finally {
            parent.dispose();
        }
    }
}
