/*
 * STAND-IN for pcm.Offline, the device's native offline engine. Only the member that PcmRecorder
 * calls stands here (written by [filedb] because AppConstant -> PcmRecorder needs it to compile);
 * [realtime] adds the engine's members. nativeBindCpu binds the calling thread to the given CPU
 * core with util-linux's taskset, as the native call does on the device.
 */
package pcm;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Offline {

    /** Returns taskset's exit code, or -1 when the calling thread or taskset can't be had. */
    public static int nativeBindCpu(int cpu) {
        try {
            String self = Files.readSymbolicLink(Paths.get("/proc/thread-self")).toString();
            String tid = self.substring(self.lastIndexOf('/') + 1);
            Process p = new ProcessBuilder("taskset", "-cp", String.valueOf(cpu), tid)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
