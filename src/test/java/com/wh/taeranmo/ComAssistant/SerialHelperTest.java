package com.wh.taeranmo.ComAssistant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wh.taeranmo.bean.ComBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SerialHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hexRoundTrip() {
        byte[] bytes = MyFunc.HexToByteArr("AA780000cc33c33c");
        assertEquals("AA 78 00 00 CC 33 C3 3C", MyFunc.ByteArrToHex(bytes));
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x5A, 0x03}, MyFunc.HexToByteArr("a55A03"));
    }

    @Test
    public void readsAndSendsOverPseudoTerminal() throws Exception {
        FakeSerialDevice device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        LinkedBlockingQueue<ComBean> received = new LinkedBlockingQueue<>();
        SerialHelper helper = new SerialHelper() {
            @Override
            protected void onDataReceived(ComBean ComRecData) {
                received.add(ComRecData);
            }
        };
        try {
            helper.setPort("/dev/ttyS2");
            helper.setBaudRate("19200");
            helper.open();
            assertTrue(helper.isOpen());

            device.write(new byte[]{(byte) 0xA5, 0x5A, 0x03, 0x00, 0x02, (byte) 0x8F});
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            ComBean bean;
            while (got.size() < 6 && (bean = received.poll(3, TimeUnit.SECONDS)) != null) {
                assertEquals("/dev/ttyS2", bean.sComPort);
                got.write(bean.bRec);
            }
            assertEquals("A5 5A 03 00 02 8F", MyFunc.ByteArrToHex(got.toByteArray()));

            helper.sendHex("AA780000cc33c33c");
            assertArrayEquals(MyFunc.HexToByteArr("AA780000CC33C33C"), device.read(8, 3000));
        } finally {
            helper.stopSend();
            helper.close();
            device.close();
        }
        assertTrue(!helper.isOpen());
    }
}
