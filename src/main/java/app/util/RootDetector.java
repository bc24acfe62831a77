/*
 * Reports whether the device appears rooted by running three checks in order and stopping at the
 * first hit. The checks are a decoded marker in Build.TAGS, the existence of any of ten decoded
 * file paths, and any output printed by a decoded two-part command. readProcessOutput runs that
 * command and collects its standard output lines, returning null when the process cannot start.
 */
package app.util;

import android.os.Build;

import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {
    public static boolean isRooted() {
        if(Build.TAGS != null && Build.TAGS.contains(StringDecoder.decode(new byte[]{}, "")))
            return true;

        String paths[] = { StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") };
        try {
            for (String path : paths) {
                // Any exception, such as a SecurityException from File.exists, is printed and
                // stops the remaining path checks, and control falls through to the command check.
                if (new File(path).exists())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String command[] = { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") };
        ArrayList<String> processOut = readProcessOutput(command);
        // A null result means the command could not start, and it counts as not rooted, the same
        // as a command that runs but prints nothing.
        if(processOut != null && processOut.size() > 0)
            return true;
        return false;
    }

    private static ArrayList<String> readProcessOutput(String cmd[]) {
        Process process = null;
        ArrayList<String> output = new ArrayList<String>();
        try {
            process = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            return null;
        }

        String line;
        try {
            BufferedReader processReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // readLine blocks until the process writes a line or closes its output, so a process
            // that never exits stalls this call.
            while((line = processReader.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // destroy runs even after a read error, and the lines read before that error are still
            // returned.
            process.destroy();
        }
        return output;
    }
}
