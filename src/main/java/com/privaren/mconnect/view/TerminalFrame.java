/*
 * Runs an interactive SSH shell inside a Swing window through JCTerm. Callers set the user and
 * host, and the port if it is not 22, optionally turn on auto-connect, then call connect. connect
 * asks for the destination when not auto-connecting and always asks for the password, then passes
 * the network work to a new thread. That thread opens a JSch session and a shell channel and lets
 * the terminal read and write the channel's streams. The session is disconnected when that work
 * ends and again when the frame is disposed.
 */
package com.privaren.mconnect.view;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import com.jcraft.jcterm.Connection;
import com.jcraft.jcterm.JCTermSwing;
import com.jcraft.jcterm.Term;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.privaren.mconnect.launcher.SshUserInfo;

/**
 * Frame holding a JCTerm terminal that runs an SSH shell on user@host:port.
 */
public class TerminalFrame extends JFrame {

    private final JCTermSwing term = new JCTermSwing();
    private String user;
    private String host;
    private int port = 22;
    private boolean autoConnect;
    /**
     * Written by the shell thread and read by dispose; null until the first connect.
     */
    private Session session;

    public TerminalFrame(String title) {
        super(title);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(term);
        pack();
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * When set, connect goes straight to the given destination instead of asking for it.
     */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /**
     * Asks for the password, then opens the shell and runs the terminal on it in a thread of its
     * own. Without auto-connect it first asks for the destination as user@host:port.
     */
    public void connect() {
        if (!autoConnect) {
            // Prefilled from the current fields, for example "u@h:22" for user u, host h and port
            // 22.
            String destination = JOptionPane.showInputDialog(this, "Enter user@host:port", user + "@" + host + ":" + port);
            if (destination == null) {
                return;
            }
            URI uri = URI.create("ssh://" + destination.trim());
            user = uri.getUserInfo();
            host = uri.getHost();
            port = uri.getPort() > 0 ? uri.getPort() : 22;
        }
        JPasswordField passwordField = new JPasswordField(16);
        // Cancel or closing the dialog leaves without connecting.
        if (JOptionPane.showConfirmDialog(this, passwordField, "Password for " + user + "@" + host,
                JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        String password = new String(passwordField.getPassword());
        // The connection blocks, so it runs on its own thread, named after the host.
        new Thread(() -> runShell(password), "terminal " + host).start();
    }

    private void runShell(String password) {
        try {
            // Each run makes a new session and replaces the field's earlier one.
            session = new JSch().getSession(user, host, port);
            session.setPassword(password);
            // No passphrase is given, and every yes/no question, host keys included, is answered
            // yes.
            session.setUserInfo(new SshUserInfo(password, null));
            // Gives up after 10000 ms if the server does not complete the connection.
            session.connect(10000);
            ChannelShell channel = (ChannelShell) session.openChannel("shell");
            // The streams are taken before channel.connect, so output sent as soon as the channel
            // opens is not lost.
            InputStream in = channel.getInputStream();
            OutputStream out = channel.getOutputStream();
            channel.connect();
            term.requestFocus();
            term.start(new Connection() {
                public InputStream getInputStream() {
                    return in;
                }

                public OutputStream getOutputStream() {
                    return out;
                }

                // Passes the terminal's columns, rows and pixel size on to the remote pty.
                public void requestResize(Term t) {
                    channel.setPtySize(t.getColumnCount(), t.getRowCount(), t.getTermWidth(), t.getTermHeight());
                }

                public void close() {
                    channel.disconnect();
                }
            });
        } catch (Exception e) {
            // Any failure, from authentication through opening the channel, ends here as a dialog
            // showing the exception's message.
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs once start returns or anything above throws, so the session never outlives the
            // terminal run.
            disconnect();
        }
    }

    private void disconnect() {
        if (session != null) {
            session.disconnect();
        }
    }

    @Override
    public void dispose() {
        // The frame uses DISPOSE_ON_CLOSE, so closing the window also ends the SSH session.
        disconnect();
        super.dispose();
    }
}
