/*
 * Answers JSch's questions from fixed values instead of asking a user: each prompt succeeds only
 * when its value was given, and messages go to the log.
 */
package com.privaren.mconnect.launcher;

import com.jcraft.jsch.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SshUserInfo implements UserInfo
{
	private static final Logger log = LoggerFactory.getLogger(SshUserInfo.class);
	private final String password;
	private final String passphrase;
	
	public SshUserInfo(String password, String passphrase)
	{
		this.password = password;
		this.passphrase = passphrase;
	}
	
	@Override
	public String getPassphrase()
	{
		return passphrase;
	}
	
	@Override
	public String getPassword()
	{
		return password;
	}
	
	@Override
	public boolean promptPassword(String message)
	{
		return password != null;
	}
	
	@Override
	public boolean promptPassphrase(String message)
	{
		return passphrase != null;
	}
	
	// accepts an unknown host key
	@Override
	public boolean promptYesNo(String message)
	{
		log.info(message);
		return true;
	}
	
	@Override
	public void showMessage(String message)
	{
		log.info(message);
	}
}
