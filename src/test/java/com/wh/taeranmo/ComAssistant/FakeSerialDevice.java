/*
 * Test fake for a serial device. start launches a Python relay that opens a pseudo-terminal and
 * links its device as dir/name. The relay pumps bytes both ways between that terminal and the
 * process pipes. Tests call write to send bytes, read or codes to collect what the app sent, and
 * close to stop the relay. stopDispQueues interrupts leftover display threads between tests.
 */
package com.wh.taeranmo.ComAssistant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * A serial device for tests: a python3 pseudo-terminal whose slave (raw mode) is linked as
 * dir/name, so the app opens it with -Dserial.dir=dir. write() puts bytes on the line towards the
 * app, read() takes what the app sent.
 */
public class FakeSerialDevice {

    /**
     * The relay copies data from the master side to stdout, which becomes the Java input stream.
     * It copies stdin, the Java output stream, to the master side. End-of-file on stdin ends the
     * loop, which is how close stops it.
     */
    private static final String RELAY = String.join("\n",
            "import os, sys, tty, select",
            "m, s = os.openpty()",
            "tty.setraw(s)",
            "os.symlink(os.ttyname(s), os.path.join(sys.argv[1], sys.argv[2]))",
            "while True:",
            "    r = select.select([m, 0], [], [])[0]",
            "    if m in r:",
            "        os.write(1, os.read(m, 1024))",
            "    if 0 in r:",
            "        d = os.read(0, 1024)",
            "        if not d:",
            "            break",
            "        os.write(m, d)");

    /**
     * Its stdin and stdout are the two directions of the device line.
     */
    private final Process process;
    private final File link;

    private FakeSerialDevice(Process process, File link) {
        this.process = process;
        this.link = link;
    }

    /** Starts the terminal and waits until dir/name exists. */
    public static FakeSerialDevice start(File dir, String name) throws IOException, InterruptedException {
        File link = new File(dir, name);
        // The script's stderr goes to the test's own stderr, so Python errors show up in the test
        // output.
        Process p = new ProcessBuilder("python3", "-c", RELAY, dir.getPath(), name)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Polls every 10 ms for up to 500 tries, about 5 seconds in all.
        for (int i = 0; i < 500 && !Files.exists(link.toPath()); i++) {
            Thread.sleep(10);
        }
        // If the link never appears, the relay process is killed before throwing, so no process is
        // left running.
        if (!Files.exists(link.toPath())) {
            p.destroy();
            throw new IOException("pseudo-terminal did not start");
        }
        return new FakeSerialDevice(p, link);
    }

    /** Bytes from the device to the app. */
    public void write(byte[] data) throws IOException {
        OutputStream out = process.getOutputStream();
        out.write(data);
        out.flush();
    }

    /** Up to count bytes the app sent, waiting at most timeoutMillis; fewer if time runs out. */
    public byte[] read(int count, long timeoutMillis) throws IOException, InterruptedException {
        InputStream in = process.getInputStream();
        byte[] buf = new byte[count];
        int got = 0;
        // The deadline is wall-clock time from this call.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (got < count && System.currentTimeMillis() < end) {
            // available() avoids a blocking read that could outlast the deadline.
            if (in.available() > 0) {
                got += in.read(buf, got, count - got);
            } else {
                Thread.sleep(10);
            }
        }
        // Trims the buffer to the bytes actually received, possibly none.
        return java.util.Arrays.copyOf(buf, got);
    }

    /** The next count 8-byte codes the app sent, as hex without spaces, waiting at most 3 s. */
    public String codes(int count) throws IOException, InterruptedException {
        // Example: count 2 reads up to 16 bytes within 3 s; hex output for fewer bytes means the
        // app sent less.
        return MyFunc.ByteArrToHex(read(8 * count, 3000)).replace(" ", "");
    }

    public void close() throws IOException, InterruptedException {
        // Closing stdin gives the relay end-of-file, so it leaves its loop.
        process.getOutputStream().close();
        // Waits up to 2 s for a clean exit before killing the process.
        if (!process.waitFor(2, java.util.concurrent.TimeUnit.SECONDS)) {
            process.destroy();
        }
        // The script never removes its symlink, and Python's os.symlink fails if the path exists,
        // so this lets a later start reuse the name.
        Files.deleteIfExists(link.toPath());
    }

    /**
     * The serial screens' display threads poll their queues without pause and end only when their
     * screen is destroyed.
     */
    public static void stopDispQueues() throws InterruptedException {
        // Threads are matched by simple class name only.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Interrupts and waits 200 ms per round, repeating until the thread has ended.
            while (t.getClass().getSimpleName().equals("DispQueueThread") && t.isAlive()) {
                t.interrupt();
                t.join(200);
            }
        }
    }
}
