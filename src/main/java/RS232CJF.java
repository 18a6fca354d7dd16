/*
 * Sends the NC program in inin to a serial port, or replaces it with data read from one, using
 * jSerialComm and the settings chosen in this frame. Each button first calls openPort on the event
 * thread, which configures and opens the port, stores it in port and disables both buttons. A
 * worker thread then writes or reads and ends in finish, which closes the port and passes the
 * result back to the event thread, where port is cleared and the buttons re-enabled. Closing the
 * frame closes any open port and the help frame. DIALOGCH.rs232cHCH records whether the help frame
 * is open.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * RS232C通信条件の設定フレーム。「送信」でininのNCプログラムをポートへ送り、「受信」で
 * 受け取ったデータでininの内容を置き換える。ininは表示前に呼び出し側が設定する。
 * 通信はスレッドで行い、結果の表示はイベントスレッドに戻して行う。
 */
final class RS232CJF extends JFrame {
    private final JLabel portL = new JLabel("・ポ ー ト 番 号 : ");
    private final JLabel speedL = new JLabel("・通  信  速  度 : ");
    private final JLabel speedkikiL = new JLabel(" bps");
    private final JLabel timeoutL = new JLabel("・タ イ ム ア ウ ト : ");
    private final JLabel timeoutkikiL = new JLabel(" 秒");
    private final JLabel parityL = new JLabel("・パ  リ  テ  ィ : ");
    private final JLabel dataBitsL = new JLabel("・デ ー タ ビ ッ ト : ");
    private final JLabel stopBitsL = new JLabel("・ストップビット : ");
    private final JLabel flowL = new JLabel("・フ ロ ー 制 御 : ");
    private final JLabel lineEndL = new JLabel("・改 行 コ ー ド : ");
    private final JLabel lineEndkikiL = new JLabel(" (受信時のみ)");
    private final JLabel codeL = new JLabel("・文 字 コ ー ド : ");
    private final JLabel codekikiL = new JLabel("ISOコード (EIAコードは使用不可)");
    /**
     * Reset to a single space rather than emptied, so the status row keeps the height of one line
     * of text.
     */
    private final JLabel statusL = new JLabel(" ");
    // ポート番号（/tmp/ttyV0のようなパスも入力できる）
    private final JComboBox<String> portCB = new JComboBox<String>();
    /**
     * Items are parsed with Integer.parseInt in openPort, so each must be a plain integer in bps.
     */
    private final JComboBox<String> speedCB = new JComboBox<String>(
            new String[] {"300", "600", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"});
    /**
     * Seconds, converted by timeoutMillis; used both as the read timeout and as the send stall
     * limit.
     */
    private final JComboBox<String> timeoutCB = new JComboBox<String>(
            new String[] {"1", "5", "10", "20", "30", "60"});
    /**
     * openPort maps these by index: 1 is even, 2 is odd, anything else no parity, so the order
     * matters.
     */
    private final JComboBox<String> parityCB = new JComboBox<String>(new String[] {"なし", "偶数", "奇数"});
    /**
     * Each item's text is turned into the terminator itself at receive time, so the names must use
     * only LF, CR and +.
     */
    private final JComboBox<String> lineEndCB = new JComboBox<String>(new String[] {"LF+CR+CR", "LF", "CR+LF"});
    private final ButtonGroup dataBitsgroup = new ButtonGroup();
    private final JRadioButton dataBits7BT = new JRadioButton("7bit");
    private final JRadioButton dataBits8BT = new JRadioButton("8bit", true);
    private final ButtonGroup stopBitsgroup = new ButtonGroup();
    private final JRadioButton stopBits1BT = new JRadioButton("1bit", true);
    private final JRadioButton stopBits2BT = new JRadioButton("2bit");
    private final ButtonGroup flowgroup = new ButtonGroup();
    private final JRadioButton flowRtsBT = new JRadioButton("RTS/CTS");
    private final JRadioButton flowXonBT = new JRadioButton("XON/XOFF", true);
    private final JButton sendBT = new JButton("送信");
    private final JButton receiveBT = new JButton("受信");
    private final JButton helpBT = new JButton(" HELP ");
    /**
     * Eleven rows, one for each panel added below in order.
     */
    private final JPanel flsSTAKE = new JPanel(new GridLayout(11, 1, 0, 5));
    private final JPanel portP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel speedP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel timeoutP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel parityP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel dataBitsP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel stopBitsP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel flowP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel lineEndP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel codeP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel buttonUP = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    private final JPanel statusP = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    /**
     * Set by the HELP button; it refers to a live frame only while DIALOGCH.rs232cHCH is true.
     */
    public RS232CHelpJF rs232cHJF;
    public HighlightCursorTextArea inin;
    // 通信中のポート（通信していないときはnull）
    private SerialPort port;

    public RS232CJF() {
        // 見つかったポートを候補にする。一覧に無いポートはパスを直接入力する。
        for (SerialPort sp : SerialPort.getCommPorts()) {
            portCB.addItem(sp.getSystemPortName());
        }
        portCB.setEditable(true);
        portCB.setPreferredSize(new Dimension(160, 22));
        // setSelectedItem needs an exact string match with an item, so these defaults must stay in
        // the lists.
        speedCB.setSelectedItem("9600");
        timeoutCB.setSelectedItem("10");
        sendBT.setToolTipText("ﾃｷｽﾄｴﾘｱのNCﾌﾟﾛｸﾞﾗﾑを送信");
        receiveBT.setToolTipText("受信したNCﾌﾟﾛｸﾞﾗﾑでﾃｷｽﾄｴﾘｱを置換");
        helpBT.setToolTipText("ﾍﾙﾌﾟ");

        flsSTAKE.add(portP);
        flsSTAKE.add(speedP);
        flsSTAKE.add(timeoutP);
        flsSTAKE.add(parityP);
        flsSTAKE.add(dataBitsP);
        flsSTAKE.add(stopBitsP);
        flsSTAKE.add(flowP);
        flsSTAKE.add(lineEndP);
        flsSTAKE.add(codeP);
        flsSTAKE.add(buttonUP);
        flsSTAKE.add(statusP);

        portP.add(portL);
        portP.add(portCB);
        speedP.add(speedL);
        speedP.add(speedCB);
        speedP.add(speedkikiL);
        timeoutP.add(timeoutL);
        timeoutP.add(timeoutCB);
        timeoutP.add(timeoutkikiL);
        parityP.add(parityL);
        parityP.add(parityCB);
        dataBitsgroup.add(dataBits7BT);
        dataBitsgroup.add(dataBits8BT);
        dataBitsP.add(dataBitsL);
        dataBitsP.add(dataBits7BT);
        dataBitsP.add(dataBits8BT);
        stopBitsgroup.add(stopBits1BT);
        stopBitsgroup.add(stopBits2BT);
        stopBitsP.add(stopBitsL);
        stopBitsP.add(stopBits1BT);
        stopBitsP.add(stopBits2BT);
        flowgroup.add(flowRtsBT);
        flowgroup.add(flowXonBT);
        flowP.add(flowL);
        flowP.add(flowRtsBT);
        flowP.add(flowXonBT);
        lineEndP.add(lineEndL);
        lineEndP.add(lineEndCB);
        lineEndP.add(lineEndkikiL);
        codeP.add(codeL);
        codeP.add(codekikiL);
        buttonUP.add(sendBT);
        buttonUP.add(receiveBT);
        buttonUP.add(helpBT);
        statusP.add(statusL);

        setTitle("RS232C通信条件の設定");
        setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
        add(flsSTAKE);

        sendBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // openPort has already shown the warning on failure.
                if (!openPort()) {
                    return;
                }
                // ISOコードのEOBはLFなので、行末をLFにそろえ最終行にもEOBを付ける
                String text = inin.getText().replace("\r\n", "\n");
                // For example "G01X10." gains a final LF, and empty text stays empty.
                if (text.length() > 0 && !text.endsWith("\n")) {
                    text += "\n";
                }
                // The lookbehind splits after each LF and keeps it, so "A\nB\n" becomes "A\n" and
                // "B\n".
                final String[] lines = text.split("(?<=\n)");
                // The port, the timeout and the lines are copied into finals before the thread
                // starts, so the worker reads no Swing component and is unaffected when finish
                // clears port.
                final SerialPort sp = port;
                final long timeout = timeoutMillis();
                statusL.setText("送信中…");
                new Thread(new Runnable() {
                    public void run() {
                        int sent = 0;
                        String error = null;
                        for (String line : lines) {
                            // US-ASCII encoding turns any non-ASCII character, such as full-width
                            // text, into '?'.
                            byte[] b = line.getBytes(StandardCharsets.US_ASCII);
                            // 送り残しが少なくなるまで待ってから次の行を書くので、フロー制御で
                            // 止められている間は書き込みで止まらず、タイムアウトで中断できる
                            if (!drain(sp, 256, timeout)) {
                                error = "タイムアウトしました。\n送信を中断します。";
                                break;
                            }
                            // A short write counts as a failure, just as an error does.
                            if (sp.writeBytes(b, b.length) != b.length) {
                                error = "送信できませんでした。";
                                break;
                            }
                            // sent counts bytes accepted into the send queue and is reported in
                            // the completion status.
                            sent += b.length;
                        }
                        // A limit of 1 waits until the queue is completely empty.
                        if (error == null && !drain(sp, 1, timeout)) {
                            error = "タイムアウトしました。\n送信を中断します。";
                        }
                        // 閉じるとき送り残しは捨てられるので、送信待ちが空になった後も最後の
                        // 十数文字が送り出されるまで待つ
                        try {
                            // 200000/baud ms is the time for about 20 characters at 10 bits each;
                            // at 9600 bps it is 20 ms, giving 120 ms, and at 300 bps the wait is
                            // 766 ms.
                            Thread.sleep(100 + 200000L / sp.getBaudRate());
                        } catch (InterruptedException ex) {
                        }
                        // text is null, so a send never touches inin.
                        finish(sp, error, "送信完了（" + sent + "バイト）", null);
                    }
                }).start();
            }
        });

        receiveBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!openPort()) {
                    return;
                }
                final SerialPort sp = port;
                // For example "LF+CR+CR" becomes LF, CR, CR and "CR+LF" becomes CR, LF.
                final String lineEnd = ((String) lineEndCB.getSelectedItem())
                        .replace("LF", "\n").replace("CR", "\r").replace("+", "");
                statusL.setText("受信中…");
                new Thread(new Runnable() {
                    public void run() {
                        // タイムアウトの間データが来なければ受信を終える
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        byte[] b = new byte[1024];
                        int n;
                        // A read returning 0 (nothing within the timeout) or a negative error
                        // value ends the loop; data already gathered is kept.
                        while ((n = sp.readBytes(b, b.length)) > 0) {
                            data.write(b, 0, n);
                        }
                        // Only the whole chosen terminator is replaced by LF; with CR+LF a lone LF
                        // or CR is left as it is.
                        String text = new String(data.toByteArray(), StandardCharsets.US_ASCII)
                                .replace(lineEnd, "\n");
                        // Success is judged by the byte count, so any received byte replaces the
                        // text, even if it is only a terminator.
                        if (data.size() == 0) {
                            finish(sp, "データを受信できませんでした。", null, null);
                        } else {
                            finish(sp, null, "受信完了（" + data.size() + "バイト）", text);
                        }
                    }
                }).start();
            }
        });

        helpBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The flag keeps a second help frame from being opened while one is showing.
                if (!DIALOGCH.rs232cHCH) {
                    rs232cHJF = new RS232CHelpJF();
                    rs232cHJF.setBounds(423, 30, 560, 632);
                    rs232cHJF.setResizable(false);
                    rs232cHJF.setAlwaysOnTop(true);
                    rs232cHJF.setVisible(true);
                    DIALOGCH.rs232cHCH = true;
                    // The listener is added after the frame is shown; closing the help frame
                    // disposes it and clears the flag so HELP works again.
                    rs232cHJF.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            rs232cHJF.setVisible(false);
                            rs232cHJF.dispose();
                            DIALOGCH.rs232cHCH = false;
                        }
                    });
                }
            }
        });

        // 閉じるときはヘルプも閉じ、通信中ならポートを閉じて中断する
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // rs232cHJF is only touched when the flag says the help frame is open.
                if (DIALOGCH.rs232cHCH) {
                    rs232cHJF.setVisible(false);
                    rs232cHJF.dispose();
                    DIALOGCH.rs232cHCH = false;
                }
                // A non-null port means a transfer is in progress; its later finish call finds
                // this frame disposed and shows nothing.
                if (port != null) {
                    port.closePort();
                }
                setVisible(false);
                dispose();
                DIALOGCH.rs232cDIACH = false;
            }
        });
    }

    /**
     * Opens the chosen port with the frame's settings. On failure it shows the warning and returns
     * false; on success the send and receive buttons stay disabled until finish runs.
     */
    private boolean openPort() {
        // Trimmed so stray spaces around a typed path do not break the lookup.
        String name = String.valueOf(portCB.getSelectedItem()).trim();
        SerialPort sp;
        try {
            // An invalid name throws; it is folded into the same null case as a port that fails to
            // open, so both get one warning.
            sp = SerialPort.getCommPort(name);
        } catch (SerialPortInvalidPortException ex) {
            sp = null;
        }
        if (sp != null) {
            int parity = parityCB.getSelectedIndex() == 1 ? SerialPort.EVEN_PARITY
                    : parityCB.getSelectedIndex() == 2 ? SerialPort.ODD_PARITY : SerialPort.NO_PARITY;
            // All parameters are applied to the port object before it is opened.
            sp.setComPortParameters(Integer.parseInt((String) speedCB.getSelectedItem()),
                    dataBits7BT.isSelected() ? 7 : 8,
                    stopBits1BT.isSelected() ? SerialPort.ONE_STOP_BIT : SerialPort.TWO_STOP_BITS, parity);
            // RTS/CTS enables hardware flow control in both directions; otherwise XON/XOFF is used
            // for both input and output.
            sp.setFlowControl(flowRtsBT.isSelected()
                    ? SerialPort.FLOW_CONTROL_RTS_ENABLED | SerialPort.FLOW_CONTROL_CTS_ENABLED
                    : SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED | SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED);
            // The read timeout is the chosen seconds in ms, so "10" gives 10000; the write timeout
            // is left at 0.
            sp.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, (int) timeoutMillis(), 0);
        }
        if (sp == null || !sp.openPort()) {
            statusL.setText(" ");
            JOptionPane.showMessageDialog(this,
                    "ポート「" + name + "」を開けません。\nポート番号と通信条件を確認してください。",
                    "警告", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Storing port and disabling both buttons stops a second transfer from starting until
        // finish re-enables them on the event thread.
        port = sp;
        sendBT.setEnabled(false);
        receiveBT.setEnabled(false);
        return true;
    }

    private long timeoutMillis() {
        // Example: "30" gives 30000 ms.
        return Long.parseLong((String) timeoutCB.getSelectedItem()) * 1000;
    }

    /**
     * Waits until fewer than limit bytes are left to send. It gives up, returning false, when the
     * count has not fallen for the whole timeout.
     */
    private static boolean drain(SerialPort sp, int limit, long timeout) {
        // The timeout counts from the last time the queue shrank, not from the start, so a long
        // send that keeps moving never times out, while a queue stuck at 300 bytes with limit 256
        // fails once the timeout passes.
        int left = sp.bytesAwaitingWrite();
        long last = System.currentTimeMillis();
        while (left >= limit) {
            if (System.currentTimeMillis() - last > timeout) {
                return false;
            }
            try {
                // Polls every 10 ms.
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                // Interruption is treated as a failed wait.
                return false;
            }
            int now = sp.bytesAwaitingWrite();
            if (now < left) {
                last = System.currentTimeMillis();
            }
            left = now;
        }
        // bytesAwaitingWrite returns a negative value on error, which leaves the loop and makes
        // the result false.
        return left >= 0;
    }

    /**
     * Closes the port and, on the event thread, shows the result: the warning, or the status and,
     * after a receive, the received program in place of the text area's content.
     */
    private void finish(final SerialPort sp, final String error, final String status, final String text) {
        // The port is closed on the calling worker thread before any UI work is queued.
        sp.closePort();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // 閉じたフレームには何も表示しない
                if (!isDisplayable()) {
                    return;
                }
                // port is cleared on the event thread, the same thread on which openPort sets it
                // and the window listener reads it.
                port = null;
                sendBT.setEnabled(true);
                receiveBT.setEnabled(true);
                if (text != null) {
                    // setText goes through the document, so inin's undo manager records the
                    // replacement and it can be undone.
                    inin.setText(text);
                    inin.setCaretPosition(0);
                }
                // An error shows a dialog and blanks the status; otherwise the status shows the
                // byte-count message.
                if (error != null) {
                    statusL.setText(" ");
                    JOptionPane.showMessageDialog(RS232CJF.this, error, "警告", JOptionPane.WARNING_MESSAGE);
                } else {
                    statusL.setText(status);
                }
            }
        });
    }
}
