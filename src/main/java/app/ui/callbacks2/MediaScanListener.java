/*
 * Scan-completion callback that logs the scanned path and the URI it was given, both at error
 * level.
 */
package app.ui.callbacks2;

public final class MediaScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onScanCompleted(String str, android.net.Uri uri) {
        // Both cases log the same two lines, so mode does not change the output.
        switch (this.mode) {
            case 0:
                android.util.Log.e("Tak", "Scanned " + str + ":");
                android.util.Log.e("tak", "-> uri=" + uri);
                return;
            default:
                android.util.Log.e("Tak", "Scanned " + str + ":");
                android.util.Log.e("tak", "-> uri=" + uri);
                return;
        }
    }
}
