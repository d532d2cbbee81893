/*
 * Keeps one open password database and moves it between the Swing window, an encrypted file on
 * disk or an FTP server, and optional backups. main sets up the settings and the MainFrame, then
 * may reopen the last target; the window calls the public actions, which lead into openData for
 * reading and saveData for writing. The data, the remote file and the Settings instance (source
 * file, password, cipher name, edited flag, lock) are shared state. openData replaces them only
 * after a successful decrypt, and saveData clears the edited flag only after every write
 * succeeded. Keys are a SHA-256 hash of the password, and reading tries every supported cipher in
 * turn.
 */
package jpasskeeper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.engines.SerpentEngine;
import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import unnamed.DecryptingInputStream;
import unnamed.EncryptingOutputStream;
import unnamed.FTPClient;
import unnamed.FtpLoginDialog;
import unnamed.FtpOutputStream;
import unnamed.FtpTransferType;
import unnamed.LockedFile;
import unnamed.MainFrame;
import unnamed.PasswordDatabase;
import unnamed.PasswordDialog;
import unnamed.RemoteFile;
import unnamed.SearchableDOMTreeModel;
import unnamed.Settings;

/**
 * The password keeper: holds the data, reads and writes the encrypted file
 * (local or over FTP) and starts the main window.
 */
public class JPassKeeper {
    public MainFrame frame;

    // the open data; made when a file is opened or first saved
    private PasswordDatabase data;

    // the file on an FTP server, when the data came from or went there
    private RemoteFile remoteFile;

    public JPassKeeper() {
        frame = new MainFrame(this);
    }

    public static void main(String[] args) {
        // Settings are set up before the window is built and before any static Settings getter
        // below is read.
        new Settings(null, null);
        JPassKeeper keeper = new JPassKeeper();
        keeper.frame.setVisible(true);
        // Reopening at startup is optional; when on, the stored ftp flag decides between the FTP
        // prompt and the last local filename, and the password is asked for as usual.
        if (!Settings.getLoadLastFileAtStartup())
            return;
        if (Settings.isFtp())
            keeper.loadFtpData("Remote file:", "Open from FTP");
        else
            keeper.openData(new LockedFile(Settings.getLastFilename()), null);
    }

    public void newData() {
        // The old file's lock is released before the references to it are dropped, so no lock is
        // left that nothing could free later.
        unlockCurrentFile();
        data = null;
        remoteFile = null;
        new Settings(null, null);
        frame.setTreeModel(new SearchableDOMTreeModel());
    }

    public void loadData() {
        LockedFile file = chooseFile(true);
        if (file != null)
            openData(file, null);
    }

    public void reloadData() {
        // A remote file wins over a local source file, and with neither nothing happens; reloading
        // asks for the password again and discards unsaved edits.
        if (remoteFile != null)
            openData(null, remoteFile);
        else if (Settings.getInstance().hasSourceFile())
            openData(Settings.getInstance().getSourceFile(), null);
    }

    public void loadFtpData(String message, String title) {
        RemoteFile remote = askRemoteFile(message, title);
        if (remote != null)
            openData(null, remote);
    }

    public void saveData() {
        // Saving with nothing opened makes an empty database so the tree can still be stored.
        if (data == null)
            data = new PasswordDatabase();
        Settings settings = Settings.getInstance();
        // Only a local save without a known target asks for a file; a cancelled chooser ends the
        // save with nothing changed.
        if (remoteFile == null && !settings.hasSourceFile()) {
            LockedFile file = chooseFile(false);
            if (file == null)
                return;
            settings.setSourceFile(file);
        }
        // The password is asked for once and kept in the settings so later saves reuse it;
        // cancelling ends the save.
        if (settings.getPassword() == null) {
            byte[] password = PasswordDialog.showPasswordDialog(frame, "Save", true, true);
            if (password == null)
                return;
            settings.setPassword(password);
        }
        // With multi-user support the file must be locked before writing; a refused lock ends the
        // save and keeps the edited flag set.
        if (!lockCurrentFile())
            return;
        try {
            // The current tree is copied into the database, then the whole document is encrypted
            // into memory, so a failure while encrypting never reaches the target.
            data.setPasswordTreeData(frame.getTreeModel().getRootElement());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The cipher name in the settings picks the engine; an unknown name gives a random
            // one, see engineFor.
            writeDocument(data.toDOM(), bytes, settings.getPassword(),
                          engineFor(settings.getCipherName()));
            byte[] encrypted = bytes.toByteArray();
            String name;
            if (remoteFile != null) {
                FtpOutputStream out = new FtpOutputStream(remoteFile);
                out.write(encrypted);
                out.close();
                // The backup name is the last path part of the target, e.g. a remote path
                // dir/pw.dat gives pw.dat.
                name = new File(remoteFile.getPath()).getName();
                Settings.setLastFilename(remoteFile.getPath());
            } else {
                Files.write(settings.getSourceFile().toPath(), encrypted);
                name = settings.getSourceFile().getName();
                Settings.setLastFilename(settings.getSourceFile().getAbsolutePath());
            }
            Settings.setFtp(remoteFile != null);
            // Backups get the same encrypted bytes: a copy under that name in the backup directory
            // and, if set, an upload to the backup FTP host, which is then logged out.
            if (settings.isLocalBackup())
                Files.write(new File(settings.getBackupDir(), name).toPath(), encrypted);
            if (settings.isBackupToFTP()) {
                FTPClient client = connect(settings.getBackupFTPHost(),
                        settings.getBackupFTPUser(), settings.getBackupFTPPassword());
                client.put(encrypted, name);
                client.quit();
            }
            // Cleared only after every write above succeeded; exitJPassKeeper reads this flag to
            // tell whether the save went through.
            settings.setWasEdited(false);
        } catch (IOException ex) {
            showError(ex);
        }
    }

    public void saveDataAs() {
        LockedFile file = chooseFile(false);
        if (file != null)
            saveTo(file, null);
    }

    public void saveFtpData(String title) {
        RemoteFile remote = askRemoteFile(title, title);
        if (remote != null)
            saveTo(null, remote);
    }

    public void changePassword() {
        // The new password is only stored in the settings; the file keeps its old encryption until
        // the next save.
        byte[] password = PasswordDialog.showPasswordDialog(frame, "Change password", true, true);
        if (password != null)
            Settings.getInstance().setPassword(password);
    }

    /**
     * Locks the current file when multi-user support is on; false, with a
     * message, when another instance holds the lock.
     */
    public boolean lockCurrentFile() {
        Settings settings = Settings.getInstance();
        // Without multi-user support or without a local source file, as after opening from FTP,
        // there is nothing to lock and saving may go on.
        if (!settings.isMultiuserSupport() || !settings.hasSourceFile())
            return true;
        try {
            // lock waits up to the configured timeout; false means the lock stayed with another
            // holder.
            if (settings.getSourceFile().lock(settings.getLockTimeout()))
                return true;
        } catch (IOException ex) {
            showError(ex);
            return false;
        }
        JOptionPane.showMessageDialog(frame, "The file is locked by another user.",
                                      "Locked", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    public void unlockCurrentFile() {
        if (!Settings.getInstance().hasSourceFile())
            return;
        try {
            Settings.getInstance().getSourceFile().unlock();
        } catch (IOException ex) {
            showError(ex);
        }
    }

    public void exitJPassKeeper() {
        // Yes saves first and exits only if the save cleared the edited flag; No exits without
        // saving; Cancel or closing the dialog keeps the program running.
        if (Settings.getInstance().wasEdited()) {
            int answer = JOptionPane.showConfirmDialog(frame, "Save the changes?",
                    "Exit", JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
                return;
            if (answer == JOptionPane.YES_OPTION) {
                saveData();
                if (Settings.getInstance().wasEdited())
                    return;
            }
        }
        // The lock is released and the properties stored before the JVM ends.
        unlockCurrentFile();
        Settings.saveProperties();
        System.exit(0);
    }

    /**
     * Writes the document encrypted with the engine, keyed with the password.
     */
    public static void writeDocument(Document document, OutputStream out,
            byte[] password, BlockCipher engine) throws IOException {
        // The stream is keyed before anything is written; the XMLWriter then serialises through
        // it, and closing the writer passes its buffered output on.
        EncryptingOutputStream encrypted = new EncryptingOutputStream(out, engine);
        encrypted.init(key(password));
        XMLWriter writer = new XMLWriter(encrypted);
        writer.write(document);
        writer.close();
    }

    /**
     * Reads an encrypted document, trying each engine until one yields it.
     */
    public static Document readDocument(byte[] encrypted, byte[] password)
            throws DocumentException {
        DocumentException failure = null;
        // Each engine gets a fresh stream over the same bytes, in the order of engines(), and the
        // first whose output parses as XML wins, so the file needs no header naming its cipher. If
        // all four fail, the last parse error is thrown.
        for (BlockCipher engine : engines()) {
            DecryptingInputStream in = new DecryptingInputStream(
                    new ByteArrayInputStream(encrypted), engine);
            in.init(key(password));
            try {
                return new SAXReader().read(in);
            } catch (DocumentException ex) {
                failure = ex;
            }
        }
        throw failure;
    }

    /**
     * The engine whose name is the cipher name, else one picked at random.
     */
    public static BlockCipher engineFor(String cipherName) {
        BlockCipher[] engines = engines();
        // Names are matched exactly against getAlgorithmName; with no match SecureRandom picks one
        // of the four, so saves may each use a different engine, which readDocument still finds.
        for (BlockCipher engine : engines)
            if (engine.getAlgorithmName().equals(cipherName))
                return engine;
        return engines[new SecureRandom().nextInt(engines.length)];
    }

    private static BlockCipher[] engines() {
        // New engine objects on every call, so no engine state is shared between reads and writes.
        return new BlockCipher[] { new AESEngine(), new BlowfishEngine(),
                                   new TwofishEngine(), new SerpentEngine() };
    }

    private static KeyParameter key(byte[] password) {
        try {
            // SHA-256 turns a password of any length into a 32-byte key; every Java platform
            // provides SHA-256, so the catch is not expected to run.
            return new KeyParameter(MessageDigest.getInstance("SHA-256").digest(password));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Connects to a host written "name" or "name:port" and logs in.
     */
    public static FTPClient connect(String host, String user, String password)
            throws IOException {
        // The last colon splits host and port, e.g. "host:2121" gives host "host" and port 2121;
        // without a colon port 21 is used, and a non-numeric port throws NumberFormatException.
        int colon = host.lastIndexOf(':');
        FTPClient client = colon < 0 ? new FTPClient(host, 21)
                : new FTPClient(host.substring(0, colon),
                                Integer.parseInt(host.substring(colon + 1)));
        client.login(user, password);
        // Binary mode keeps the encrypted bytes unchanged in transfer.
        client.setType(FtpTransferType.binary);
        return client;
    }

    // asks for the password, reads and decrypts a file or a remote file
    private void openData(LockedFile file, RemoteFile remote) {
        String name = remote != null ? remote.getPath() : file.getName();
        // The password is asked for before anything is read, titled with the file or remote path;
        // cancelling leaves the current data untouched.
        byte[] password = PasswordDialog.showPasswordDialog(frame, name, false, true);
        if (password == null)
            return;
        try {
            byte[] bytes = remote != null ? remote.getFTPClient().get(remote.getPath())
                    : Files.readAllBytes(file.toPath());
            Document document = readDocument(bytes, password);
            // The old file is unlocked and the data replaced only after decryption succeeded, so a
            // wrong password keeps the previous database and its lock.
            unlockCurrentFile();
            data = new PasswordDatabase(document, file, password);
            remoteFile = remote;
            Settings.setFtp(remote != null);
            Settings.setLastFilename(remote != null ? remote.getPath() : file.getAbsolutePath());
            Element tree = data.getPasswordTreeData();
            // A document without tree data shows an empty tree.
            frame.setTreeModel(tree == null ? new SearchableDOMTreeModel()
                    : new SearchableDOMTreeModel(tree));
            // A refused lock here only shows a warning; the next save tries again.
            lockCurrentFile();
        } catch (DocumentException ex) {
            JOptionPane.showMessageDialog(frame, "Wrong password or damaged file.",
                                          name, JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
            showError(ex);
        }
    }

    // saves the data to another file or remote file
    private void saveTo(LockedFile file, RemoteFile remote) {
        if (data == null)
            data = new PasswordDatabase();
        // The old target is unlocked before the new one is set; one of file and remote is null, so
        // saveData writes to whichever is given, keeping the current password.
        unlockCurrentFile();
        remoteFile = remote;
        Settings.getInstance().setSourceFile(file);
        saveData();
    }

    // FtpLoginDialog, then the remote path; null when cancelled or failed
    private RemoteFile askRemoteFile(String message, String title) {
        FtpLoginDialog login = new FtpLoginDialog(frame);
        // Cancelling the login ends here; otherwise the path prompt is prefilled with the last
        // filename.
        if (login.showDialog() != FtpLoginDialog.RESULT_OK)
            return null;
        Object path = JOptionPane.showInputDialog(frame, message, title,
                JOptionPane.QUESTION_MESSAGE, null, null, Settings.getLastFilename());
        if (path == null)
            return null;
        try {
            // The connection is made now, so the returned RemoteFile already holds a logged-in
            // client in binary mode.
            return new RemoteFile(connect(login.getHostname(), login.getLoginname(),
                                          login.getPassword()), path.toString());
        } catch (IOException ex) {
            showError(ex);
            return null;
        }
    }

    private LockedFile chooseFile(boolean open) {
        // The chooser starts at the last used filename; any answer but approve returns null.
        JFileChooser chooser = new JFileChooser(Settings.getLastFilename());
        int result = open ? chooser.showOpenDialog(frame) : chooser.showSaveDialog(frame);
        if (result != JFileChooser.APPROVE_OPTION)
            return null;
        return new LockedFile(chooser.getSelectedFile());
    }

    private void showError(Exception ex) {
        JOptionPane.showMessageDialog(frame, ex.getMessage(), "Error",
                                      JOptionPane.ERROR_MESSAGE);
    }
}
