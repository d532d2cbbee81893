/*
 * Checks that Settings setters flag an edit only when a value really changes, how the cipher name
 * decides random ciphering, the static property helpers, and the output of TimingLog and DebugLog.
 * Each case builds its own Settings. Static log state is put back in finally blocks or at the end
 * of the test, so it does not reach other tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class SettingsTest {

    /**
     * Applies the same change twice. The first call must set wasEdited. After the flag is cleared,
     * the second call with an equal value must leave it false.
     */
    private static void assertMarksEdited(Consumer<Settings> change) {
        Settings settings = new Settings(null, null);
        change.accept(settings);
        assertTrue(settings.wasEdited());
        settings.setWasEdited(false);
        change.accept(settings);
        assertFalse(settings.wasEdited(), "the same value again is no edit");
    }

    @Test
    void settersMarkTheDataEditedOnlyOnChange() {
        assertMarksEdited(s -> s.setPlaf("javax.swing.plaf.metal.MetalLookAndFeel"));
        assertMarksEdited(s -> s.setLocalBackup(true));
        assertMarksEdited(s -> s.setBackupDir(new File("/tmp/backups")));
        assertMarksEdited(s -> s.setBackupToFTP(true));
        assertMarksEdited(s -> s.setBackupFTPHost("ftp.example"));
        assertMarksEdited(s -> s.setMultiuserSupport(true));
        assertMarksEdited(s -> s.setAutosaveInterval(5));
        // getBytes makes a new array on each call, so the second call passes equal content in a
        // different array. The test therefore needs the change to be judged by content, not by
        // identity.
        assertMarksEdited(s -> s.setPassword("pw".getBytes()));
        Settings settings = new Settings(null, null);
        // Window position and divider are layout state and must not flag an edit.
        settings.setX(5);
        settings.setDividor(50);
        assertFalse(settings.wasEdited(), "the window layout is no edit");
    }

    @Test
    void namedCipherIsNotRandomAndTheDefaultIs() {
        Settings settings = new Settings(null, null);
        // A fresh Settings has no cipher name and counts as random. A name turns that off, and
        // setting "" turns it back on.
        assertTrue(settings.isRandomCipher());
        settings.setCipherName("Twofish");
        assertFalse(settings.isRandomCipher());
        assertTrue(settings.wasEdited());
        settings.setCipherName("");
        assertTrue(settings.isRandomCipher());
    }

    @Test
    void propertiesForgetTheLastFileUnlessLoadedAtStartup() {
        Settings.setFtp(true);
        assertTrue(Settings.isFtp());
        Settings.setFtp(false);
        assertFalse(Settings.isFtp());
        // With loading at startup off, saveProperties clears the remembered filename.
        Settings.setLoadLastFileAtStartup(false);
        Settings.setLastFilename("/data/store");
        Settings.saveProperties();
        assertEquals("", Settings.getLastFilename());
    }

    @Test
    void timingLogPrintsItsMarksOnceStarted() {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flushing stream, so the text is in the buffer as soon as print returns. The real
        // System.out is put back in finally.
        System.setOut(new PrintStream(out, true));
        try {
            // Before start, print writes nothing.
            TimingLog.print();
            assertEquals("", out.toString());
            TimingLog.start();
            TimingLog.mark("loaded");
            TimingLog.print();
            String[] lines = out.toString().split("\\R");
            // Three lines, with the mark on the second.
            assertEquals(3, lines.length);
            assertTrue(lines[1].startsWith("loaded"));
            out.reset();
            TimingLog.print();
            // A second print writes a single line because the first print dropped the mark.
            assertEquals(1, out.toString().split("\\R").length, "print clears the marks");
        } finally {
            System.setOut(saved);
        }
    }

    @Test
    void debugLogPrintsOnlyInDebugMode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DebugLog.setOutputPrintStream(new PrintStream(out, true));
        // The messages still reach out afterwards, so a null stream does not replace the one
        // already set.
        DebugLog.setOutputPrintStream(null);
        DebugLog.print(new IllegalStateException("quiet"));
        DebugLog.print("quiet message");
        assertEquals("", out.toString());
        DebugLog.setDebug(true);
        DebugLog.print("message");
        DebugLog.print(new IllegalStateException("loud"));
        // Debug is switched off before the asserts, so a failing assert cannot leave it on for
        // other tests.
        DebugLog.setDebug(false);
        assertTrue(out.toString().startsWith("message"));
        assertTrue(out.toString().contains("loud"));
    }
}
