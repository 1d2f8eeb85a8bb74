package com.privaren.mconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;

/**
 * Shared fixtures: an SSH server on loopback (alice/secret, forwarding allowed), a target service
 * behind it that greets with "target", recording scripts as external clients, and a runner that
 * answers the option dialogs that a connection shows.
 */
public class TestSupport
{
	// "alice", "secret" and "wrong" as the README's openssl command encrypts them
	public static final String ALICE = "hs3XOn7mzAh/EFvJKyoTgw==";
	public static final String SECRET = "2Z3Ue8XDUmikqY+Hm5OjOg==";
	public static final String WRONG = "vL7irvxEpS1rzGfbZoaKoQ==";
	public static SshServer sshd;
	public static ServerSocket target;
	public static Path dir;
	
	public static synchronized void start() throws IOException
	{
		if(sshd != null)
			return;
		dir = Files.createTempDirectory("mconnect-test");
		target = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread greeter = new Thread(() ->
		{
			while(true)
			{
				try(Socket s = target.accept())
				{
					s.getOutputStream().write("target\n".getBytes());
				}
				catch(IOException e)
				{
					return;
				}
			}
		});
		greeter.setDaemon(true);
		greeter.start();
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sshd.setPasswordAuthenticator((user, password, session) -> "alice".equals(user) && "secret".equals(password));
		sshd.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
		String shell = "touch " + dir.resolve("shell-opened") + "; sleep 5";
		sshd.setShellFactory(new ProcessShellFactory(shell, "/bin/sh", "-c", shell));
		sshd.start();
	}
	
	// a client that writes its arguments, one a line, to <name>.out, stays up for the given seconds and exits with the given value
	public static Path script(String name, int seconds, int exitValue) throws IOException
	{
		Path p = dir.resolve(name);
		Files.writeString(p, "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$0.tmp\" && mv \"$0.tmp\" \"$0.out\"\nsleep " + seconds + "\nexit " + exitValue + "\n");
		p.toFile().setExecutable(true);
		Files.deleteIfExists(Path.of(p + ".out"));
		return p;
	}
	
	// the arguments that the script was started with, joined by "|"; null when it did not start within the wait
	public static String recorded(Path script, long waitMillis) throws Exception
	{
		Path out = Path.of(script + ".out");
		for(long end = System.currentTimeMillis() + waitMillis; !Files.exists(out) && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		return Files.exists(out) ? String.join("|", Files.readAllLines(out)) : null;
	}
	
	// asserts that a connection to the local port reaches the target service
	public static void assertReachesTarget(int port) throws IOException
	{
		try(Socket s = new Socket("127.0.0.1", port))
		{
			s.setSoTimeout(5000);
			assertEquals("target", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
		}
	}
	
	// starts MConnect with a host file of this text, answers the dialogs that show while it runs, in
	// turn, with the given texts (then with OK), and returns the texts that the dialogs showed
	public static List<String> connect(String hostFile, boolean alt, String... answers) throws Exception
	{
		Path file = Files.writeString(Files.createTempFile(dir, "host", ".properties"), hostFile);
		String[] args = alt ? new String[] { file.toString(), "alt" } : new String[] { file.toString() };
		CompletableFuture<Void> run = CompletableFuture.runAsync(() ->
		{
			try
			{
				MConnect.main(args);
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		List<String> shown = new ArrayList<>();
		for(long end = System.currentTimeMillis() + 30000; !run.isDone();)
		{
			if(System.currentTimeMillis() > end)
				fail("connect did not end; dialogs so far: " + shown);
			String text = answerDialog(shown.size() < answers.length ? answers[shown.size()] : null);
			if(text != null)
				shown.add(text);
			else
				Thread.sleep(50);
		}
		run.get();
		return shown;
	}
	
	// waits for a dialog to show, closes it with OK and returns its text
	public static String closeDialog(long waitMillis) throws Exception
	{
		for(long end = System.currentTimeMillis() + waitMillis; System.currentTimeMillis() < end; Thread.sleep(50))
		{
			String text = answerDialog(null);
			if(text != null)
				return text;
		}
		return null;
	}
	
	// the dialog found by the last look; a dialog is answered on the look after the one that found
	// it, once it has handled its own show event, which would otherwise reset the answer
	private static JOptionPane seen;
	
	private static String answerDialog(String answer) throws Exception
	{
		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() ->
		{
			for(Window w : Window.getWindows())
			{
				JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
				if(pane == null || pane.getValue() != JOptionPane.UNINITIALIZED_VALUE)
					continue;
				if(pane != seen)
				{
					seen = pane;
					return;
				}
				Object message = pane.getMessage();
				text.set(message instanceof JTextComponent ? ((JTextComponent) message).getText() : String.valueOf(message));
				JTextComponent field = find(pane, JTextComponent.class);
				if(answer != null && field != null)
				{
					field.setText(answer);
					pane.setInputValue(answer);
				}
				pane.setValue(JOptionPane.OK_OPTION);
				return;
			}
		});
		return text.get();
	}
	
	public static <T> T find(Component c, Class<T> type)
	{
		if(type.isInstance(c))
			return type.cast(c);
		if(c instanceof Container)
			for(Component child : ((Container) c).getComponents())
			{
				T found = find(child, type);
				if(found != null)
					return found;
			}
		return null;
	}
}
