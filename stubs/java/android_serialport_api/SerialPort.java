package android_serialport_api;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Stand-in for android_serialport_api.SerialPort (its JNI library is not served here, and it needs
 * a serial device). It opens the device file for reading and writing and hands out its streams.
 * It sets no baud rate and no flags: the device file is used as it is. With -Dserial.dir=DIR it
 * opens DIR/<file name of the device> (e.g. /dev/ttyS2 -> DIR/ttyS2) instead of the device.
 */
public class SerialPort {

    private final RandomAccessFile file;
    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        String dir = System.getProperty("serial.dir");
        if (dir != null) {
            device = new File(dir, device.getName());
        }
        // a device is never made: "rw" would create a missing one as a plain file
        if (!device.exists()) {
            throw new IOException("no such device: " + device);
        }
        // Unlike the library, which tries a su chmod on a device it cannot read or write and
        // throws SecurityException if that fails, this stub never checks access, so
        // RandomAccessFile throws an IOException instead.
        file = new RandomAccessFile(device, "rw");
        FileDescriptor fd = file.getFD();
        mFileInputStream = new FileInputStream(fd);
        mFileOutputStream = new FileOutputStream(fd);
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
