/*
 * Stand-in for SimpleCancellableTask of the NetBeans MIDP components library, which no package
 * registry serves: a task that holds the Executable it is to run. The MIDlet only creates the
 * task and hands it its Executable.
 */
package org.netbeans.microedition.util;

public class SimpleCancellableTask {

    private Executable executable;

    public void setExecutable(Executable executable) {
        this.executable = executable;
    }
}
