/*
 * Tests the main frame's tree editing, text apply, search and copy, and autosave by calling the
 * menu handler directly and answering its modal input dialogs from a background thread. Each test
 * gets a fresh JPassKeeper whose saveData only counts calls, so autosave can be checked without
 * writing a store. A new Settings is built before the keeper, and the tests then read and change
 * it through Settings.getInstance(). The frame is disposed after every test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jpasskeeper.JPassKeeper;

class MainFrameTest {
    private int saves;
    private JPassKeeper keeper;
    private MainFrame frame;

    @BeforeEach
    void open() {
        // Built before the keeper so the frame starts from fresh settings rather than from values
        // an earlier test left behind.
        new Settings(null, null);
        keeper = new JPassKeeper() {
            // Replaces writing the store with a counter, which the autosave test reads as the
            // number of saves.
            public void saveData() {
                saves++;
            }
        };
        frame = keeper.frame;
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    // answers the next input dialog with the text
    static Thread answer(String text) {
        // Polls every 10 ms, for at most 500 rounds (about five seconds), for the first showing
        // JDialog. It then sets the pane's input value and presses OK, which closes the modal
        // dialog and lets the blocked caller go on.
        Thread answering = new Thread(() -> {
            for (int i = 0; i < 500; i++) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        // get(0) throws if the dialog holds no JOptionPane, which ends only this
                        // thread.
                        JOptionPane pane = WindowsTest.find(((JDialog) window).getContentPane(),
                                                            JOptionPane.class).get(0);
                        pane.setInputValue(text);
                        pane.setValue(JOptionPane.OK_OPTION);
                        return;
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so one that never finds a dialog cannot keep the JVM running.
        answering.setDaemon(true);
        answering.start();
        return answering;
    }

    private void click(JMenuItem item, String answer) {
        // The answering thread must start before the action, because a modal dialog blocks this
        // thread until it is closed. A null answer means the action opens no dialog.
        if (answer != null)
            answer(answer);
        // The menu item is the event's source, so the handler takes the same path as for a real
        // menu click.
        frame.menuItemSelected(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, null));
    }

    private DefaultMutableTreeNode selected() {
        return MainFrame.selectedNode(frame);
    }

    private static String name(Object node) {
        return ((DefaultMutableTreeNode) node).getUserObject().toString();
    }

    @Test
    void treeIsEditedFromThePopup() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) frame.model().getRoot();
        click(frame.newFolderItem, "Mail");
        assertEquals("Mail", name(selected()));
        assertTrue(Settings.getInstance().wasEdited());
        click(frame.newEntryItem, "webmail");
        assertEquals(List.of("Mail", "webmail"), List.of(name(selected().getParent()), name(selected())));
        assertFalse(selected().getAllowsChildren());
        // An entry is selected here, so the new folder goes into that entry's parent folder, Mail,
        // not under the entry.
        click(frame.newFolderItem, "Archive");
        assertEquals("Mail", name(selected().getParent()), "an entry's parent folder takes the new node");

        // The root is fetched again because the children are checked after the tree has been
        // changed.
        root = (DefaultMutableTreeNode) frame.model().getRoot();
        DefaultMutableTreeNode mail = (DefaultMutableTreeNode) root.getChildAt(0);
        assertEquals(List.of("Archive", "webmail"),
                     List.of(name(mail.getChildAt(0)), name(mail.getChildAt(1))));

        // Archive is still selected, so the rename and then the delete apply to it, leaving Mail
        // with webmail alone.
        click(frame.renameItem, "Old");
        assertEquals("Old", name(selected()));
        click(frame.deleteItem, null);
        mail = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) frame.model().getRoot()).getChildAt(0);
        assertEquals(1, mail.getChildCount());
    }

    @Test
    void textIsAppliedFoundAndCopied() throws Exception {
        click(frame.newEntryItem, "bank");
        frame.textArea.setText("pin 1234");
        // The flag is cleared so that only the apply listener can set it again.
        Settings.getInstance().setWasEdited(false);
        new ApplyListener(frame).actionPerformed(null);
        assertTrue(Settings.getInstance().wasEdited());
        // Making a new entry empties the text area, so "pin 1234" belongs to bank alone.
        click(frame.newEntryItem, "mail 1234");
        assertEquals("", frame.textArea.getText());

        // Started before find, which prompts for the search text. "1234" first matches bank by its
        // text, and findNext then reaches "mail 1234" by its name.
        answer("1234");
        MainFrame.find(frame, "", "");
        assertEquals("bank", name(selected()));
        assertEquals("pin 1234", frame.textArea.getText());
        click(frame.copyDataItem, null);
        assertEquals("pin 1234", WindowsTest.clipboard());
        click(frame.findNextItem, null);
        assertEquals("mail 1234", name(selected()));
        // Clearing leaves an empty string on the clipboard.
        new ActionClearListener(frame).actionPerformed(null);
        assertEquals("", WindowsTest.clipboard());
    }

    @Test
    void autosaveTitlesTheWindowAndSavesAfterAnEdit() {
        Settings.getInstance().setSourceFile(new LockedFile("/data/store"));
        AutosaveTask task = new AutosaveTask(keeper);
        task.run();
        // The title is compared with File.toString, so the path uses the platform's separators.
        assertEquals(new File("/data/store").toString(), frame.getTitle());
        Settings.getInstance().setWasEdited(true);
        // This task's first run saw no edit, and its interval has not yet passed, so nothing is
        // saved.
        task.run();
        assertEquals(0, saves, "the interval has not passed since the last unedited run");
        Settings.getInstance().setAutosaveInterval(0);
        task.run();
        assertEquals(0, saves, "an interval of 0 turns autosave off");

        Settings.getInstance().setAutosaveInterval(1);
        // A new task with interval 1 saves on its first run because the edit flag was already set.
        new AutosaveTask(keeper).run();
        assertEquals(1, saves, "edited since before the task's first run");
    }
}
