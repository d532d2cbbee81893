/*
 * Guards a file through a companion lock file of three lines: a token, a start time and a third
 * value. verifyLock reads that file and reports the lock as free or as ours, and caches the lock
 * file in lockFile. acquireLock writes a fresh random token, the start time and the max lock time,
 * then starts a timer whose LockRefreshTask renews the lock through refreshLock. releaseLock
 * rewrites the file with an unlock marker as its third line and stops the timer. The locked flag
 * tracks whether this instance holds the lock.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

/**
 * File that can be locked through a companion lock file.
 */
public class LockedFile extends File {

    private long maxLockTime = 0;

    /**
     * verifyLock compares the token in the lock file against this value, trimmed on both sides, so
     * it counts as this instance's token until acquireLock replaces it.
     */
    private String lockToken = initialToken;

    private long lockStartTime = 0;

    private long lastLockTime = 0;

    private long lastEndOfLockTime = 0;

    private boolean locked = false;

    private LockedFile lockFile = null;

    private boolean autorefresh = true;

    private Timer refreshTimer;


    private static String initialToken = "";

    private static String unlockMarker = "";

    private static String lockFileSuffix = "";

    static {
        initialToken = decryptString(initialToken);
        unlockMarker = decryptString(unlockMarker);
        lockFileSuffix = decryptString(lockFileSuffix);
    }

    public LockedFile(String pathname) {
        super(pathname);
    }

    public LockedFile(File file) {
        super(file.getAbsolutePath());
    }

    /**
     * @param lockAutorefresh boolean
     */
    public void setLockAutorefresh(boolean lockAutorefresh) {
        autorefresh = lockAutorefresh;
    }

    public boolean isLockAutorefresh() {
        return autorefresh;
    }

    /**
     * @param maxTime long
     * @throws IOException
     * @return boolean
     */
    public boolean lock(long maxTime) throws IOException {
        // The new max time is stored even when already locked, but an existing refresh timer keeps
        // the schedule it was created with.
        setMaxLockTime(maxTime);
        if (locked)
            return true;
        return acquireLock();
    }

    /**
     * Пытается блокировать файл
     * @return boolean
     * @exception IOException
     * @see isLocked
     */
    private boolean acquireLock() throws IOException {
        // False here means another holder has an unexpired lock with a different token.
        if (!verifyLock())
            return false;

        if (!lockFile.exists())
            if (!lockFile.createNewFile())
                return false;

        // Overwrites the lock file, and verifyLock reads the lines back in the same order: token,
        // start time, max lock time.
        PrintStream lock = new PrintStream(lockFile.getOutputStream());

        lockStartTime = System.currentTimeMillis();
        // Each call, renewals included, writes a new random token.
        lockToken = Long.toString(new Random().nextLong());

        lock.println(lockToken);
        lock.println(Long.toString(lockStartTime));
        lock.println(Long.toString(getMaxLockTime()));

        lastLockTime = lockStartTime;
        lock.close();

        locked = true;

        // periodically renews the lock
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new LockRefreshTask(this),
                                             (long) (getMaxLockTime() * 0.75),
                                             getMaxLockTime());
        }

        return true;
    }

    /**
     * Renews the lock; called by LockRefreshTask
     */
    static boolean refreshLock(LockedFile file) throws IOException {
        // Returns false if another holder has taken the lock file since the last write.
        return file.acquireLock();
    }

    /**
     * Выбрасывает исключение java.io.FileNotFoundException маскируя исключение Permission denied!!!
     * @throws FileNotFoundException
     * @return OutputStream
     */
    public OutputStream getOutputStream() throws FileNotFoundException {
        return new FileOutputStream(this);
    }

    /**
     * @throws IOException
     * @return InputStream
     */
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(this);
    }

    /**
     * Unlock the file
     * @throws IOException
     */
    public void unlock() throws IOException {
        if (!locked)
            return;
        releaseLock();
    }

    /**
     * @exception IOException
     * @see isLocked
     */
    private void releaseLock() throws IOException {
        // If the lock now belongs to someone else, nothing is written, and both the locked flag
        // and the timer stay as they are.
        if (!verifyLock())
            return;

        // The third line holds unlockMarker instead of a max lock time.
        PrintStream lock = new PrintStream(lockFile.getOutputStream());

        lock.println(lockToken);
        lock.println(Long.toString(System.currentTimeMillis()));
        lock.println(unlockMarker);
        lock.close();

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        locked = false;
    }

    public boolean isLocked() throws IOException {
        if (locked)
            return false;
        else
            return !verifyLock();
    }

    public boolean isLockedForThisInstance() {
        return locked;
    }

    private void setMaxLockTime(long maxTime) {
        maxLockTime = maxTime;
    }

    public long getMaxLockTime() {
        return maxLockTime;
    }

    protected LockedFile createLockFileName() throws IOException {
        // The lock file path is this file's absolute path with lockFileSuffix appended.
        return new LockedFile(this.getAbsolutePath() + lockFileSuffix);
    }

    /**
     * @return boolean
     * @exception IOException
     */
    private boolean verifyLock() throws IOException {
        BufferedReader reader = null;
        LockedFile testFile;

        // The first call resolves the lock file, and later calls reuse the cached one.
        if (lockFile == null)
            testFile = createLockFileName();
        else
            testFile = lockFile;

        // A missing lock file means the lock is free.
        if (!testFile.exists()) {
            lockFile = testFile;

            return true;
        }

        reader = new BufferedReader(new InputStreamReader(testFile.
                getInputStream()));

        // Missing lines come back as null, and Long.parseLong(null) throws NumberFormatException,
        // so a truncated file lands in the catch and counts as free.
        String token = reader.readLine();
        String startTime = reader.readLine();
        String lockTString = reader.readLine();
        reader.close();

        lockFile = testFile;

        try {
            Long.parseLong(token); // чтобы проверить формат token

            lastLockTime = Long.parseLong(startTime);

            long time = Long.parseLong(lockTString);

            // A max time below 1 means the lock never held.
            if (time < 1) {
                lastEndOfLockTime = lastLockTime;

                return true;
            }

            // Expiry check: with a start of 1000, a max of 500 and a current time of 1600, 1500 is
            // before 1600, so the lock is free.
            if (new Date(lastLockTime + time).before(new Date())) {
                lastEndOfLockTime = lastLockTime;
                return true;
            }
        } catch (NumberFormatException e) {
            return true;
        }

        // The lock is unexpired here, so it is free for this instance only if the stored token
        // matches its own.
        boolean retVal = (token.trim().compareTo(lockToken.trim()) == 0);
        return retVal;
    }

    public long getLastLockTime() throws IOException {
        // Called to reload the times from the lock file before returning them.
        verifyLock();
        return lastLockTime;
    }

    public long getLastEndOfLockTime() throws IOException {
        verifyLock();
        return lastEndOfLockTime;
    }

    /**
     * Releases the lock when the object is collected, and any exception is discarded.
     */
    protected void finalize() {
        try {
            unlock();
        } catch (Exception e) {

        }
    }

    private static String decryptString(String toDecrypt) {
        int len = toDecrypt.length();
        char[] result = new char[len];
        for (int i = 0; i < len; i++)
            result[i] = (char)( toDecrypt.charAt(i) ^ 0xffffde3f );
        return new String(result);
    }

}
