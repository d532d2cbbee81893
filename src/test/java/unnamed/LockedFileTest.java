/*
 * Checks LockedFile's cross-instance lock on one path in a temp directory. A lock taken by one
 * instance blocks another until it is released, a lock that is not renewed expires after its
 * timeout, and with autorefresh on the lock time keeps advancing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LockedFileTest {
    @TempDir
    Path dir;

    @Test
    void lockIsSeenByAnotherInstanceUntilUnlocked() throws Exception {
        File path = dir.resolve("data").toFile();
        LockedFile mine = new LockedFile(path);
        LockedFile other = new LockedFile(path);
        assertTrue(mine.lock(60000));
        assertTrue(mine.isLockedForThisInstance());
        // isLocked reports only locks held by others, so the owner sees false while
        // isLockedForThisInstance is true.
        assertFalse(mine.isLocked());
        assertTrue(other.isLocked());
        assertFalse(other.lock(60000));
        mine.unlock();
        assertFalse(other.isLocked());
        assertTrue(other.lock(60000));
        other.unlock();
    }

    @Test
    void expiredLockIsFree() throws Exception {
        File path = dir.resolve("data").toFile();
        LockedFile mine = new LockedFile(path);
        mine.setLockAutorefresh(false);
        assertTrue(mine.lock(50));
        // 200 ms is four times the 50 ms timeout, and autorefresh was turned off, so nothing
        // renewed the lock.
        Thread.sleep(200);
        assertFalse(new LockedFile(path).isLocked());
        mine.unlock();
    }

    @Test
    void refreshTaskRenewsTheLock() throws Exception {
        File path = dir.resolve("data").toFile();
        LockedFile mine = new LockedFile(path);
        LockedFile other = new LockedFile(path);
        assertTrue(mine.lock(1000));
        long first = other.getLastLockTime();
        // 1200 ms exceeds the 1000 ms timeout, so the lock can still be held only if the refresh
        // task renewed it in between.
        Thread.sleep(1200);
        assertTrue(other.getLastLockTime() > first);
        assertTrue(other.isLocked());
        mine.unlock();
    }
}
