/*
 * Global debug switch with a replaceable output stream; both print methods write only while
 * debugging is enabled, and they write to standard error by default.
 */
package unnamed;

import java.io.PrintStream;

public class DebugLog {

    private static boolean debugEnabled = false;

    private static PrintStream out = System.err;

    protected DebugLog() {}

    public static void setDebug(boolean mode) {
        debugEnabled = mode;
    }

    public static void setOutputPrintStream(PrintStream outStream) {
        // A null stream is ignored, so the previous stream stays in use.
        if (outStream == null)
            return;

        out = outStream;
    }

    public static void print(Throwable t) {
        if (!debugEnabled)
            return;

        t.printStackTrace(out);
    }

    public static void print(String message) {
        if (!debugEnabled)
            return;

        out.println(message);
    }

}
