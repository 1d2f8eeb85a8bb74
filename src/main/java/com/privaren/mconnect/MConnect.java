/*
 * Keeps the program's settings in one lazily created instance, loaded from
 * .mconnect/mconnect.properties under the user's home directory, and runs in one of two modes.
 * With no arguments, main builds on the Swing event thread a window with a Login tab and a
 * Settings tab, and both tabs write their edits into the shared config and save it. With a path
 * argument, main reads that properties file into a Host through readHost and passes it to
 * ConnectionLauncher. Other classes reach the same settings through getInstance().getConfig(), so
 * values set or saved here are the ones they see.
 */
package com.privaren.mconnect;

import static java.util.Map.entry;

import com.privaren.mbtconnect.api.to.Host;
import com.privaren.mconnect.launcher.ConnectionLauncher;
import com.privaren.mconnect.view.ConfigPanel;
import com.privaren.mconnect.view.LoginPanel;

import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MConnect
{
	private static final Logger log = LoggerFactory.getLogger(MConnect.class);
	/**
	 * Created on the first getInstance call, so the properties file is read at most once while
	 * this instance lives.
	 */
	private static MConnect instance = null;
	private final PropertiesConfiguration config = new PropertiesConfiguration();
	/**
	 * Bound to config, so load fills that same object and save writes out its current keys.
	 */
	private final FileHandler configFile = new FileHandler(config);
	private Host currentHost = null;
	
	private MConnect()
	{
		configFile.setFile(new File(System.getProperty("user.home"), ".mconnect/mconnect.properties"));
		try
		{
			// A first run has no file yet, and config then starts empty.
			if(configFile.getFile().exists())
				configFile.load();
		}
		catch(ConfigurationException e)
		{
			// Logged, not thrown, so getInstance still returns an instance holding whatever config
			// contains.
			log.error("reading " + configFile.getFile(), e);
		}
	}
	
	public static MConnect getInstance()
	{
		if(instance == null)
			instance = new MConnect();
		return instance;
	}
	
	public PropertiesConfiguration getConfig()
	{
		return config;
	}
	
	/**
	 * Called by the Login and Settings listeners after each change, and errors only reach the log,
	 * so those callers never see a failed save.
	 */
	public void saveConfig()
	{
		try
		{
			// Creates .mconnect on the first save; if the folder already exists, nothing changes.
			configFile.getFile().getParentFile().mkdirs();
			configFile.save();
		}
		catch(ConfigurationException e)
		{
			log.error("saving " + configFile.getFile(), e);
		}
	}
	
	public void setCurrentHost(Host h)
	{
		currentHost = h;
	}
	
	// the relay host from the relay.* keys, or null when relay.host is unset
	public Host getRelayHost()
	{
		// Whitespace counts as unset: relay.host set to "  " gives null, so no relay is used.
		if(config.getString("relay.host", "").trim().isEmpty())
			return null;
		// subset strips the "relay." prefix, so relay.port=22 is read by readHost as port "22".
		return readHost(config.subset("relay"));
	}
	
	public boolean isMac()
	{
		// os.name "Mac OS X" lowercases to "mac os x", which matches.
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
	
	public boolean isWindows()
	{
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}
	
	// a Host from keys named as its properties; an absent key reads as empty text
	private static Host readHost(Configuration c)
	{
		// Used both for a whole host file and for the relay subset; port values stay text and are
		// not parsed here, and viaRelay is false when absent.
		Host h = new Host();
		h.setHostID(c.getString("hostID", ""));
		h.setHost(c.getString("host", ""));
		h.setPort(c.getString("port", ""));
		h.setMethod(c.getString("method", ""));
		h.setType(c.getString("type", ""));
		h.setUser(c.getString("user", ""));
		h.setPassword(c.getString("password", ""));
		h.setUrl(c.getString("url", ""));
		h.setGateway(c.getString("gateway", ""));
		h.setRoute(c.getString("route", ""));
		h.setRemoteHost(c.getString("remoteHost", ""));
		h.setRemotePort(c.getString("remotePort", ""));
		h.setViaRelay(c.getBoolean("viaRelay", false));
		return h;
	}
	
	private void showWindow()
	{
		// Runs on the event thread because main starts it through invokeLater.
		LoginPanel login = new LoginPanel();
		login.loadLogo();
		login.getUsernameField().setText(config.getString("user", ""));
		// The box starts checked exactly when a user is stored, so clicking Login with it cleared
		// removes the stored name.
		login.getRememberUserCheckBox().setSelected(config.containsKey("user"));
		// In this class the Login button only stores or clears the user name and saves the file,
		// on every click.
		login.getLoginButton().addActionListener(e -> rememberUser(login));
		
		ConfigPanel settings = new ConfigPanel();
		wireSettings(settings);
		
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Login", login);
		tabs.addTab("Settings", settings);
		JFrame frame = new JFrame("MConnect");
		// Closing the window ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(tabs);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
	private void rememberUser(LoginPanel login)
	{
		if(login.getRememberUserCheckBox().isSelected())
			config.setProperty("user", login.getUsernameField().getText());
		else
			config.clearProperty("user");
		saveConfig();
	}
	
	private void wireSettings(ConfigPanel p)
	{
		// each Settings field and the config key that ConnectionLauncher reads it under
		Map<JTextField, String> keys = Map.ofEntries(
				entry(p.getVncExecutableField(), "vnc.exe"), entry(p.getVncArgsField(), "vnc.args"),
				entry(p.getPuttyExecutableField(), "putty.exe"), entry(p.getPuttyArgsField(), "putty.args"),
				entry(p.getRdpExecutableField(), "rdp.exe"), entry(p.getRdpArgsField(), "rdp.args"),
				entry(p.getCieExecutableField(), "cie.exe"), entry(p.getAlternateCieField(), "altcie.exe"),
				entry(p.getSpiderExecutableField(), "spider.exe"), entry(p.getSpiderArgsField(), "spider.args"),
				entry(p.getTransferExecutableField(), "xfer"), entry(p.getTransferArgsField(), "xfer.args"));
		Map<JButton, JTextField> browse = Map.of(
				p.getVncBrowseButton(), p.getVncExecutableField(), p.getPuttyBrowseButton(), p.getPuttyExecutableField(),
				p.getRdpBrowseButton(), p.getRdpExecutableField(), p.getCieBrowseButton(), p.getCieExecutableField(),
				p.getAlternateCieBrowseButton(), p.getAlternateCieField(), p.getSpiderBrowseButton(), p.getSpiderExecutableField(),
				p.getTransferBrowseButton(), p.getTransferExecutableField());
		Map<JButton, JTextField> reset = Map.of(
				p.getVncResetButton(), p.getVncArgsField(), p.getPuttyResetButton(), p.getPuttyArgsField(),
				p.getRdpResetButton(), p.getRdpArgsField(), p.getCieResetButton(), p.getCieArgsField(),
				p.getSpiderResetButton(), p.getSpiderArgsField(), p.getTransferResetButton(), p.getTransferArgsField());
		
		// Run once now and again on Cancel, so Cancel throws away unsaved edits by reloading what
		// config holds. The port spinner shows 15000 when loopback.port is absent.
		Runnable load = () ->
		{
			keys.forEach((field, key) -> field.setText(config.getString(key, "")));
			p.getPortSpinner().setValue(config.getInt("loopback.port", 15000));
		};
		load.run();
		p.getCancelButton().addActionListener(e -> load.run());
		p.getSaveButton().addActionListener(e ->
		{
			// an empty field removes its key, so the launcher's default applies
			keys.forEach((field, key) ->
			{
				// Text is stored as typed, untrimmed; a field holding only "  " removes its key.
				if(field.getText().trim().isEmpty())
					config.clearProperty(key);
				else
					config.setProperty(key, field.getText());
			});
			// Always written, even when the spinner still shows the default 15000.
			config.setProperty("loopback.port", p.getPortSpinner().getValue());
			saveConfig();
		});
		browse.forEach((button, field) -> button.addActionListener(e ->
		{
			JFileChooser chooser = new JFileChooser();
			// Cancelling the chooser leaves the field as it was, and a chosen path is only kept
			// after Save.
			if(chooser.showOpenDialog(p) == JFileChooser.APPROVE_OPTION)
				field.setText(chooser.getSelectedFile().getPath());
		}));
		// Clears only the field; the config keeps its value until Save, and Cancel brings it back.
		reset.forEach((button, field) -> button.addActionListener(e -> field.setText("")));
		p.getAboutButton().addActionListener(e ->
				JOptionPane.showMessageDialog(p, p.getVersionLabel().getText(), "About", JOptionPane.INFORMATION_MESSAGE));
	}
	
	public static void main(String[] args) throws ConfigurationException
	{
		// The GUI is built later on the event thread, and main returns while that thread keeps the
		// JVM running.
		if(args.length == 0)
		{
			SwingUtilities.invokeLater(() -> getInstance().showWindow());
			return;
		}
		PropertiesConfiguration hostFile = new PropertiesConfiguration();
		// A missing or unreadable host file throws ConfigurationException out of main. Host keys
		// are read at top level, for example port=5900, not under a prefix.
		new FileHandler(hostFile).load(new File(args[0]));
		// The match is exact and case-sensitive: "alt" picks the alternate client, while "ALT",
		// another word or no second argument picks the normal one.
		ConnectionLauncher.getInstance().connect(readHost(hostFile), args.length > 1 && "alt".equals(args[1]));
	}
}
