/*
 * Opens the real main window once for all tests and drives its Settings and Login tabs on the
 * event thread, then checks the properties file that saveConfig writes. The window, the MConnect
 * singleton and that file are shared by the tests, so settings saved by one test remain for the
 * tests after it.
 */
package com.privaren.mconnect;

import static com.privaren.mconnect.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.privaren.mconnect.view.ConfigPanel;
import com.privaren.mconnect.view.LoginPanel;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window as MConnect.main opens it: Settings and the login form.
 */
public class MConnectTest
{
	/**
	 * The path that the MConnect constructor uses, so these tests write into the home directory of
	 * whoever runs them.
	 */
	private static final Path CONFIG_FILE = Path.of(System.getProperty("user.home"), ".mconnect", "mconnect.properties");
	private static LoginPanel login;
	private static ConfigPanel settings;
	
	@BeforeAll
	static void openWindow() throws Exception
	{
		TestSupport.start();
		// Returns at once because the window is built later through invokeLater, hence the polling
		// below.
		MConnect.main(new String[0]);
		// Polls every 100 ms for up to 10 s; if no showing frame titled MConnect appears, login
		// and settings stay null.
		for(long end = System.currentTimeMillis() + 10000; login == null && System.currentTimeMillis() < end; Thread.sleep(100))
			for(Frame f : Frame.getFrames())
				if("MConnect".equals(f.getTitle()) && f.isShowing())
				{
					login = find(f, LoginPanel.class);
					settings = find(f, ConfigPanel.class);
				}
	}
	
	@Test
	void settingsSaveStoresWhatTheLauncherRunsAndAboutShowsTheVersion() throws Exception
	{
		Path vnc = TestSupport.script("saved-vnc", 0, 1);
		SwingUtilities.invokeAndWait(() ->
		{
			settings.getVncExecutableField().setText(vnc.toString());
			settings.getVncArgsField().setText("{0} {1}");
			settings.getRdpArgsField().setText("stale");
			// Saves vnc.exe, vnc.args and rdp.args. The reset then only clears the field, and
			// Cancel reloads every field from config.
			settings.getSaveButton().doClick();
			settings.getRdpResetButton().doClick();
			assertEquals("", settings.getRdpArgsField().getText());
			settings.getVncExecutableField().setText("changed");
			settings.getCancelButton().doClick();
			assertEquals(vnc.toString(), settings.getVncExecutableField().getText());
		});
		// PropertiesConfiguration writes each key as "key = value".
		assertTrue(Files.readString(CONFIG_FILE).contains("vnc.exe = " + vnc));
		// The About dialog blocks, so it is opened later on the event thread, and closeDialog
		// closes it and returns its text.
		SwingUtilities.invokeLater(settings.getAboutButton()::doClick);
		assertEquals("MConnect Version 0.0.0", TestSupport.closeDialog(10000));
		TestSupport.connect("host=h\nport=5900\nmethod=dir\ntype=vnc\n", false);
		// The launcher now runs the saved script, and vnc.args "{0} {1}" gives "h|5900".
		assertEquals("h|5900", TestSupport.recorded(vnc, 10000));
	}
	
	@Test
	void rememberUserStoresAndClearsTheUser() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			login.getUsernameField().setText("bob");
			login.getRememberUserCheckBox().setSelected(true);
			// The click runs rememberUser, which writes the file before invokeAndWait returns.
			login.getLoginButton().doClick();
		});
		assertTrue(Files.readString(CONFIG_FILE).contains("user = bob"));
		SwingUtilities.invokeAndWait(() ->
		{
			login.getRememberUserCheckBox().setSelected(false);
			login.getLoginButton().doClick();
		});
		assertFalse(Files.readString(CONFIG_FILE).contains("user ="));
	}
	
	@Test
	void showButtonTogglesThePasswordEcho() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			// The first button in the password field's container is expected to toggle the echo:
			// char 0 with text Hide, then a bullet again.
			JButton show = find(login.getPasswordField().getParent(), JButton.class);
			show.doClick();
			assertEquals(0, login.getPasswordField().getEchoChar());
			assertEquals("Hide", show.getText());
			show.doClick();
			assertEquals('\u2022', login.getPasswordField().getEchoChar());
		});
	}
}
