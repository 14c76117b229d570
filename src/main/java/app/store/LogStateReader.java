/*
 * Reads the last metrics upload time from the log-state table and returns it paired with a
 * caller-supplied timestamp as an UploadWindow. Kind 0 takes a database, runs the query and passes
 * the cursor with a kind-1 reader to EventStore.withCursor; any other kind reads that cursor's
 * first row.
 */
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.UploadWindow;

public final class LogStateReader implements AdConfigManager {
    public final int kind;
    /**
     * Carried unchanged from the kind-0 reader into the kind-1 reader it creates.
     */
    public final long timestamp;

    public LogStateReader(long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        long timestamp = this.timestamp;
        switch (kind) {
            case 0:
                // Reads the last metrics upload time and pairs it with the given timestamp.
                return EventStore.withCursor(((SQLiteDatabase) obj)
                        .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                        new LogStateReader(timestamp, 1));
            default: {
                Cursor cursor = (Cursor) obj;
                cursor.moveToNext();
                long lastUploadMs = cursor.getLong(0);
                return new UploadWindow(lastUploadMs, timestamp);
            }
        }
    }
}
