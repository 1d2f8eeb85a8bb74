/*
 * Opens a selected host with an external client program or a built-in terminal, first setting up
 * an SSH session and a local port forward when the host needs one. connect picks the path: a host
 * marked as via relay gets an SSH tunnel through the relay and is replaced by a copy that points
 * at localhost. Hosts with method "dir" are launched straight away by type; all others go through
 * connectSsh and forwardPort and are then launched against localhost. External programs come from
 * config entries, are filled in with MessageFormat placeholders, and run on their own threads in
 * CommandRunner. For "cie" connections a ConnectionMonitor polls the SSH session every second, and
 * reconnectCie restores the same local port when the session drops; the runner stops the monitor
 * when the client exits.
 */
package com.privaren.mconnect.launcher;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.privaren.mbtconnect.DataX;
import com.privaren.mbtconnect.api.to.Host;
import com.privaren.mconnect.MConnect;
import com.privaren.mconnect.view.ConnectionProgressPanel;
import com.privaren.mconnect.view.TerminalFrame;

import java.awt.Desktop;
import java.awt.GridLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.text.MessageFormat;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.PumpStreamHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionLauncher
{
	private static final Logger log = LoggerFactory.getLogger(ConnectionLauncher.class);
	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static ConnectionLauncher instance = null;
	private static final JSch jsch = new JSch();
	/**
	 * Counter for local forward ports; each new forward pre-increments it, so with the default
	 * 15000 the first tunnel uses 15001, the next 15002.
	 */
	private int nextLocalPort = 15000;
	/**
	 * One daemon timer is shared by every ConnectionMonitor, so a pending check does not keep the
	 * JVM running.
	 */
	private java.util.Timer timer = null;
	/**
	 * Written and cleared only inside invokeLater tasks, on the event dispatch thread.
	 */
	private JDialog progressDialog = null;
	
	private ConnectionLauncher()
	{
		this.nextLocalPort = MConnect.getInstance().getConfig().getInt("loopback.port", 15000);
		this.timer = new java.util.Timer(true);
	}
	
	public static ConnectionLauncher getInstance()
	{
		if(instance == null)
			instance = new ConnectionLauncher();
		return instance;
	}
	
	/**
	 * alt picks the alternate action: file transfer instead of a terminal for "tty", and the
	 * alternate CIE executable for "cie".
	 */
	public void connect(Host h, boolean alt)
	{
		Host connectionData = h;
		
		// Records the host as chosen, before any relay rewrite to localhost.
		MConnect.getInstance().setCurrentHost(connectionData);
		
		if(connectionData.isViaRelay())
		{
			Host relayData = MConnect.getInstance().getRelayHost();
			
			// Without a configured relay host, nothing is launched and no message is shown.
			if(relayData == null)
				return;
			
			log.info("connecting to relay host " + relayData.getHost() + ":" + relayData.getPort());
			showConnectingDialog();
			// the relay's own error is not shown; a failed relay shows one relay error below
			Session rs = connectSsh(MConnect.getInstance().getRelayHost(), false);
			// The counter advances even if the forward below fails, so that port number is not
			// reused.
			int port = ++nextLocalPort;
			try
			{
				log.info("setup forward L " + port + ":" + h.getHost() + ":" + h.getPort());
				// A non-numeric port throws NumberFormatException, which lands in the catch below
				// like any tunnel error.
				rs.setPortForwardingL(port, h.getHost(), Integer.parseInt(h.getPort()));

				rs.setTimeout(30000);
				
				// Works on a copy so the chosen host keeps its real address; only the copy is
				// rewritten to the tunnel's local end.
				Host tunneledHost = copyHost(h);
				tunneledHost.setHost("localhost");
				tunneledHost.setPort(Integer.toString(port));
				connectionData = tunneledHost;
			}
			catch(Exception e)
			{
				log.error("relay setup", e);
				if(rs != null)
					rs.disconnect();
				showError("Connection through relay host " + relayData.getHost() + " failed");
				return;
			}
			finally
			{
				// Runs on success and on failure, so the progress dialog is always queued for
				// removal.
				hideConnectingDialog();
			}
		}
		
		// "dir" hosts are reached at their own address, with no SSH session of their own.
		if("dir".equals(connectionData.getMethod()))
		{
			if("tty".equals(connectionData.getType()))
			{
				if(alt)
					transferFile(connectionData);
				else
					openTerminal(connectionData);
			}
			else if("vnc".equals(connectionData.getType()))
				launchVnc(connectionData.getHost(), Integer.parseInt(connectionData.getPort()));
			else if("rdp".equals(connectionData.getType()))
				launchRdp(connectionData.getHost(), Integer.parseInt(connectionData.getPort()));
			else if("http".equals(connectionData.getType()) || "https".equals(connectionData.getType()))
				openHttp(connectionData);
			else if("cie".equals(connectionData.getType()))
				launchCieConnection(connectionData.getHost(), Integer.parseInt(connectionData.getPort()), null, alt);
			else if ("teamviewer".equals(connectionData.getType()))
				launchTeamviewer(connectionData);
			else if("spider".equals(connectionData.getType()))
				launchSpider(connectionData, connectionData.getHost(), Integer.parseInt(connectionData.getPort()));
		}
		else
		{
			showConnectingDialog();
			// A failed login returns null; forwardLocalPort then returns -1, so the launch branch
			// below is skipped.
			Session sshSession = connectSsh(connectionData, true);
			int port = forwardPort(sshSession, connectionData);
			hideConnectingDialog();
			if(port > 0)
			{
				if("vnc".equals(connectionData.getType()))
					launchVnc("localhost", port);
				else if("port".equals(connectionData.getType()))
					JOptionPane.showMessageDialog(null, "Port forwarded to localhost:" + port);
				else if("tty".equals(connectionData.getType()))
				{
					if(alt)
						transferIfSet(connectionData, "localhost", port + "");
					else
						launchPuttyIfSet(connectionData, "localhost", port + "");
				}
				else if("rdp".equals(connectionData.getType()))
					launchRdp("localhost", port);
				else if("cie".equals(connectionData.getType()))
				{
					// The monitor is scheduled before the client starts: first check after 1 s,
					// then every 1 s.
					ConnectionMonitor monitor = new ConnectionMonitor(connectionData, sshSession, port);
					timer.schedule(monitor, 1000, 1000);
					launchCieConnection("localhost", port, monitor, alt);
				}
				else if("http".equals(connectionData.getType()) || "https".equals(connectionData.getType()))
					openUrl(connectionData, "localhost", port);
				else if("spider".equals(connectionData.getType()))
					launchSpider(connectionData, "localhost", port);
			}
		}
	}

	private void launchSpider(Host h, String host, int port)
	{
		// Only this launcher passes the host's user and password, as placeholders {3} and {4}.
		runCommand(formatCommand(spiderCommand(), host, port, h.getUser(), h.getPassword()), 1);
	}

	/**
	 * Tries up to five times, 5 s apart, to open a new SSH session and forward the same local port
	 * again, so a running client keeps working on localhost:port. Each new monitor is tied to the
	 * existing runner, so that runner's exit still cancels it.
	 */
	private void reconnectCie(Host h, int port, CommandRunner runner)
	{
		log.info("reconnectCIE " + h.getHostID() + ":" + port);
		int p = -1;
		
		// try multiple times
		for(int i = 0; i < 5 && p <= 0; i++)
		{
			Session sshSession = connectSsh(h, false);
			p = forwardLocalPort(sshSession, h, port);
			// Success counts only when the forward is bound to exactly the old port; -1 from a
			// failed login or tunnel triggers the wait and another try.
			if(p == port)
			{
				ConnectionMonitor monitor = new ConnectionMonitor(h, sshSession, port);
				runner.setMonitor(monitor);
				monitor.setRunner(runner);
				timer.schedule(monitor, 1000, 1000);
			}
			else
			{
				try
				{
					Thread.sleep(5000);
				}
				catch(Exception e) {}
			}
		}
		
		// Reached with p still -1 after all five tries failed.
		if(p <= 0)
			JOptionPane.showMessageDialog(null, "Connection to " + h.getHostID() + " was lost");
	}
	
	private void launchCieConnection(String url, int port, ConnectionMonitor monitor, boolean alt)
	{
		// The host and port are appended as named arguments, not through formatCommand
		// placeholders.
		if(hasCieCommand())
			runMonitored(cieCommand(alt) + " ipAddress=" + quoteArgument(url) + " port=" + port, 1, monitor);
	}
	
	private void launchVnc(String host, int port)
	{
		if(hasVncCommand())
			runCommand(formatCommand(vncCommand(), host, port, null, null), 1);
		else
			showError("No VNC command has been set");
	}
	
	/**
	 * Placeholders: {0} quoted host, {1} port, {2} always empty, {3} quoted user, {4} quoted
	 * password, {5} a value typed by the user. For example, the template "viewer {0}::{1}" with
	 * localhost and 15001 gives "viewer localhost::15001". As in any MessageFormat pattern, single
	 * quotes in the configured template act as escape characters.
	 */
	private String formatCommand(String command, String host, int port, String user, String pass) 
	{
		String promptValue = "";
		// Prompt for a value to add to command.
		if (command.contains("{5}"))
		{
			promptValue = JOptionPane.showInputDialog("Enter value");
		}

		// The port is passed as a string; as an Integer, MessageFormat would apply locale grouping
		// and print 15001 as "15,001".
		return new MessageFormat(command).format(new Object[]{quoteArgument(host), "" + port, "", quoteArgument(user), quoteArgument(pass), promptValue});
	}

	// keeps a value together as one argument when the command line is split up
	private String quoteArgument(String value)
	{
		// Values with no whitespace or quote characters are returned unchanged, and so is null.
		// "my pass" becomes "\"my pass\"".
		if(value == null || !value.matches("(?s).*[\\s\"'].*"))
			return value;
		if(value.indexOf('"') < 0)
			return "\"" + value + "\"";
		// A value that already holds double quotes is wrapped in single quotes: a"b c becomes 'a"b
		// c'.
		if(value.indexOf('\'') < 0)
			return "'" + value + "'";
		// When both quote kinds occur, the double quotes are dropped and the rest is wrapped in
		// double quotes.
		return "\"" + value.replace("\"", "") + "\"";
	}

	private void launchTeamviewer(Host h)
	{
		if(hasTeamviewerCommand())
			runCommand(teamviewerCommand() + " " + quoteArgument(h.getHost()), 1);
	}

	private void openHttp(Host h)
	{
		openUrl(h, h.getHost(), Integer.parseInt(h.getPort()));
	}
	
	private void openUrl(Host h, String host, int port)
	{
		String url = h.getType() + "://" + host + ":" + port + h.getUrl();
		log.info(url);
		
		JTextField urlField = new JTextField();
        urlField.setText(url);
        // Shows the URL in an editable field so it can be copied; the browser opens only after
        // this dialog is closed.
        JOptionPane.showMessageDialog(null, urlField);
        
		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch(Exception e)
		{
			showError(e.getMessage());
			log.error("connecting " + h.getHostID(), e);
		}
	}
	
	private void launchRdp(String host, int port)
	{
		if(hasRdpCommand())
			runCommand(formatCommand(rdpCommand(), host, port, null, null), 0);
		else
			showError("No RDP command has been set");
	}
	
	private Session connectSsh(Host h, boolean showErrorDialog)
	{
		try
		{
			log.info("connectSsh " + h.getHostID() + " " + h.getUser() + "@" + h.getHost() + ":" + h.getPort());
			
			// The SSH user name and password are decrypted from the host's gateway and route
			// fields.
			Session session = jsch.getSession(DataX.decrypt(h.getGateway(), getDecryptKey()), h.getHost(), Integer.parseInt(h.getPort()));
			String decPass = DataX.decrypt(h.getRoute(), getDecryptKey());
			session.setUserInfo(new SshUserInfo(decPass, null));
			session.setPassword(decPass);
			// 10 s connect and socket timeout; a keepalive every 20 s, with up to 4 unanswered,
			// ends a dead session after about 80 s.
			session.setTimeout(10000);
			session.setServerAliveInterval(20000);
			session.setServerAliveCountMax(4);
			session.connect();
			return session;
		}
		catch(Exception e)
		{
			log.error("connectSsh", e);
			if(showErrorDialog)
				showError(e.getMessage());
		}
		
		// Every failure gives null; callers check for it or rely on forwardLocalPort's null check.
		return null;
	}
	
	private int forwardPort(Session s, Host h)
	{
		// Each call uses a fresh port from the shared counter.
		return forwardLocalPort(s, h, ++nextLocalPort);
	}
	
	private int forwardLocalPort(Session s, Host h, int localPort)
	{
		if(s == null)
			return -1;
		
		try
		{
			// The remote end of the tunnel defaults to localhost as seen from the SSH server.
			String remoteHost = "localhost";
			if (h.getRemoteHost()  != null && h.getRemoteHost().trim().length() > 0)
				remoteHost = h.getRemoteHost();
			
			log.info("forwarding " + remoteHost + ":" + h.getRemotePort() + "@" + h.getHost() + " to localhost port " + localPort);
			s.setPortForwardingL(localPort, remoteHost, Integer.parseInt(h.getRemotePort()));
			return localPort;
		}
		catch(JSchException jse)
		{
			log.error("tunnel " + h.getHostID(), jse);
			// The session is closed when forwarding fails, so the caller gets -1 and no open
			// session.
			s.disconnect();
			showError(jse.getMessage());
		}
		
		return -1;
	}
	
	private void launchPuttyIfSet(Host h, String host, String port)
	{
		if(hasPuttyCommand())
			launchPutty(host, port);
	}

	private void transferIfSet(Host h, String host, String port)
	{
		if(hasTransferCommand())
			launchTransfer(host, port);
	}

	private void transferFile(Host h)
	{	
		if(hasTransferCommand())
			launchTransfer(h.getHost(), h.getPort());
	}
	
	private void openTerminal(Host h)
	{
		// An external terminal is used if one is configured; otherwise the built-in terminal
		// opens.
		if(hasPuttyCommand())
			launchPuttyFor(h);
		else
			openTerminalFrame(h);
	}
	
	private void openTerminalFrame(Host h)
	{
		showTerminal(h, h.getPort());
	}
	
	private void showTerminal(Host h, String port)
	{
		TerminalFrame term = new TerminalFrame("JCTerm");
		
		// For "ssh" hosts the url field holds the login name; other hosts ask for one.
		if("ssh".equals(h.getMethod()))
			term.setUser(h.getUrl());
		else
		{
			String login = JOptionPane.showInputDialog("Enter user name");
			term.setUser(login);
		}
		
		term.setAutoConnect(true);
		term.setHost(h.getHost());
		term.setPort(Integer.parseInt(port));
		
		term.setVisible(true);
		term.setResizable(true);
		
		// Connects only after the host, port and user are set.
		term.connect();
	}
	
	private void launchPuttyFor(Host h)
	{
		launchPutty(h.getHost(), h.getPort());
	}
	
	private void launchPutty(String host, String port)
	{
		runCommand(formatCommand(puttyCommand(), host, Integer.parseInt(port), null, null), 0);
	}

	private void launchTransfer(String host, String port)
	{
		runCommand(formatCommand(transferCommand(), host, Integer.parseInt(port), null, null), 0);
	}
	
	private void runCommand(String command, int expValue)
	{
		// Each command runs on its own thread so the caller and the UI do not wait for the
		// process.
		new Thread(new CommandRunner(command, expValue)).start();
	}
	
	private void runMonitored(String command, int expValue, ConnectionMonitor monitor)
	{
		CommandRunner runner = new CommandRunner(command, expValue);
		// Links runner and monitor both ways: the monitor hands the runner to reconnectCie, and
		// the runner cancels the monitor on exit.
		if(monitor != null)
		{
			runner.setMonitor(monitor);
			monitor.setRunner(runner);
		}
		new Thread(runner).start();
	}
	
	private boolean hasTransferCommand()
	{
		String cmd = transferCommand();
		return cmd != null && cmd.trim().length() > 0;
	}

	private boolean hasPuttyCommand()
	{
		String cmd = puttyCommand();
		return cmd != null && cmd.trim().length() > 0;
	}
	
	private boolean hasTeamviewerCommand()
	{
		String cmd = teamviewerCommand();
		return cmd != null && cmd.trim().length() > 0;
	}
	
	private boolean hasVncCommand()
	{
		String cmd = vncCommand();
		return cmd != null && cmd.trim().length() > 0;
	}
	
	private boolean hasCieCommand()
	{
		// Checks only the non-alt command, even when the alt executable will be run.
		String cmd = cieCommand(false);
		return cmd != null && cmd.trim().length() > 0;
	}
	
	private boolean hasRdpCommand()
	{
		String cmd = rdpCommand();
		return cmd != null && cmd.trim().length() > 0;
	}
	
	private String transferCommand()
	{
		String p = MConnect.getInstance().getConfig().getString("xfer", "");
		// The command is the executable path, quoted if needed, followed by the configured
		// argument template.
		if(p.trim().length() > 0)
			p = quotePath(p) + " " + MConnect.getInstance().getConfig().getString("xfer.args", "");
		return p;
	}
	
	private String puttyCommand()
	{
		String p = MConnect.getInstance().getConfig().getString("putty.exe", "");
		if(p.trim().length() > 0)
			p = quotePath(p) + " " + MConnect.getInstance().getConfig().getString("putty.args", "");
		return p;
	}
	
	private String vncCommand()
	{
		String v = MConnect.getInstance().getConfig().getString("vnc.exe", "");
		if(v.trim().length() > 0)
			v = quotePath(v) + " " + MConnect.getInstance().getConfig().getString("vnc.args", "");
		return v;
	}

	private String spiderCommand()
	{
		String v = MConnect.getInstance().getConfig().getString("spider.exe", "");
		if(v.trim().length() > 0)
			v = quotePath(v) + " " + MConnect.getInstance().getConfig().getString("spider.args", "");
		return v;
	}

	private String rdpCommand()
	{
		String v = MConnect.getInstance().getConfig().getString("rdp.exe", "");
		if(v.trim().length() > 0)
			v = quotePath(v) + " " + MConnect.getInstance().getConfig().getString("rdp.args", "");
		return v;
	}
	
	/**
	 * Unlike the other tools, CIE falls back to a per-platform default path, so on Mac and Windows
	 * it counts as configured without any setting.
	 */
	private String cieCommand(boolean alt)
	{
		String cie = "";
		if(alt)
			cie = MConnect.getInstance().getConfig().getString("altcie.exe", defaultCieDualPath());
		else
			cie = MConnect.getInstance().getConfig().getString("cie.exe", defaultCiePath());
		
		return quotePath(cie);
	}
	
	private String defaultCiePath()
	{
		if(MConnect.getInstance().isMac())
			return "/Applications/Micro Technologies/CIE/CIE.app/Contents/MacOS/CIE";
		else if(MConnect.getInstance().isWindows())
			return "C:\\opt\\mbt\\cie\\CIE\\CIE.exe";
		return "";
	}
	
	private String defaultCieDualPath()
	{
		if(MConnect.getInstance().isMac())
			return "/Applications/Micro Technologies/CIE/CIE Dual.app/Contents/MacOS/CIE Dual";
		else if(MConnect.getInstance().isWindows())
			return "C:\\opt\\mbt\\cie\\CIE Dual\\CIE Dual.exe";
		return "";
	}

	private String teamviewerCommand()
	{
		String tv = MConnect.getInstance().getConfig().getString("teamviewer.exe", "");
		if(tv.trim().length() > 0)
			tv = quotePath(tv) + " " + MConnect.getInstance().getConfig().getString("teamviewer.args", "");
		
		return tv;
	}
	
	// key for decrypting the stored ssh user and password of a host
	private String getDecryptKey()
	{
		return "DECRYPT_KEY_PLACEHOLDER";
	}
	
	private String quotePath(String p)
	{
		// An empty string has no space and returns before charAt is reached. "C:\Program
		// Files\x.exe" is returned as "\"C:\Program Files\x.exe\"".
		String text = p.trim();
		
		if(!text.contains(" ") || text.charAt(0) == '\"')
			return text;
		return "\"" + text + "\"";
	}	
	
	private void showConnectingDialog()
	{
		// Built on the event dispatch thread. The modal setVisible keeps handling queued events,
		// so the hide task queued after it still runs.
		SwingUtilities.invokeLater(() ->
		{
			JDialog dialog = new JDialog((JFrame) null, "Connecting...", true);		
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dialog.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));
			dialog.getContentPane().add(new ConnectionProgressPanel("Attempting to connect..."));
			dialog.setSize(300, 120);
			dialog.setResizable(false);
			dialog.setLocationRelativeTo(null);
			progressDialog = dialog;
			dialog.setVisible(true);
		});
	}
	
	private void hideConnectingDialog()
	{
		SwingUtilities.invokeLater(() ->
		{
			// Both tasks go through the same queue, so a hide always runs after the show queued
			// before it.
			if(progressDialog != null)
			{
				progressDialog.setVisible(false);
				progressDialog.dispose();
				progressDialog = null;
			}
		});
	}
	
	private void showError(String what)
	{
		JOptionPane.showMessageDialog(null, what, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Deep copy by serializing and deserializing the host; any failure returns null.
	 */
	private Host copyHost(Host h)
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(h);
			ByteArrayInputStream in = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream oin = new ObjectInputStream(in);
			return (Host) oin.readObject();
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Timer task that checks one SSH session; when it finds the session gone, it hands the host,
	 * port and runner to reconnectCie.
	 */
	class ConnectionMonitor extends TimerTask
	{
		private Host host = null;
		private Session session = null;
		private CommandRunner runner = null;
		private int port = 0;
		
		public ConnectionMonitor(Host host, Session s, int port)
		{
			this.host = host;
			session = s;
			this.port = port;
			System.out.println("ConnectionMonitor " + host.getHostID() + " " + port);
		}
		
		public void setRunner(CommandRunner r)
		{
			runner = r;
		}
		
		@Override
		public void run()
		{
			System.out.println("check " + host.getHostID() + " " + System.currentTimeMillis());
            // Recovery runs on the shared timer thread, including reconnectCie's 5 s sleeps and
            // dialogs.
            if(!session.isConnected())
            {
            	System.out.println("connection lost " + host.getHostID());
              // Stop this monitor
              cancel();
              timer.purge();
              // Kill running connection
              session.disconnect();
              // run the original connection again
              reconnectCie(host, port, runner);
            }
		}
	}
	
	/**
	 * Runs one external command; exitValue holds the expected exit code, and any other code makes
	 * execute throw, which shows an error.
	 */
	class CommandRunner implements Runnable
	{
		String command = null;
		private int exitValue = 0;
		private final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		private ConnectionMonitor monitor = null;
		
		public CommandRunner(String command, int expValue)
		{
			this.command = command;
			this.exitValue = expValue;
		}
		
		public void setMonitor(ConnectionMonitor monitor)
		{
			this.monitor = monitor;
		}
		
		@Override
		public void run()
		{
			// parse splits on whitespace but keeps quoted parts together, which is why paths and
			// arguments are quoted earlier.
			CommandLine commandline = CommandLine.parse(command);
			// arguments may carry credentials, so only the executable is logged
			log.info("EXEC: " + commandline.getExecutable());
	        DefaultExecutor exec = new DefaultExecutor();
	        exec.setExitValue(exitValue);
	        // The process's standard output and error are collected in outStream.
	        exec.setStreamHandler(new PumpStreamHandler(outStream));
	        
	        try
	        {
	        	// Blocks this runner thread until the process ends.
	        	exec.execute(commandline);
	        }
	        catch(Exception e)
	        {
	        	log.error("EXEC " + commandline.getExecutable(), e);
	        	showError(e.getMessage());
	        }
	        // Cancelling before disconnecting keeps the monitor from treating the shutdown as a
	        // lost connection and starting reconnectCie.
	        if(monitor != null)
	        {
	        	System.out.println("cancel monitor");
	        	monitor.cancel();
	        	timer.purge();
	        	monitor.session.disconnect();
	        }
	    }
	}
}
