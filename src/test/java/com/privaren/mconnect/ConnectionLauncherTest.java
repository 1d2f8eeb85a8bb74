/*
 * Runs ConnectionLauncher through MConnect.main on host files written as text, and uses the shared
 * singleton config as the launcher's settings. Before each test the config is cleared and every
 * client key points to a recording script. Each test then checks either the arguments that script
 * received or the dialog texts that TestSupport.connect collected. Tunnel and relay tests go
 * through TestSupport's loopback SSH server and check that the local port passed to the client
 * reaches the target service.
 */
package com.privaren.mconnect;

import static com.privaren.mconnect.TestSupport.ALICE;
import static com.privaren.mconnect.TestSupport.SECRET;
import static com.privaren.mconnect.TestSupport.WRONG;
import static com.privaren.mconnect.TestSupport.assertReachesTarget;
import static com.privaren.mconnect.TestSupport.connect;
import static com.privaren.mconnect.TestSupport.recorded;
import static com.privaren.mconnect.TestSupport.script;
import static com.privaren.mconnect.TestSupport.sshd;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.configuration2.Configuration;
import org.apache.sshd.common.session.Session;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each branch of ConnectionLauncher.connect, started as MConnect.main starts it from a host file.
 */
public class ConnectionLauncherTest
{
	private static final String[] CLIENTS = { "vnc.exe", "rdp.exe", "putty.exe", "xfer", "spider.exe", "cie.exe", "altcie.exe", "teamviewer.exe" };
	/**
	 * The same config that MConnect.main launches with, so keys set here are the launcher's
	 * settings.
	 */
	private final Configuration config = MConnect.getInstance().getConfig();
	
	@BeforeEach
	void setUp() throws Exception
	{
		TestSupport.start();
		// Drops keys from earlier tests and any read from the home-directory properties file when
		// the singleton was made.
		config.clear();
		// every client a recording script that exits as the launcher expects; the formatted ones get host and port
		for(String key : CLIENTS)
			config.setProperty(key, script(key, 0, List.of("rdp.exe", "putty.exe", "xfer").contains(key) ? 0 : 1).toString());
		for(String key : new String[] { "vnc.args", "rdp.args", "putty.args", "xfer.args" })
			config.setProperty(key, "{0} {1}");
		// Here {3} and {4} become user and password, so the expected spider arguments are
		// "h|5900|u|p".
		config.setProperty("spider.args", "{0} {1} {3} {4}");
	}
	
	private String tunnel(String type, String route)
	{
		// Port and remotePort point at TestSupport's SSH server and target service. The gateway is
		// fixed, and route is the given encrypted constant, so a test can choose whether SSH login
		// succeeds. url /x is used by the http types.
		return "hostID=t\nhost=127.0.0.1\nport=" + sshd.getPort() + "\nmethod=ssh\ntype=" + type + "\nurl=/x\nuser=u\npassword=p\n"
				+ "gateway=" + ALICE + "\nroute=" + route + "\nremotePort=" + TestSupport.target.getLocalPort() + "\n";
	}
	
	private static int port(String recorded)
	{
		// Tunnel clients get "localhost" and then the forwarded port, so the number after
		// "localhost|" is the port to test.
		Matcher m = Pattern.compile("localhost\\|(\\d+)").matcher(recorded);
		assertTrue(m.find(), recorded);
		return Integer.parseInt(m.group(1));
	}
	
	@ParameterizedTest
	@CsvSource({
		"vnc, false, vnc.exe, h|5900",
		"rdp, false, rdp.exe, h|5900",
		"spider, false, spider.exe, h|5900|u|p",
		"teamviewer, false, teamviewer.exe, h",
		"cie, false, cie.exe, ipAddress=h|port=5900",
		"cie, true, altcie.exe, ipAddress=h|port=5900",
		"tty, false, putty.exe, h|5900",
		"tty, true, xfer, h|5900" })
	void directConnectionRunsTheConfiguredClient(String type, boolean alt, String client, String expected) throws Exception
	{
		connect("hostID=d\nhost=h\nport=5900\nmethod=dir\ntype=" + type + "\nuser=u\npassword=p\n", alt);
		assertEquals(expected, recorded(Path.of(config.getString(client)), 10000));
	}
	
	@Test
	void directVncWithoutClientShowsTheError() throws Exception
	{
		config.clearProperty("vnc.exe");
		// With no vnc.exe, a message dialog is the only result.
		assertEquals(List.of("No VNC command has been set"), connect("host=h\nport=5900\nmethod=dir\ntype=vnc\n", false));
		config.setProperty("vnc.exe", TestSupport.dir.resolve("missing").toString());
		List<String> shown = new ArrayList<>(connect("host=h\nport=5900\nmethod=dir\ntype=vnc\n", false));
		// The run error may show after main has returned, so a later dialog is added to the list;
		// only the first entry is checked.
		shown.add(TestSupport.closeDialog(10000));
		assertTrue(shown.get(0).startsWith("Cannot run program"), shown.toString());
	}
	
	@Test
	void quotedArgumentsAndPromptedValue() throws Exception
	{
		// {5} is filled from an "Enter value" prompt, which connect answers with "extra".
		config.setProperty("vnc.args", "{0} {5}");
		assertEquals(List.of("Enter value"), connect("host=my host\nport=5900\nmethod=dir\ntype=vnc\n", false, "extra"));
		// one argument; commons-exec hands the quotes on to the client as they are
		assertEquals("\"my host\"|extra", recorded(Path.of(config.getString("vnc.exe")), 10000));
	}
	
	@ParameterizedTest
	@CsvSource({ "vnc, false, vnc.exe", "rdp, false, rdp.exe", "tty, false, putty.exe", "tty, true, xfer", "spider, false, spider.exe" })
	void tunnelStartsTheClientOnAForwardedPort(String type, boolean alt, String client) throws Exception
	{
		// The client's second argument is the forwarded local port, and it must reach the target
		// service.
		connect(tunnel(type, SECRET), alt);
		assertReachesTarget(port(recorded(Path.of(config.getString(client)), 10000)));
	}
	
	@Test
	void tunnelPortTypeShowsTheForwardedPort() throws Exception
	{
		// Type port starts no client and shows exactly one dialog, "Port forwarded to localhost:"
		// followed by the port.
		List<String> shown = connect(tunnel("port", SECRET), false);
		assertEquals(1, shown.size());
		assertReachesTarget(Integer.parseInt(shown.get(0).replace("Port forwarded to localhost:", "")));
	}
	
	@Test
	void tunnelWithWrongPasswordShowsTheErrorAndStartsNothing() throws Exception
	{
		assertEquals(List.of("Auth fail for methods 'password,keyboard-interactive,publickey'"), connect(tunnel("vnc", WRONG), false));
		// A 1000 ms wait that returns null shows that the script never ran.
		assertNull(recorded(Path.of(config.getString("vnc.exe")), 1000));
	}
	
	/**
	 * Sets the relay.* keys that getRelayHost reads. The host file itself is direct, with
	 * viaRelay=true and the target port, and route decides whether the relay login succeeds.
	 */
	private List<String> connectViaRelay(String route) throws Exception
	{
		config.setProperty("relay.hostID", "relay");
		config.setProperty("relay.host", "127.0.0.1");
		config.setProperty("relay.port", sshd.getPort());
		config.setProperty("relay.gateway", ALICE);
		config.setProperty("relay.route", route);
		return connect("host=127.0.0.1\nport=" + TestSupport.target.getLocalPort() + "\nmethod=dir\ntype=vnc\nviaRelay=true\n", false);
	}
	
	@Test
	void relayForwardsToTheTarget() throws Exception
	{
		connectViaRelay(SECRET);
		assertReachesTarget(port(recorded(Path.of(config.getString("vnc.exe")), 10000)));
	}
	
	@Test
	void failedRelayShowsTheErrorAndStartsNothing() throws Exception
	{
		assertEquals(List.of("Connection through relay host 127.0.0.1 failed"), connectViaRelay(WRONG));
		assertNull(recorded(Path.of(config.getString("vnc.exe")), 1000));
	}
	
	@Test
	void httpShowsTheUrlDirectAndThroughTheTunnel() throws Exception
	{
		assertEquals("http://h:8080/x", connect("host=h\nport=8080\nmethod=dir\ntype=http\nurl=/x\n", false).get(0));
		assertTrue(connect(tunnel("https", SECRET), false).get(0).matches("https://localhost:\\d+/x"));
	}
	
	@Test
	void cieMonitorReconnectsTheSamePort() throws Exception
	{
		// Stays running for 30 s, so the launcher is still watching its connection when the
		// sessions are closed.
		config.setProperty("cie.exe", script("cie-long", 30, 1).toString());
		connect(tunnel("cie", SECRET), false);
		String recorded = recorded(Path.of(config.getString("cie.exe")), 10000);
		// The greedy ".*" strips through the last "port=", so "ipAddress=localhost|port=40000"
		// gives 40000.
		int port = Integer.parseInt(recorded.replaceAll(".*port=", ""));
		assertReachesTarget(port);
		
		// Copied so that sessions opened afterwards can be told apart from the closed ones.
		List<Session> before = List.copyOf(sshd.getActiveSessions());
		for(Session s : before)
			s.close(true);
		// Polls every 200 ms for up to 20 s until a new session appears; the 500 ms sleep then
		// gives the forward time to be set up before the same port is checked.
		for(long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200))
			if(sshd.getActiveSessions().stream().anyMatch(s -> !before.contains(s)))
				break;
		Thread.sleep(500);
		assertReachesTarget(port);
	}
	
	@Test
	void directTtyWithoutPuttyOpensTheBuiltInTerminal() throws Exception
	{
		// Without putty.exe, direct tty prompts for a user name and a password, answered in turn
		// with the server's credentials.
		config.clearProperty("putty.exe");
		Path opened = TestSupport.dir.resolve("shell-opened");
		List<String> shown = connect("host=127.0.0.1\nport=" + sshd.getPort() + "\nmethod=dir\ntype=tty\n", false, "alice", "secret");
		assertEquals("Enter user name", shown.get(0));
		// The server's shell creates shell-opened, so the file appearing within 10 s shows that an
		// SSH shell was opened.
		for(long end = System.currentTimeMillis() + 10000; !Files.exists(opened) && System.currentTimeMillis() < end;)
			Thread.sleep(100);
		assertTrue(Files.exists(opened));
	}
}
