/*
 * Gives every NamedLock built with the same name the same ReentrantLock. The constructor finds or
 * inserts that lock in the static lockMap while holding monitor, then builds a PhotoSessionHelper
 * from the name only when includeStamp is true. Nothing here removes entries, so lockMap keeps one
 * lock for each distinct name it has seen.
 */
package app.lock;

import app.photos.PhotoSessionHelper;
import app.sync.SyncObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final SyncObject monitor = new SyncObject(2);
    public static final LinkedHashMap<String, ReentrantLock> lockMap = new LinkedHashMap<String, ReentrantLock>();
    public final ReentrantLock lock;
    public final PhotoSessionHelper stamp;

    public NamedLock(String rawName, boolean includeStamp) {
        ReentrantLock created;
        Object object = monitor;
        // One shared ReentrantLock per name, created on first use.
        synchronized (object) {
            Map<String, ReentrantLock> map = lockMap;
            String key = rawName;
            // Lookup and insert sit in one synchronized block, so two threads racing on a new name
            // still end up sharing a single lock.
            Object found = map.get(key);
            if (found == null) {
                ReentrantLock lock = new ReentrantLock();
                map.put(key, lock);
                found = lock;
            }
            created = (ReentrantLock) found;
        }
        this.lock = created;
        if (includeStamp) {
            this.stamp = new PhotoSessionHelper(rawName, 4);
        } else {
            this.stamp = null;
        }
    }
}
