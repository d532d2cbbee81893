/*
 * A Timer runs this task, and each run renews the lock of a LockedFile unless autorefresh is off
 * at that moment.
 */
package unnamed;

import java.io.IOException;
import java.util.TimerTask;

/**
 * Periodic task that renews the lock of a LockedFile while its
 * autorefresh is on.
 */
class LockRefreshTask extends TimerTask {

    // the file whose lock is renewed
    final LockedFile file;

    LockRefreshTask(LockedFile file) {
        super();
        this.file = file;
    }

    // called by Timer at determined rate
    public void run() {
        // The flag is checked on every run instead of cancelling the task, so runs after
        // autorefresh is switched back on renew again.
        if (!file.isLockAutorefresh())
            return;
        try {
            LockedFile.refreshLock(file);
        } catch (IOException ex) {
            DebugLog.print(ex);
        }
    }

}
