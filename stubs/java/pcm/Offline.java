/*
 * Stand-in for the device's native offline engine (libraries that can't be had here). Only the
 * member the recorder calls is here: nativeBindCpu, which pins the calling thread to a CPU core.
 * A JVM thread can't be pinned, so it only checks that this machine has the core: 0, or -1 when
 * it has none.
 */
package pcm;

public class Offline {

    public static int nativeBindCpu(int cpu) {
        return cpu >= 0 && cpu < Runtime.getRuntime().availableProcessors() ? 0 : -1;
    }
}
